package com.rensanex.smart.smarthome.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * E-mail address check.
 */
public class EmailUtil {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");

    /**
     * True for a local part, "@", and a domain with at least one dot and a top-level part of two or
     * more letters, for example "name@example.com". Null or empty is invalid.
     */
    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return EMAIL.matcher(email).matches();
    }
}
