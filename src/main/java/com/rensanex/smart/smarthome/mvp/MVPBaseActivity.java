/*
 * Base activity for the MVP screens that fixes the start-up order. The steps are theme from the
 * stored language, bundle check, status bar, layout and view binding. Then a presenter is created
 * reflectively from the second type argument and attached before initView and initData run.
 * applySchedulers lets presenters run requests on an io thread, deliver results on the main thread
 * and drop them once the activity is destroyed. It also hides the keyboard on outside taps, tracks
 * one waiting dialog, handles double-back exit on the main screen, and on each resume updates the
 * floating view and opens alarm or network reminder windows.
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

import butterknife.ButterKnife;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.common.Constant;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.web.control.GatewayControlWebActivity;
import com.rensanex.smart.smarthome.util.StatusBarUtil;
import com.rensanex.smart.smarthome.util.WaitingDialogManager;
import com.rensanex.smart.smarthome.view.dialog.ProgressDialog;
import com.rensanex.smart.smarthome.window.FloatingView;
import com.rensanex.smart.smarthome.window.LanReminderWindow;
import com.rensanex.smart.smarthome.window.SensorAlarmWindow;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;

public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends RxAppCompatActivity implements BaseView {

    public T mPresenter;
    /**
     * mContext holds the application context, while context and getContext return the activity
     * itself.
     */
    public Context mContext;
    protected MVPBaseActivity context;
    private ProgressDialog waittingDialog;
    /**
     * Starts at 0, so the first back press on the main screen always takes the toast branch.
     */
    private long firstTime = 0;//第一次按下返回按钮的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //zh_CN
        if(((String)Hawk.get("language", "zh_CN")).contains("zh")){
            setTheme(R.style.Default_TextSize_5);
        }else {
            setTheme(R.style.Default_TextSize_3);
        }

        // A false result finishes at once and returns before the layout and the presenter exist,
        // which is why onDestroy checks mPresenter for null.
        if (!initBundle(getIntent().getExtras())) {
            finish();
            return;
        }
        setStatusBar();
        setContentView(getLayoutId());
        mContext = getApplicationContext();
        context = this;
        AppManager.getAppManager().addActivity(this);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Index 1 is the presenter type argument. The subclass must extend this class directly
        // with concrete type arguments, and the presenter needs an accessible no-arg constructor,
        // because attachView is called on the result.
        mPresenter = (T) getInstance(this, 1);
        mPresenter.attachView((V) this);
        initView();

        initData();

    }

    protected void setTittle(TextView tittleView, String tittle) {
        tittleView.setText(tittle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        if (mPresenter != null)
            mPresenter.detachView();
    }

    /**
     * 实现类布局id
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化控件
     */
    protected void initView() {

    }

    /**
     * 初始化bundle
     *
     * @param bundle bundle
     * @return true初始化成功，false 结束页面
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    /**
     * 通过反射创建泛型参数中第i个类型的实例
     */
    public <T> T getInstance(Object o, int i) {
        // Reads the generic superclass of the object's runtime class; if it is not parameterized,
        // the cast fails and null is returned, as it also is when instantiation fails.
        Class<T> clazz = null;
        try {
            clazz = (Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[i];
            return clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 点击输入框以外区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on ACTION_DOWN, the keyboard is hidden when the focused EditText is touched outside
        // its bounds; the event is then dispatched normally so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds come from getLocationInWindow and are compared with strict inequalities. An
        // EditText at (100, 200) sized 300 x 50 keeps the keyboard only for 100 < x < 400 and 200
        // < y < 250; a null or non-EditText focus returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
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

    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // bindUntilEvent with DESTROY ends the stream when the activity is destroyed, so
                // presenter callbacks do not run after that; work runs on an io thread and results
                // arrive on the main thread.
                return upstream.compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            }
        };
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 注册状态栏
     */
    protected void setStatusBar() {
        // Status bar styling runs only on API 23 and above; below that the system default is kept.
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

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected int getStatusBarColor(){
        // Returns a color resource id, not a resolved color value.
        return R.color.color_F9A308;
    }
    protected boolean isUseFullScreenMode() {
        return false;
    }

    public void jumpActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * 展示等待对话框
     *
     * @param context 上下文
     */
    public void showWaitingDialog(Context context) {
        // Any earlier dialog is dismissed first, so at most one waiting dialog is held and
        // registered with WaitingDialogManager; errors while creating or showing it are printed
        // and ignored.
        dismissWaittingDialog();
        try {
            waittingDialog = new ProgressDialog(context, context.getResources().getString(R.string.please_wait));
            if (!waittingDialog.isShowing()) {
                waittingDialog.show();
            }
            WaitingDialogManager.getInstance().addDialog(waittingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭等待对话框
     */
    public void dismissWaittingDialog() {
        try {
            // The dialog is dismissed, unregistered and cleared only while it is showing.
            if (waittingDialog != null && waittingDialog.isShowing()) {
                waittingDialog.dismiss();
                WaitingDialogManager.getInstance().removeDialog(waittingDialog);
                waittingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        // Back on the main screen does not finish it: a second press within 2000 ms opens the home
        // screen. Presses at t = 1000 and t = 2500 differ by 1500 and go home, while a gap of 2000
        // or more shows the toast and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//判断是不是按下了返回键
            if (AppManager.getAppManager().isActivityTop(MainActivity.class, mContext)) {//当前栈顶的Activity是主界面
                if (currentTime - firstTime < 2000) {//在2秒内再次点了返回按钮
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                } else {
                    ToastUtils.show(getString(R.string.press_back_exit));
                    firstTime = System.currentTimeMillis();//获取当前时间
                }
                return true;//表示处理方法已处理掉该事件不处理其他事
            } else if (AppManager.getAppManager().isActivityTop(GatewayControlWebActivity.class, mContext)) {
                return super.onKeyDown(keyCode, event);
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否在局域网 显示浮窗
        checkFloat();
        // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK; the alarm
        // flag and the status below are checked on every resume and are not reset here.
        if (Constant.isSensorAlram){
            String title = Hawk.get("Sensor_alarm_title");
            String content = Hawk.get("Sensor_alarm_content");
            Intent intent = new Intent(MyApplication.getContext(), SensorAlarmWindow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title",title);
            intent.putExtra("content",content);
            MyApplication.getContext().startActivity(intent);
        }
        // Status 8 opens the reminder as type 1 with tips_in_lan, and status 32 as type 2 with
        // tips_quit_lan; other values open nothing.
        if (NetService.currentStatus==8){
            Intent intent2 = new Intent(MyApplication.getContext(), LanReminderWindow.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String connectTip = getString(R.string.tips_in_lan);
            intent2.putExtra("tip",connectTip);
            intent2.putExtra("type",1);
            MyApplication.getContext().startActivity(intent2);
        }else if (NetService.currentStatus==32){
            Intent intent2 = new Intent(MyApplication.getContext(), LanReminderWindow.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("type",2);
            String connectTip = getString(R.string.tips_quit_lan);
            intent2.putExtra("tip",connectTip);
            MyApplication.getContext().startActivity(intent2);
        }

    }

    private boolean isResume;
    private FloatingView floatingView;

    public void checkFloat(){
        // Mode 1 keeps one floating view per activity, created only when none exists; any other
        // mode dismisses and drops it, so the next resume in mode 1 creates a fresh one.
        int currentNetMode = NetService.currentNetMode;
        if (currentNetMode == 1){
            if (floatingView == null) {
                floatingView = new FloatingView(this);
                floatingView.showFloat();
            }
        }else {
            if (floatingView!=null){
                floatingView.dismissFloatView();
                floatingView = null;
            }
        }
    }

}
