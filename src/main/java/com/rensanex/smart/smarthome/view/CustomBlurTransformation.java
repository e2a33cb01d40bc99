/*
 * Wraps the library blur transformation so that only one blur runs at a time across the whole
 * process. The constructors just pick default radius and sampling values, and every call to
 * transform waits on a single shared lock before delegating to the parent implementation.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Custom BlurTransformation to prevent re-entry from background threads.
 */
public class CustomBlurTransformation extends BlurTransformation {

    /**
     * Defaults to radius 25 and sampling 1, so the image is blurred at full resolution.
     */
    public CustomBlurTransformation() {
        this(25, 1);
    }

    /**
     * Uses a sampling of 5 when only the radius is given, unlike the no-argument constructor's 1.
     */
    public CustomBlurTransformation(int radius) {
        this(radius, 5);
    }

    public CustomBlurTransformation(int radius, int sampling) {
        super(radius, sampling);
    }

    @Override
    protected Bitmap transform(Context context,
                               BitmapPool pool,
                               Bitmap toTransform,
                               int outWidth,
                               int outHeight) {
        // Synchronize to prevent multiple threads from using the same internal buffers
        synchronized (CustomBlurTransformation.class) {
            // The lock is the class object rather than this, so separate instances also wait for
            // each other.
            return super.transform(context, pool, toTransform, outWidth, outHeight);
        }
    }
}
