/*
 * Turns strings into 32-character hexadecimal MD5 digests along three routes. md5 and Md5 hash the
 * platform-default bytes of the input and return lowercase hex. getMD5Str appends a fixed salt and
 * goes through MD5EncodeUtf8 and MD5Encode, which hash UTF-8 bytes and return uppercase hex built
 * by byteArrayToHexString and byteToHexString. Apart from the constant digit table, no state is
 * shared between calls.
 */
package com.rensanex.smart.smarthome.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Description: md5加密工具类
 */
public class MD5Util {
    private static final String TAG = "MD5Util";
    /**
     * Indexed by a nibble value 0–15 in byteToHexString, so it must keep sixteen lowercase entries
     * in this order.
     */
    private static final String[] hexDigits =
            {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 加密
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        LogUtil.e(TAG, "加密内容md5");
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] byteArray = md5.digest(str.getBytes());
            String md5Str = "";
            for (byte b : byteArray) {
                // Masking with 0xff turns the signed byte into 0–255, e.g. byte -1 becomes 255 and
                // prints as "ff". Single-digit values such as 10 ("a") get a leading zero, so
                // every byte yields two characters and the result is 32 long.
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                md5Str += hexString;
            }
            LogUtil.e(TAG, "加密结果md5: " + md5Str);
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String Md5(String sourceString) {
        String pwd = "";
        LogUtil.e(TAG, "加密内容md5");
        try {
            //创建md5加密算法
            MessageDigest mdt = MessageDigest.getInstance("MD5");
            // Unlike md5 there is no empty check: a null argument throws NullPointerException
            // here, and an empty string is hashed normally.
            mdt.update(sourceString.getBytes());
            byte[] b = mdt.digest();
            StringBuffer buf = new StringBuffer(""); // 把数组每一字节换成16进制连成md5字符串
            for (int offset = 0; offset < b.length; offset++) {
                int i = b[offset];
                if (i < 0) {
                    // Adding 256 does the same job as masking with 0xff, e.g. -16 becomes 240,
                    // written as "f0".
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            pwd = buf.toString();
            LogUtil.e(TAG, "加密结果md5: " + pwd);
            return pwd;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return pwd;
    }

    public static String getMD5Str(String str) {
        // The salt is appended after the input before hashing, so the digest covers input plus
        // salt and comes back uppercase.
        String md5 = MD5EncodeUtf8(str, "YOUR_SIGN_SALT");
        return md5;
    }

    public static String MD5EncodeUtf8(String jmContent, String jyContent) {
        String content = jmContent + jyContent;
        return MD5Encode(content, "utf-8");
    }

    private static String byteArrayToHexString(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        for (int i = 0; i < bytes.length; i++) {
            md5str.append(byteToHexString(bytes[i]));
        }
        return md5str.toString();
    }

    private static String byteToHexString(byte b) {
        int n = b;
        if (n < 0) {
            n += 256;
        }
        // Splits 0–255 into high and low nibble, e.g. -86 becomes 170, giving 10 and 10 and so
        // "aa".
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    private static String MD5Encode(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (charsetname == null || "".equals(charsetname)) {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            } else {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes(charsetname)));
            }
        } catch (Exception exception) {
        }
        // Locale.ROOT keeps the letters A–F uppercased the same way whatever the device locale.
        return resultString.toUpperCase(Locale.ROOT);
    }


}
