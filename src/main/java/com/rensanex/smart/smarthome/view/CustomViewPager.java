package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The scene screen's pager (tabs of SceneFragment). It behaves as a plain ViewPager; the class
 * exists so the layout can name it.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
