/*
 * Android countdown that ignores ticks and, when time runs out, calls the registered callback if
 * one is set; the callback is read at finish time, so it may be set after start.
 */
package com.rensanex.smart.smarthome.util;

public class CountDownTimer extends android.os.CountDownTimer {

    private OnCallback callback;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setCallback(OnCallback callback) {
        this.callback = callback;
    }

    public interface OnCallback {
        void onFinish();
    }
}
