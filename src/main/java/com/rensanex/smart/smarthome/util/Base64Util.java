/*
 * Turns a Base64 string into UTF-8 text, returning null instead of throwing when decoding fails.
 */
package com.rensanex.smart.smarthome.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {

    /**
     * 解密
     */
    public static String decrypt(String str_base64) {
        byte[] decode = null;
        try {
            decode = base64Decode(str_base64);
        } catch (Exception e) {
            e.printStackTrace();
            decode = null;
        }
        // A null here means decoding failed, and that null is passed straight to the caller.
        if (decode == null) {
            return null;
        }
        String new_str = null;
        try {
            new_str = new String(decode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new_str;
    }


    /**
     * BASE64编码处理
     */
    private static String base64Encode(byte[] key) {
        return Base64.encodeToString(key, 2);
    }

    /**
     * BASE64解码处理
     */
    private static byte[] base64Decode(String key) {

        // Flag 2 is Base64.NO_WRAP; malformed input throws IllegalArgumentException, which decrypt
        // catches.
        return Base64.decode(key, 2);
    }

}
