package com.rensanex.smart.smarthome.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rensanex.smart.smarthome.MyApplication;

import java.util.Locale;

/**
 * Small helpers that work from the application context.
 */
public class Utils {

    public static int dp2px(float dp) {
        return dp2px(MyApplication.getContext(), dp);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static String getString(int resId) {
        return MyApplication.getContext().getString(resId);
    }

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }

    /**
     * Language tag of the locale the app's resources use, e.g. "zh-CN" or "en-US".
     */
    public static String getLanguage() {
        Locale locale = MyApplication.getContext().getResources().getConfiguration().getLocales().get(0);
        return locale.toLanguageTag();
    }

    /**
     * "#RRGGBB" in upper case; alpha is dropped.
     */
    public static String colorToHex(int color) {
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
