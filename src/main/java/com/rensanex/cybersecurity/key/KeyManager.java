/*
 * Derives per-alias byte keys for callers from an AES root key held in the Android Keystore.
 * getSubKey is the entry point. It first builds a cached seed from the root key and three random
 * salts kept in private SharedPreferences. It then either decrypts the stored sub-key record for
 * the alias and hands it to that record's algorithm, or picks a registered algorithm, generates a
 * record, encrypts it with the root key and stores it under the alias. The singleton's key store,
 * seed cache and algorithm list are shared, and the key-touching steps lock on the class object;
 * getSeeds must run before rootKeyAes because it writes the IV that rootKeyAes requires.
 */
package com.rensanex.cybersecurity.key;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.rensanex.cybersecurity.key.impl.ISubKeyAlgorithm;
import com.rensanex.cybersecurity.key.impl.SubKeyAlgorithmA;
import com.rensanex.cybersecurity.util.CybersecurityUtil;
import com.rensanex.cybersecurity.util.ILog;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class KeyManager implements ILog {
    /**
     * Registered sub-key algorithms, filled in the constructor; getSupportList filters them by key
     * length, and getSubKey matches stored records against them by name.
     */
    private final List<ISubKeyAlgorithm> subKeyList = new ArrayList<>();

    private static final String TAG = "KeyManager";

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String ROOT_KEY_ALIAS = "app_root_key";
    private static final String ROOT_KEY_SALT_1 = "r_s1";
    private static final String ROOT_KEY_SALT_2 = "r_s2";
    private static final String ROOT_KEY_SALT_3 = "r_s3";
    private static final String ROOT_KEY_IV = "r_iv";

    private KeyStore keyStore;

    /**
     * Seed cached after the first successful getSeeds, so the preference reads and hashing are not
     * repeated once a seed exists.
     */
    private byte[] rootKeySeeds = null;

    private static volatile KeyManager instance;

    /**
     * Double-checked locking: the volatile field makes the instance built by one thread visible to
     * the others, and the lock lets only one thread run the constructor.
     */
    public static KeyManager getInstance() {
        if (instance == null) {
            synchronized (KeyManager.class) {
                if (instance == null) {
                    instance = new KeyManager();
                }
            }
        }
        return instance;
    }

    private KeyManager() {
        try {
            // If loading the keystore throws, keyStore stays null and getRootKey later returns
            // null instead of a key.
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
        } catch (Exception e) {
            inFactLog("KeyManager init error" + e.getMessage());
        }

        subKeyList.add(new SubKeyAlgorithmA());
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Creates a 128-bit AES key under ROOT_KEY_ALIAS for CBC with PKCS7 padding; randomized
     * encryption is turned off so callers can supply their own IV, which getSeeds and rootKeyAes
     * do with the stored IV.
     */
    private void generateRootKey() throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        synchronized (KeyManager.class) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(ROOT_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(false)
                    .setKeySize(128)
                    .build();

            keyGenerator.init(keyGenParameterSpec);

            keyGenerator.generateKey();
        }
    }

    private SecretKey getRootKey() {
        synchronized (KeyManager.class) {
            try {
                if (keyStore != null) {
                    // Creates the root key on first use; later calls find the alias and reuse the
                    // same key.
                    if (!keyStore.containsAlias(ROOT_KEY_ALIAS)) {
                        generateRootKey();
                    }

                    Key p = keyStore.getKey(ROOT_KEY_ALIAS, null);
                    return (SecretKey) p;
                }
                return null;
            } catch (Exception e) {
                inFactLog("getRootKey error" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Keeps algorithms whose supported-length list contains keyLength, and treats a null list as
     * supporting any length.
     */
    private List<ISubKeyAlgorithm> getSupportList(int keyLength) {
        List<ISubKeyAlgorithm> res = new ArrayList<>();
        for (ISubKeyAlgorithm m : subKeyList) {
            List<Integer> supportKeyLengthList = m.supportKeyLength();
            if (m.supportKeyLength() == null || supportKeyLengthList.contains(keyLength)) {
                res.add(m);
            }
        }
        return res;
    }

    private byte[] getSeeds(Context context) {
        synchronized (KeyManager.class) {
            try {
                // The class lock lets one thread compute the seed; threads waiting on the lock
                // then return the cached value here.
                if (rootKeySeeds != null) {
                    return rootKeySeeds;
                }

                SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                SecretKey rootKey = getRootKey();
                SecureRandom secureRandom = new SecureRandom();

                String iv = sp.getString(ROOT_KEY_IV, null);
                byte[] ivArr;
                // A missing or empty value is replaced by 16 fresh random bytes written back as
                // hex (32 characters), so once committed the IV and each salt stay fixed on later
                // launches.
                if (iv == null || iv.isEmpty()) {
                    ivArr = new byte[16];
                    secureRandom.nextBytes(ivArr);
                    editor.putString(ROOT_KEY_IV, CybersecurityUtil.byteToHex(ivArr));
                } else {
                    ivArr = CybersecurityUtil.hexToByte(iv);
                }
                // Encrypts a fixed plaintext with the root key and stored IV; the 9-byte text pads
                // to one 16-byte CBC block, so this result depends on the Keystore key and the
                // stored IV.
                byte[] encryptHello = CybersecurityUtil.aes(Cipher.ENCRYPT_MODE, rootKey, ivArr, "hello gvs".getBytes());

                String s1 = sp.getString(ROOT_KEY_SALT_1, null);
                byte[] s1Arr;
                if (s1 == null || s1.isEmpty()) {
                    s1Arr = new byte[16];
                    secureRandom.nextBytes(s1Arr);
                    editor.putString(ROOT_KEY_SALT_1, CybersecurityUtil.byteToHex(s1Arr));
                } else {
                    s1Arr = CybersecurityUtil.hexToByte(s1);
                }

                // buffer1 holds the 16-byte ciphertext followed by the 16-byte salt s1, 32 bytes
                // that MD5 reduces to 16.
                ByteBuffer buffer1 = ByteBuffer.allocate(encryptHello.length + s1Arr.length);
                buffer1.put(encryptHello);
                buffer1.put(s1Arr);

                byte[] m1 = CybersecurityUtil.md5(buffer1.array());

                String s2 = sp.getString(ROOT_KEY_SALT_2, null);
                byte[] s2Arr;
                if (s2 == null || s2.isEmpty()) {
                    s2Arr = new byte[16];
                    secureRandom.nextBytes(s2Arr);
                    editor.putString(ROOT_KEY_SALT_2, CybersecurityUtil.byteToHex(s2Arr));
                } else {
                    s2Arr = CybersecurityUtil.hexToByte(s2);
                }

                ByteBuffer buffer2 = ByteBuffer.allocate(m1.length + s2Arr.length);
                buffer2.put(s2Arr);
                buffer2.put(m1);

                byte[] m2 = CybersecurityUtil.sha256(buffer2.array());

                String s3 = sp.getString(ROOT_KEY_SALT_3, null);
                byte[] s3Arr;
                if (s3 == null || s3.isEmpty()) {
                    s3Arr = new byte[16];
                    secureRandom.nextBytes(s3Arr);
                    editor.putString(ROOT_KEY_SALT_3, CybersecurityUtil.byteToHex(s3Arr));
                } else {
                    s3Arr = CybersecurityUtil.hexToByte(s3);
                }

                ByteBuffer buffer3 = ByteBuffer.allocate(m2.length + s3Arr.length);
                buffer3.put(m1);
                buffer3.put(s3Arr);

                // The returned seed is SHA-256 over m1 followed by salt s3: 16 + 16 bytes in, 32
                // bytes out.
                byte[] value = CybersecurityUtil.sha256(buffer3.array());

                // commit writes synchronously, so the IV and salts are saved before the seed is
                // used; rootKeyAes reads the IV back from these same preferences.
                editor.commit();

                // Only a fully computed seed is cached; an exception returns null and leaves the
                // cache empty, so the next call tries again.
                rootKeySeeds = value;
                return rootKeySeeds;
            } catch (Exception e) {
                inFactLog("getSeeds error" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * For ENCRYPT_MODE, encrypts the UTF-8 bytes of v with the root key and stored IV and returns
     * Base64. For any other opmode, it Base64-decodes v and decrypts it to UTF-8 text. It returns
     * null if no IV is stored yet or if any step throws.
     */
    private String rootKeyAes(Context context, String v, int opmode) {
        try {
            SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            String iv = sp.getString(ROOT_KEY_IV, null);
            if (iv == null || iv.isEmpty()) {
                return null;
            }

            SecretKey rootKey = getRootKey();
            if (opmode == Cipher.ENCRYPT_MODE) {
                byte[] bytes = v.getBytes(StandardCharsets.UTF_8);
                byte[] encrypt = CybersecurityUtil.aes(opmode, rootKey, CybersecurityUtil.hexToByte(iv), bytes);
                return CybersecurityUtil.base64Encode(encrypt);
            }
            byte[] a = CybersecurityUtil.base64Decode(v);
            byte[] d = CybersecurityUtil.aes(opmode, rootKey, CybersecurityUtil.hexToByte(iv), a);
            return new String(d, StandardCharsets.UTF_8);
        } catch (Exception e) {
            log("rootKeyAes error" + e.getMessage());
            return null;
        }
    }

    public byte[] getSubKey(Context context, String keyAlias, int keyLength) {
        // Only positive multiples of 8 pass: 128 passes, while 100 (remainder 4) and 0 return
        // null.
        if (keyLength % 8 != 0 || keyLength <= 0) {
            return null;
        }

        // Java monitors are reentrant, so getSeeds and getRootKey taking the same class lock
        // inside this block do not block themselves.
        synchronized (KeyManager.class) {
            try {
                byte[] seeds = getSeeds(context);
                if (seeds == null) {
                    return null;
                }

                SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
                String subKeyCache = sp.getString(keyAlias, null);
                // A stored record for this alias is decrypted, parsed and passed with the seed to
                // the algorithm named in it; keyLength is not consulted on this path.
                if (subKeyCache != null && !subKeyCache.isEmpty()) {
                    //有子密钥向量
                    log("解密前" + subKeyCache);
                    subKeyCache = rootKeyAes(context, subKeyCache, Cipher.DECRYPT_MODE);
                    log("解密后");
                    if (subKeyCache == null) {
                        return null;
                    }

                    SubKeyData subKeyData = SubKeyData.fromJson(subKeyCache);
                    if (subKeyData == null) {
                        return null;
                    }

                    ISubKeyAlgorithm algorithm = null;
                    for (ISubKeyAlgorithm m : subKeyList) {
                        if (subKeyData.getAlgorithm() != null && subKeyData.getAlgorithm().equals(m.getName())) {
                            algorithm = m;
                            break;
                        }
                    }

                    // A record naming an algorithm that is not in subKeyList yields null; no other
                    // algorithm is tried.
                    if (algorithm == null) {
                        return null;
                    }

                    return algorithm.getKey(seeds, subKeyData);
                }

                //从支持长度的算法里面 选一个算法生成子密钥
                List<ISubKeyAlgorithm> algorithmList = getSupportList(keyLength);
                int s = algorithmList.size();
                // Picks an index in [0, s): Math.random() is below 1, so with s = 1 the index is
                // 0. With no supporting algorithm s is 0, get(0) throws and the catch returns
                // null.
                ISubKeyAlgorithm algorithm = algorithmList.get((int) (Math.random() * s));
                SubKeyData subKeyData = algorithm.generateKey(seeds, keyAlias, keyLength);

                //加密存储 下次可以直接使用
                String subKeyDataJson = subKeyData.toJson();

                log("加密前");
                subKeyDataJson = rootKeyAes(context, subKeyDataJson, Cipher.ENCRYPT_MODE);
                log("加密后" + subKeyDataJson);
                // The record is stored only after encryption succeeds; a null result returns null
                // without writing anything.
                if (subKeyDataJson == null) {
                    return null;
                }

                // apply writes asynchronously, and the key is returned straight from the new
                // record without waiting for the write.
                sp.edit().putString(keyAlias, subKeyDataJson).apply();

                return subKeyData.getKey();
            } catch (Exception e) {
                inFactLog("getSubKeyError" + e.getMessage());
                return null;
            }
        }
    }
}
