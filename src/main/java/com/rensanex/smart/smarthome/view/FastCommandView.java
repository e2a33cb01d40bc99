/*
 * An ImageView that shows a state through its drawable level: level 2 with the loading animation
 * while loading, otherwise level 1 when the switch value is "1" and level 0 for any other value,
 * including null.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.rensanex.smart.smarthome.R;

public class FastCommandView extends ImageView {

    private boolean isLoading;

    public FastCommandView(Context context) {
        super(context);
    }

    public FastCommandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastCommandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FastCommandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading, String switchValue) {
        // isLoading keeps the state for callers; the animation is started or cleared to match it.
        isLoading = loading;
        if (loading) {
            setImageLevel(2);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
            startAnimation(anim);
        } else {
            if ("1".equals(switchValue)) {
                setImageLevel(1);
            } else {
                setImageLevel(0);
            }
            clearAnimation();
        }
    }
}
