/*
 * Turns a TextView into a countdown label: while running it is unclickable, red and shows the
 * whole seconds left. At the end it shows the get_again string, becomes clickable again and
 * switches to the color_F8A408 color.
 */
package com.rensanex.smart.smarthome.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;

public class CountDownTimerUtils extends android.os.CountDownTimer {
    private TextView mTextView;
    private Context mContext;

    /**
     *
     * @param textView      要操作的控件
     * @param millisInFuture    总时间
     * @param countDownInterval 时间间隔
     */
    public CountDownTimerUtils(Context context,TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mContext=context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division floors the seconds: 59800 ms remaining shows "59S".
        mTextView.setText(millisUntilFinished / 1000 + "S");  //设置倒计时时间
        mTextView.setTextColor(Color.RED);
    }

    @Override
    public void onFinish() {
        mTextView.setText(mContext.getString(R.string.get_again));
        mTextView.setClickable(true);//重新获得点击
        mTextView.setTextColor(mContext.getResources().getColor(R.color.color_F8A408));
    }

}
