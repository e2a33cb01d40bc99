/*
 * Encrypts and decrypts strings with a javax.crypto Cipher and writes the ciphertext as lowercase
 * hex text. An instance holds an algorithm name and raw key bytes, and both must be set before
 * encrypt or decrypt is called. The static encrypt and decrypt helpers build a throwaway instance
 * with the "AES" algorithm and the key string's bytes. binary turns cipher output into fixed-width
 * hex, and toByteArray turns that hex back into bytes for decryption.
 */
package com.rensanex.smart.smarthome.util;

import java.math.BigInteger;
import java.security.Key;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 * 密文格式为16进制字符串
 */
public class AESHexadecimalUtils {

    /**
     * Algorithm name that both static helpers use for the cipher and for the key.
     */
    private final static String AES = "AES";

    private String ALGO;
    /**
     * Raw key bytes; for AES the cipher accepts only 16, 24 or 32 bytes, and init throws
     * otherwise.
     */
    private byte[] keyValue;

    public String encrypt(String Data) throws Exception {
        Key key = generateKey();
        // ALGO serves both as the cipher transformation and as the key algorithm in generateKey,
        // so it must be set before this call.
        Cipher c = Cipher.getInstance(ALGO);
        c.init(Cipher.ENCRYPT_MODE, key);
        // Plaintext is encoded as UTF-8, matching the UTF-8 decoding in decrypt.
        byte[] encVal = c.doFinal(Data.getBytes("utf-8"));

        // Radix 16 with zero padding keeps two hex digits per byte, so toByteArray can split the
        // text back into pairs.
        return binary(encVal, 16);
    }

    public String decrypt(String encryptedData) throws Exception {
        Key key = generateKey();
        Cipher c = Cipher.getInstance(ALGO);
        c.init(Cipher.DECRYPT_MODE, key);
        // Hex input is converted back to bytes before doFinal.
        byte[] decVal = c.doFinal(toByteArray(encryptedData));
        String decryptedValue = new String(decVal, "utf-8");

        return decryptedValue;
    }

    /**
     * Wraps the raw key bytes without any derivation, so the key length is exactly the byte length
     * of keyValue.
     */
    private Key generateKey() throws Exception {
        Key key = new SecretKeySpec(keyValue, ALGO);
        return key;
    }

    public String getALGO() {
        return ALGO;
    }

    public void setALGO(String aLGO) {
        ALGO = aLGO;
    }

    public byte[] getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(byte[] keyValue) {
        this.keyValue = keyValue;
    }

    /**
     * AES解密
     *
     * @param cleartext 待解密的内容
     * @param Secret_Key 密匙
     * @return 解密后的内容
     * @throws Exception 运行异常
     */
    public static String decrypt(String cleartext, String Secret_Key) throws Exception {
        // Despite the parameter name, cleartext here is the hex ciphertext produced by encrypt.
        AESHexadecimalUtils aes = new AESHexadecimalUtils();
        aes.setALGO(AES);
        // Key bytes come from the platform default charset; a 16-character ASCII key gives a
        // 16-byte AES key.
        aes.setKeyValue(Secret_Key.getBytes());
        String decrypted = aes.decrypt(cleartext);

        return decrypted;
    }

    /**
     * AES加密
     *
     * @param cleartext 待加密的内容
     * @param Secret_Key 密匙
     * @return 加密后的内容
     * @throws Exception 运行异常
     */
    public static String encrypt(String cleartext, String Secret_Key) throws Exception {
        AESHexadecimalUtils aes = new AESHexadecimalUtils();
        aes.setALGO(AES);
        aes.setKeyValue(Secret_Key.getBytes());
        String encrypted = aes.encrypt(cleartext);

        return encrypted;
    }

    /**
     * 字节数组转指定进制的字符串 </br>
     *
     * @param bytes 待转换的字节数组
     * @param radix 进制数，如 2、8、16 这是有效值。
     * @return 转换结果
     */
    public static String binary(byte[] bytes, int radix) {
        // Signum 1 makes BigInteger read the bytes as unsigned, so a leading 0x80 byte is not
        // taken as negative; leading zero bytes vanish from result.
        String result = new BigInteger(1, bytes).toString(radix);
        // Width is the digit count of the largest value that fits in the bytes: for 2 bytes in
        // radix 16, 0xffff gives 4.
        int width = BigInteger.ONE.shiftLeft(bytes.length * 8).subtract(BigInteger.ONE).toString(radix).length();
        StringBuilder sb = new StringBuilder();
        // Left-pads with zeros to that width, e.g. bytes {0x00, 0x0a} give result "a" and output
        // "000a".
        for (int i = result.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(result).toString();
    }


    /**
     * 从16进制表示的字符串转换为字节数组
     *  
     * @param hexString
     *            16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] toByteArray(String hexString) {
        // With an odd-length input the last character is ignored, since only whole pairs are
        // counted.
        final int byteArraySize = hexString.length() / 2;
        if (hexString.isEmpty()) throw new IllegalArgumentException("this hexString must not be empty");

        hexString = hexString.toLowerCase(Locale.ROOT);
        final byte[] byteArray = new byte[byteArraySize];
        int j = 0;
        for (int i = 0; i < byteArraySize; i++) {
            char c1 = hexString.charAt(j++);
            char c2 = hexString.charAt(j++);
            // Each pair forms one byte with the high nibble first: for "4f", 4 is shifted to 0x40
            // and ORed with 0x0f, giving 0x4f.
            byte b1 = (byte) (Character.digit(c1, 16) & 0xff);
            byte b2 = (byte) (Character.digit(c2, 16) & 0xff);
            b1 = (byte) (b1 << 4);
            byte b = (byte) (b1 | b2);
            byteArray[i] = b;
        }
        return byteArray;
    }
}
