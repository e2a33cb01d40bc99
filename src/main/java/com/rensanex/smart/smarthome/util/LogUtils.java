/*
 * Forwards tag and message to XLog at the matching level, and offers a long-string logger that
 * writes 4000-character slices straight to android.util.Log at debug level.
 */
package com.rensanex.smart.smarthome.util;

import android.util.Log;

import com.elvishew.xlog.XLog;

public class LogUtils {


    public static void v(String tag, String message) {
        // The tag is not used as a tag: it becomes its own XLog entry, logged just before the
        // message at the same level.
        XLog.v(tag);
        XLog.v(message);
    }

    public static void d(String tag, String message) {
        XLog.d(tag);
        XLog.d(message);
    }

    public static void i(String tag, String message) {
        XLog.i(tag);
        XLog.i(message);
    }

    public static void w(String tag, String message) {
        XLog.w(tag);
        XLog.w(message);
    }

    public static void e(String tag, String message) {
        XLog.e(tag);
        XLog.e(message);
    }

    public static void logLongString(String tag, String longString) {
        int maxLogSize = 4000;
        // Runs length / 4000 + 1 times, so a length of 8000 gives i = 0, 1, 2 and the last pass
        // logs an empty substring, and an empty string logs one empty entry.
        for (int i = 0; i <= longString.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > longString.length() ? longString.length() : end;
            Log.d(tag, longString.substring(start, end));
        }
    }

}
