package com.rensanex.smart.smarthome.view.video;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion for the video player layouts.
 */
public class DensityUtil {

    /**
     * Converts dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Current display width and height in pixels, as {width, height}; they swap with the
     * orientation.
     */
    public static int[] getWh(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
