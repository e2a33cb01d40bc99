package com.rensanex.smart.smarthome.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Navigation bar height utility.
 * Supports: 3-button navigation, gesture navigation, Android 11+ insets APIs,
 * with extra checks for Xiaomi and Huawei devices.
 */
public class SystemBarUtils {

    /**
     * Get navigation bar height across devices and Android versions
     *
     * @param context   Your activity/fragment context
     * @param rootView  Root view of your layout (e.g., binding.getRoot())
     * @return navigation bar height in pixels, or 0 if not shown
     */
    public static int getNavigationBarHeight(Context context, View rootView) {
        // Gesture mode is checked first, so it returns 0 even when the insets still report a
        // bottom strip.
        if (isGestureNavigationEnabled(context)) {
            // Gesture navigation: no navigation bar height is reported
            return 0;
        }

        // 3-button navigation: check if nav bar is actually shown and calculate height
        if (!isNavigationBarShown(context, rootView)) {
            return 0;
        }

        // Reached only with 3-button navigation and a bar that is reported as shown.
        return getActualNavBarHeight(context, rootView);
    }

    /**
     * Check if the device is currently showing a navigation bar at the bottom,
     * using the root view's WindowInsets when available.
     */
    private static boolean isNavigationBarShown(Context context, View rootView) {
        // Physical-button / hardware-key devices never show a system navigation bar
        if (isPhysicalButtonDevice(context)) return false;

        WindowInsets insets = rootView.getRootWindowInsets();
        if (insets == null) {
            // Insets unavailable (e.g. view not attached): fall back to resources
            return checkViaResources(context);
        }

        int bottomInset;
        // On R and later, only the navigation-bar inset type is read; older releases offer only
        // the combined system-window bottom inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bottomInset = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        } else {
            bottomInset = insets.getSystemWindowInsetBottom();
        }
        return bottomInset > 0;
    }

    /**
     * Check if gesture navigation is enabled using the official AOSP resource first,
     * then fall back to device-specific checks.
     */
    private static boolean isGestureNavigationEnabled(Context context) {
        // 1. Official AOSP key (Android 10+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later, when this resource exists its answer is final and the
            // vendor checks below are skipped.
            int resId = context.getResources().getIdentifier("config_navBarInteractionMode", "integer", "android");
            if (resId != 0) {
                return context.getResources().getInteger(resId) == 2 /*NAV_BAR_MODE_GESTURAL*/;
            }
        }

        // 2. Vendor-specific checks (secondary fallback)
        if (isHuaweiDevice()) {
            return checkHuaweiGesture(context);
        } else if (isXiaomiDevice()) {
            return checkXiaomiGesture(context);
        }
        return false;
    }

    /**
     * Huawei gesture mode check
     */
    private static boolean checkHuaweiGesture(Context context) {
        try {
            // SystemProperties is a hidden class reached by reflection; any failure (missing class
            // or method, access denied) lands in the catch.
            Class<?> sysClass = Class.forName("android.os.SystemProperties");
            String value = (String) sysClass.getMethod("get", String.class)
                    .invoke(null, "persist.sys.navigation_mode");
            return "2".equals(value);
        } catch (Exception e) {
            // A missing key reads as 0, meaning not gesture mode.
            return Settings.Global.getInt(context.getContentResolver(), "navigation_gesture_on", 0) == 1;
        }
    }

    /**
     * Xiaomi gesture mode check
     */
    private static boolean checkXiaomiGesture(Context context) {
        try {
            // A missing setting reads as 0, meaning not gesture mode.
            return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 1;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Physical-button devices have no onscreen navigation bar at all.
     * quick heuristic: compare real display height vs. content height.
     */
    private static boolean isPhysicalButtonDevice(Context context) {
        // On Huawei/Honor a readable property decides outright; the metrics comparison below runs
        // only when the reflection throws.
        if (isHuaweiDevice()) {
            try {
                Class<?> sysClass = Class.forName("android.os.SystemProperties");
                String value = (String) sysClass.getMethod("get", String.class)
                        .invoke(null, "qemu.hw.mainkeys"); // "1" = no nav bar
                return "1".equals(value);
            } catch (Exception ignored) {}
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return false;

        // getRealMetrics gives the whole display and getMetrics the area left to apps. For
        // example, 2400 vs 2280 px leaves a 120 px bar, while equal values mean no on-screen bar.
        Display display = wm.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // If usable height equals real height, there is no onscreen nav bar.
        return realMetrics.heightPixels == metrics.heightPixels;
    }

    /**
     * Get actual navigation bar height in pixels.
     * Priority: WindowInsets > known vendor resources > orientation-aware resources.
     */
    private static int getActualNavBarHeight(Context context, View rootView) {
        // 1. WindowInsets, API 30+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and later with insets, this value is returned as is, even 0. Vendor and
            // resource lookups run only when insets are null or on older releases.
            WindowInsets insets = rootView.getRootWindowInsets();
            if (insets != null) {
                return insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            }
        }

        // 2. Vendor-specific resources
        int height = 0;
        if (isHuaweiDevice()) {
            height = getHuaweiNavBarHeight(context);
        } else if (isXiaomiDevice()) {
            height = getXiaomiNavBarHeight(context);
        }
        if (height > 0) return height;

        // 3. Standard Android resources — respect orientation
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Portrait and landscape use separate dimens, so the current orientation picks which one
        // is read.
        String dimenName = isLandscape ? "navigation_bar_height_landscape" : "navigation_bar_height";
        int resId = context.getResources().getIdentifier(dimenName, "dimen", "android");
        // A missing resource gives 0 instead of throwing.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static int getHuaweiNavBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("hw_navigationbar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static int getXiaomiNavBarHeight(Context context) {
        // Xiaomi uses the standard dimen
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static boolean checkViaResources(Context context) {
        int resId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing resource counts as no navigation bar.
        return resId != 0 && context.getResources().getBoolean(resId);
    }

    private static boolean isHuaweiDevice() {
        String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
        // Honor devices are treated as Huawei throughout this class.
        return manufacturer.contains("huawei") || manufacturer.contains("honor");
    }

    private static boolean isXiaomiDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
    }
}
