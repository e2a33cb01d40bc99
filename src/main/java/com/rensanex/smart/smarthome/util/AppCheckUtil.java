/*
 * Checks whether the running app's signature matches either of two stored strings. getInstance
 * hands out one lazily created object, and checkApp gets the SHA-256 signature from
 * CybersecurityUtil. It passes that through Base64Util.encrypt and then
 * AESHexadecimalUtils.encrypt with secretKey, and compares the result with SHA1 and GOOGLE_SHA1.
 */
package com.rensanex.smart.smarthome.util;

import android.content.Context;

import com.rensanex.cybersecurity.util.CybersecurityUtil;

public class AppCheckUtil {

    private static AppCheckUtil instance;
    private static final String SHA1 = "94486d4e9541ff9d87f0ecbdabd83f577fcc57a46771108b29452de6182d47e227b7989f0959d1f882939e8fd1c5c4054914a860b33239ae030f89a11b0a1d0c5a176d2bb4065aa91afcfac22d1bfd12a22b4f6cf21ae5af62463dfa53b027c1";
    private static final String GOOGLE_SHA1 = "a04c88b15f91a1afbcb9c54ddfa8c05d6b705fdc83908f4d2a46cb92a165840aca47fcffc91b066e74501c591d9fed5e96b474c169bc7a152c61e5128428e8a87e0ac7c427babb300ab6435e8cee12338fb33f6187117c81b86c1e85f1f5829d";
    private static final String secretKey = "YOUR_SECRET_KEY_";


    private AppCheckUtil() {

    }

    ;

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static AppCheckUtil getInstance() {
        if (instance == null) {
            instance = new AppCheckUtil();
        }
        return instance;
    }

    public boolean checkApp(Context context) {
        String encodeString = null;
        try {
            String previewSignature1 = CybersecurityUtil.getSHA256Signature(context);
            if (null != previewSignature1) {
                String previewSignature2 = Base64Util.encrypt(previewSignature1);
                String previewSignature3 = AESHexadecimalUtils.encrypt(previewSignature2, secretKey);
                encodeString = previewSignature3;
            }
            // If no signature comes back, encodeString stays null, so both equals calls return
            // false and the check fails instead of throwing.
            return SHA1.equals(encodeString) || GOOGLE_SHA1.equals(encodeString);
        } catch (Exception e) {
            // Any failure in the signature lookup or either encryption step reaches the caller as
            // an unchecked exception, not as false.
            throw new RuntimeException(e);
        }
    }
}
