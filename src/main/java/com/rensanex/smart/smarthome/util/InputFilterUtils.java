/*
 * Supplies an InputFilter that caps text at a weight of 20, where characters above code point 255
 * weigh two and others one. getInputFilter builds a new filter per call, and each filter uses
 * getTextLength to weigh both the existing text and the incoming text.
 */
package com.rensanex.smart.smarthome.util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterUtils {

    private static volatile InputFilterUtils instance;

    private InputFilterUtils() {

    }

    /**
     * The volatile field lets this double-checked lock hand out a fully built instance without
     * locking on every call.
     */
    public static InputFilterUtils getInstance() {
        if (instance == null) {
            synchronized (InputFilterUtils.class) {
                if (instance == null) {
                    instance = new InputFilterUtils();
                }
            }
        }
        return instance;
    }


    public InputFilter getInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only trims when the combined weight exceeds 20; returning null below tells
                // Android to accept the input unchanged.
                if ((getTextLength(dest.toString()) + getTextLength(source.toString())) > 20) {

                    int strCount = getTextLength(dest.toString());
                    if (strCount >= 20) {
                        return "";
                    }
                    if (strCount == 0) {
                        // With an empty field, an over-limit source has at least 11 characters, so
                        // taking the first 10 cannot go out of range.
                        return source.toString().substring(0, 10);
                    }
                    if (strCount % 2 == 0) {
                        // For example, existing weight 6 keeps 10 - 3 = 7 characters of the
                        // source; odd weights such as 5 keep 10 - 2 + 1 = 9.
                        return source.toString().substring(0, 10 - strCount / 2);
                    }
                    return source.toString().substring(0, 10 - strCount / 2 + 1);
                }
                return null;
            }
        };
    }


    // Characters above Latin-1 count as two
    public static  int getTextLength(String text) {
        // Example: "ab" followed by two CJK characters gives 1 + 1 + 2 + 2 = 6.
        int strCount = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 255) {
                strCount += 2;
            } else {
                strCount++;
            }
        }
        return strCount;
    }
}
