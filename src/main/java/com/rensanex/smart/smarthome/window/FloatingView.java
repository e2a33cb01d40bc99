/*
 * A draggable floating bar, added directly to the WindowManager, for leaving LAN mode. Its
 * position lives in mFloatBallParams and is copied into two static fields after every layout
 * update, so a later instance shown by showFloat reappears where the last one was. A click at any
 * x other than 375 moves the bar to 375, and a click at 375 asks for confirmation. Dragging is
 * allowed only after a long press at x 375, and releasing anywhere other than x 592 animates the
 * bar back there.
 */
package com.rensanex.smart.smarthome.window;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.device_control.DeviceControlBusiness;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.Utils;
import com.rensanex.smart.smarthome.view.dialog.addScene.DeleteSceneDialog;

public class FloatingView extends RelativeLayout {
    /**
     * Last recorded position, shared across instances; -1 means no position has been recorded yet.
     */
    private   static int mFloatBallParamsX = -1;
    private   static int mFloatBallParamsY = -1;
    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    private float lastX = 0;
    private float lastY = 0;
    /**
     * Set only by a long press while x is 375, and cleared on every ACTION_UP.
     */
    private boolean isDrag = false;
    private static final String TAG = "FloatingView";
    private WindowManager.LayoutParams mFloatBallParams;
    private WindowManager mWindowManager;
    private ValueAnimator mValueAnimator;
    private boolean mIsShow;
    private Context mContext;

    public boolean isShow() {
        return mIsShow;
    }

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.window_float_scale, this);
        initFloatBallParams(mContext);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatBallParams.x == 375){
                    new DeleteSceneDialog(getContext(), "", mContext.getString(R.string.tips_quit_lan_mode), new OnClickDialogListener() {
                        @Override
                        public void clickSure() {
                            DeviceControlBusiness.getInstance().exitLanMode();
                            // Confirming exits LAN mode, overwrites NetService's shared mode and
                            // status fields, posts event 40 and removes the bar. Cancelling
                            // animates the bar back to x 592.
                            NetService. currentNetMode=0;
                            NetService.currentStatus= 16;
                            EventManage.postEvent(40);
                            dismissFloatView();
                        }

                        @Override
                        public void cancle() {
                            welt();
                        }
                    }).show();
                }else {
                    mFloatBallParams.x = 375;
                    updateWindowManager();
                }
            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mFloatBallParams.x == 375)
                    isDrag = true;
                return false;
            }
        });
    }

    private void initFloatBallParams(Context context) {
        mFloatBallParams = new WindowManager.LayoutParams();

        // NO_LIMITS lets the bar be placed partly off screen, and NOT_TOUCH_MODAL passes touches
        // outside it to the windows behind.
        mFloatBallParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mFloatBallParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mFloatBallParams.dimAmount = 0.2f;
        mFloatBallParams.height = Utils.dp2px(40);
        mFloatBallParams.width = Utils.dp2px(115);
        mFloatBallParams.format = 1;
        mFloatBallParams.alpha = 1.0f;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://获取手指按下时的坐标
                // A new touch stops a running snap animation, so a drag starts from where the bar
                // currently is.
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrag) {
                    // Each move shifts the bar by the finger's change since the last event; for
                    // example, a raw x going from 500 to 520 adds 20 to the bar's x.
                    float x = ev.getRawX() - lastX;
                    float y = ev.getRawY() - lastY;
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    mFloatBallParams.x = (int) (mFloatBallParams.x + x);
                    mFloatBallParams.y = (int) (mFloatBallParams.y + y);
                    updateWindowManager();
                    Log.d(TAG, "x: " + mFloatBallParams.x + " ,y: " + mFloatBallParams.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    // On release after a drag, the bar snaps back to x 592 unless it is already
                    // there.
                    if (mFloatBallParams.x != 592)
                        welt();
                }
                isDrag = false;
                break;
        }
        // Passing the event on keeps the framework's click and long-click detection working.
        return super.onTouchEvent(ev);
    }

    private void welt() {
        // Animates x from its current value to 592 over 200 ms. Each frame's value is written into
        // the layout params and the window is updated, which also records the value in the static
        // position.
        mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.x, 592);
        //动画时长
        mValueAnimator.setDuration(200);
        //属性值更新监听
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取改变后的值
                int curValue = (int) animation.getAnimatedValue();
                mFloatBallParams.x = curValue;
                //刷新view
                updateWindowManager();
            }
        });
        //加速器
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        //开始执行动画
        mValueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the update listener from calling updateViewLayout for a view that
        // has left the window manager.
        if (null != mValueAnimator && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void showFloat() {
        mIsShow = true;
        // On the first show the bar starts at (592, 800) and that position is recorded; later
        // shows reuse the last recorded position.
        if (mFloatBallParamsX == -1 || mFloatBallParamsY == -1) {
            mFloatBallParams.x = 592;
            mFloatBallParams.y = 800;
            mFloatBallParamsX = mFloatBallParams.x;
            mFloatBallParamsY = mFloatBallParams.y;
        } else {
            mFloatBallParams.x = mFloatBallParamsX;
            mFloatBallParams.y = mFloatBallParamsY;
        }

        mWindowManager.addView(this, mFloatBallParams);
    }
    public void dismissFloatView() {
        mIsShow = false;
        // Any exception from removal, such as when the bar is not currently added, is ignored.
        try {
            mWindowManager.removeViewImmediate(this);
        } catch (Exception e) {

        }
    }

    public void updateWindowManager() {
        mWindowManager.updateViewLayout(this, mFloatBallParams);
        mFloatBallParamsX = mFloatBallParams.x;
        mFloatBallParamsY = mFloatBallParams.y;
    }
}
