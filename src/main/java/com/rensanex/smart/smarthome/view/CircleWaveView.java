/*
 * Draws a filled circle centred in the view whose radius grows from the minimum to the maximum
 * radius over two seconds, then hides the view. start shows the view and starts the animation only
 * when it is not already running. Each animation frame sets the radius and redraws.
 */
package com.rensanex.smart.smarthome.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.rensanex.smart.smarthome.R;

public class CircleWaveView extends View {

    private Paint mpaint;
    private Integer alpha=255;
    private float mCoreRadius=0.0f;
    private ValueAnimator valueAnimator;
    private boolean control=false;
    private int maxRaduis=459;
    private int minRaduis=20;
    private int mColor;

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(null!=attrs){
            TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.MyCircleWave);
            // Attribute 0 is a colour string for Color.parseColor. Attributes 1 and 2 are the max
            // and min radius dimensions, defaulting to 40 and 20.
            if(array.getString(0)==null){//取设置好的颜色
               mColor= Color.WHITE;
            }else{
                mColor=Color.parseColor(array.getString(0));
            }
            Log.e("BRaduis",maxRaduis+":"+minRaduis);
            //取设置好的半径
            maxRaduis=(int)array.getDimension(1,40.0f);
            minRaduis=(int)array.getDimension(2,20.0f);
            array.recycle();
        }
        // Without attrs, mColor stays 0 and the radii keep their field values 459 and 20.
        init();
    }

    private void init(){
        mpaint=new Paint();
        mpaint.setColor(mColor);
        valueAnimator= ValueAnimator.ofInt(minRaduis,maxRaduis);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener((ValueAnimator animator)-> {
            // For example, with max 40 and a frame value of 25, alpha becomes 15 and the radius
            // 25.
            alpha=maxRaduis-(Integer)animator.getAnimatedValue();
            mCoreRadius=(Integer) animator.getAnimatedValue();
            invalidate();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stop();
            }
        });
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth()/2,getHeight()/2,mCoreRadius,mpaint);
    }

    /**
     * Only the fields change; the animator created in init keeps the range it was built with.
     */
    public void setRadius(int max,int min){
        maxRaduis=max;
        minRaduis=min;
    }
    public void start(){
        if(!control){
            setVisibility(VISIBLE);
            valueAnimator.start();
            control=true;
        }
        invalidate();
    }

    public boolean getState(){
        return control;
    }

    public  void stop(){
        setVisibility(GONE);
        control=false;
        alpha=0;
        mCoreRadius=0.0f;
        invalidate();
    }
}
