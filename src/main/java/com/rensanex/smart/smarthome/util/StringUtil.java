package com.rensanex.smart.smarthome.util;

import android.content.Context;
import android.util.TypedValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String checks used by the input screens, and the request signing of the cloud API.
 */
public class StringUtil {

    /**
     * Name of the signature parameter that toEncryption adds.
     */
    public static final String SIGN = "sign";

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern LETTER_START = Pattern.compile("^[A-Za-z][A-Za-z0-9_]*$");
    private static final Pattern LETTER_AND_DIGIT = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).+$");
    private static final Pattern SPECIAL_CHAR = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Mainland China mobile number: 11 digits starting with 1 and a second digit 3 to 9.
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * Account name rule: starts with a letter, then only letters, digits and underscores.
     */
    public static boolean isLatter(String str) {
        return str != null && LETTER_START.matcher(str).matches();
    }

    /**
     * Password rule: contains at least one letter and at least one digit.
     */
    public static boolean isLatterAndDigit(String str) {
        return str != null && LETTER_AND_DIGIT.matcher(str).matches();
    }

    /**
     * True when the text contains a punctuation or symbol character (ASCII or full-width).
     */
    public static boolean isSpecialChar(String str) {
        return str != null && SPECIAL_CHAR.matcher(str).find();
    }

    /**
     * Resolves a theme attribute of the context and returns its number in the attribute's own
     * unit, e.g. 18 for "18sp", ready for TextView.setTextSize(float).
     */
    public static float getAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            if (typedValue.type == TypedValue.TYPE_DIMENSION) {
                return TypedValue.complexToFloat(typedValue.data);
            }
            if (typedValue.type == TypedValue.TYPE_FLOAT) {
                return typedValue.getFloat();
            }
            return typedValue.data;
        }
        return 0;
    }

    /**
     * Signs a request: returns the entries of map as strings (String.valueOf; null ones left out)
     * with SIGN added. The signed text is "key1=value1&key2=value2..." over keys in the given
     * order (callers sort them), hashed with MD5Util.getMD5Str. Entries of map not named in keys
     * are sent but not signed.
     */
    public static HashMap<String, String> toEncryption(String[] keys, Map<String, ?> map) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getValue() != null) result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = result.get(key);
            sb.append(key).append('=').append(value == null ? "" : value);
        }
        result.put(SIGN, MD5Util.getMD5Str(sb.toString()));
        return result;
    }

    /**
     * Signs every entry of map, keys in ascending order.
     */
    public static HashMap<String, String> toEncryption(Map<String, ?> map) {
        String[] keys = map.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        return toEncryption(keys, map);
    }
}
