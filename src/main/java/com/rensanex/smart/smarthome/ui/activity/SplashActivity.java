/*
 * Runs startup for the app's first screen and then hands off to WelcomeActivity. When this
 * activity is the root of its task, onCreate turns JPush collection auth off, initializes JPush,
 * and, on first launch, shows a non-cancelable permissions dialog. Confirming the dialog sets the
 * Hawk "ISFIRST" flag; on later launches the dialog is skipped. Either way a one-second-delayed
 * task runs on a single-thread executor: it sets up crash reporting, Linphone, the app manager,
 * the thread pool and the push service, then starts WelcomeActivity and finishes. onDestroy
 * dismisses a showing dialog and shuts the executor down.
 */
package com.rensanex.smart.smarthome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.jpush.PushService;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.LinphoneTalkBack;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.view.Tools.ThreadPoolManager;
import com.rensanex.smart.smarthome.view.dialog.PermissionsDialog;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    private final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Only notifyActivitySwitch synchronizes on this.
     */
    private final Object lock = new Object();
    /**
     * Holds one worker thread; onDestroy calls shutdown on it.
     */
    private ScheduledExecutorService mService = Executors.newScheduledThreadPool(1);
    private PermissionsDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    protected void initData() {
        super.initData();
        // An extra splash launched into an existing task is closed here, and onCreate returns
        // early for it, so startup work is not repeated.
        if (!isTaskRoot()) {
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            return;
        }
        // Collection auth stays off until initWork turns it on, which only happens after the
        // dialog is confirmed or on a later launch.
        JCollectionAuth.setAuth(this, false);
        JPushInterface.init(this);
        showDialog();
    }

    private void showDialog() {
        // Defaults to false, so the dialog appears until ensure() has stored true.
        boolean isfirst = Hawk.get("ISFIRST", false);
        if (!isfirst) {
            //首次启动时显示权限弹窗
            dialog = new PermissionsDialog(this);
            dialog.setCancelable(false);
            try {
                // A null window throws NullPointerException, which is caught, so the dialog still
                // shows at its default size.
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The dialog takes 80% of screen width, e.g. 1080 px becomes 864 px.
                params.width = (int)(dm.widthPixels*0.8);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(params);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            dialog.setListener(new PermissionsDialog.OnClickListenr() {
                @Override
                public void ensure() {
                    Hawk.put("ISFIRST", true);
                    scheduleService();
                }
            });
            // Prevents showing on a finishing activity or showing the same dialog twice.
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            scheduleService();
        }
    }

    private void scheduleService() {
        // The body runs on the executor thread one second after scheduling, not on the main
        // thread.
        mService.schedule(new Runnable() {
            @Override
            public void run() {
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                LogUtil.d(TAG, "开始初始化...");

                //1、初始化linphone
                LinphoneBusiness.getInstance().init(MyApplication.getContext());
                LinphoneTalkBack.getInstance();
                LinphoneBusiness.getInstance().removeAccount();

                AppManager.getAppManager().init();

                // The measured cost covers only initWork, not the Linphone and AppManager setup
                // above.
                long startTime = System.currentTimeMillis();

                //2、初始化工作
                initWork();

                long cost = System.currentTimeMillis() - startTime;

                LogUtil.d(TAG, "初始化结束 耗时-->" + cost + "ms");

                //3、跳转至欢迎界面
                notifyActivitySwitch();
            }
        }, 1, TimeUnit.SECONDS);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initWork(){
        // Any exception is printed and swallowed, so the switch to WelcomeActivity still happens.
        try {
            ThreadPoolManager.getInstance().initThreadPool();
            JPushInterface.setDebugMode(true);
            JCollectionAuth.setAuth(this, true);
            startService(new Intent(getApplicationContext(), PushService.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void notifyActivitySwitch(){
        // Called from the executor thread; startActivity and finish are invoked there.
        synchronized (lock) {
            LogUtil.d(TAG, "start MainActivity...");
            Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
            // If WelcomeActivity is already in the task, the activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//这步改变启动模式
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its activity window.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        mService.shutdown();
    }
}
