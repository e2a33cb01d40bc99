/*
 * Base activity giving subclasses a fixed startup order and shared window behaviour. onCreate sets
 * a text-size theme from the stored language, lets initBundle accept or reject the intent extras,
 * then styles the status bar, inflates and binds the layout, registers with AppManager and calls
 * initView then initData. Back on the welcome screen needs a second press within two seconds to
 * exit, and tapping outside the focused EditText hides the keyboard.
 */
package com.rensanex.smart.smarthome.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;
import com.rensanex.smart.smarthome.util.StatusBarUtil;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * @variable: 建立Activity的基类,用于封装一些公共处理和方法
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long firstTime = 0;
    public Context mContext;
    private static long DOUBLE_CLICK_TIME;

    /**
     * 返回布局资源ID,用于setContentView(),之后以butterKnife进行绑定(Bind)
     */
    protected abstract int getLayoutId();

    /**
     * 获取上一个页面传递或获取本地序列化的数据
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    /**
     * 初始化一些基本视图和属性
     */
    protected void initView() {

    }

    /**
     * 初始化一些基本数据,添加监听等
     */
    protected void initData() {

    }

    /**
     * 是否使用全屏透明状态栏
     *
     * @return
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * 是否设置状态栏为深色字体
     *
     * @return
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 修改状态栏颜色
     *
     * @return
     */
    protected int getStatusBarColor() {
        return R.color.color_F9A308;
    }

    protected void setTittle(TextView tv, String tittle) {
        tv.setText(tittle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView to affect inflated views; any language
        // containing "zh", including the default zh_CN, gets TextSize_5, others TextSize_3.
        String language = (String) Hawk.get("language","zh_CN");
        if (language.contains("zh")){
            setTheme(R.style.Default_TextSize_5);
        }else {
            setTheme(R.style.Default_TextSize_3);   //设置字体
        }
        boolean bundleSuccess = initBundle(getIntent().getExtras());
        if (bundleSuccess) {
            // If initBundle returned false none of this runs; ButterKnife.bind must follow
            // setContentView because it binds the inflated views.
            setStatusBar();
            setContentView(getLayoutId());
            mContext = getApplicationContext();
            AppManager.getAppManager().addActivity(this);
            ButterKnife.bind(this);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            initView();
            initData();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t shows the toast and stores t; one at t+1500 ms is under 2000
            // and exits, one at t+2500 toasts again. Either way the event is consumed.
            if(AppManager.getAppManager().isActivityTop(WelcomeActivity.class, mContext)){
                if (secondTime - firstTime < 2000) {
                    AppManager.getAppManager().AppExit(this);
                    finish();
                } else {
                    ToastUtils.show(getString(R.string.press_back_exit));
                    firstTime = System.currentTimeMillis();
                }
                return true;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard, using the focus held before the touch is
        // dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only for a focused EditText touched outside its window bounds; strict comparisons count
     * the edge as outside. Example: at (20,100) sized 200x50, a touch at (120,120) keeps the
     * keyboard, (120,160) hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void setStatusBar() {
        // Styling applies only on API 23 and above; dark icons are requested by default, passing
        // the fullscreen choice along.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    public void jumpActivity(Class<?> cla){
        startActivity(new Intent(this, cla));
    }
}
