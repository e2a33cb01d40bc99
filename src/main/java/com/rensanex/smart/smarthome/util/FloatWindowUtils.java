package com.rensanex.smart.smarthome.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.FloatWindowDialog;

/**
 * Checks the permissions the app's floating windows need: drawing over other apps (used by the
 * LAN floating view and the alarm windows) and, on MIUI and vivo, starting screens from the
 * background (used for incoming calls). When one is missing a FloatWindowDialog explains it and
 * leads to the matching settings page.
 */
public class FloatWindowUtils {

    private static FloatWindowDialog dialog;

    /**
     * Shows the permission dialog over activity when a floating-window permission is missing;
     * does nothing otherwise.
     */
    public static void checkFloatPsm(Activity activity) {
        final boolean canDrawOverlays = RomUtils.checkFloatPermission(activity);
        if (canDrawOverlays && RomUtils.isBackgroundStartAllowed(activity)) {
            return;
        }
        dismissFloatWindow();
        dialog = new FloatWindowDialog(activity);
        dialog.setOnSettingClickedListener(() -> openSetting(activity, canDrawOverlays));
        dialog.setContent(activity.getString(R.string.message_overlay_failed));
        dialog.show();
    }

    /**
     * Closes the permission dialog if it is showing, e.g. when its activity is destroyed.
     */
    public static void dismissFloatWindow() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static void openSetting(Activity activity, boolean canDrawOverlays) {
        try {
            if (!canDrawOverlays) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } else if (RomUtils.isMIUI()) {
                RomUtils.openMiuiSetting(activity);
            } else {
                RomUtils.openHuaweiSetting(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
