/*
 * Sets up process-wide state when the app process starts. It stores the application context for
 * static access, initialises toasts, XLog, Hawk and HTTP, applies the system language, and
 * registers a lifecycle callback. That callback counts started activities to keep the public
 * isBackground and afterBackground flags current. The same callback object is handed to BgManager
 * together with a dialog it uses to ask for the overlay permission. Last, it creates the thread
 * pool and installs a global RxJava error handler.
 */
package com.rensanex.smart.smarthome;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.ui.activity.call.CallingActivity;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.MultiLanguageUtils;
import com.rensanex.smart.smarthome.view.Tools.ThreadPoolManager;
import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Locale;

import org.zhx.common.bgstart.library.BgManager;
import org.zhx.common.bgstart.library.api.PermissionLisenter;
import org.zhx.common.bgstart.library.api.ShowSource;

public class MyApplication extends Application {



    private static final String TAG = "MyApplication";
    /**
     * Assigned at the top of onCreate; getContext returns null before that.
     */
    public static Context context;
    public static String currentActivityName = "";

    //app是否在后台
    public static boolean isBackground = false;

    /**
     * Counts activities that have started but not yet stopped. Only the lifecycle callbacks below
     * change it, and they run on the main thread.
     */
    private static int activityCount = 0;

    /**
     * Set to true the first time the count drops to zero; nothing here resets it.
     */
    public static boolean afterBackground = false;

    public static boolean isSetTopic;


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the Hawk and HTTP setup below fetch the context through
        // getContext().
        context = this;
        ProductModelFactory.getInstance().init();
        ToastUtils.init(this);
        // LogUtils writes through XLog, which refuses to log before it is initialised.
        XLog.init();
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);

        // A failure here is printed, and startup carries on without those services.
        try {

            Hawk.init(MyApplication.getContext()).build();

            // 初始化http
            Http.initHttp(MyApplication.getContext());

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Called only to create the singleton now; the returned instance is not kept.
        IpConstant.getInstance();


        registerActivityLifecycleCallbacks(MultiLanguageUtils.callbacks);

        // The system locale is applied and saved under the key language as language_country, e.g.
        // en and US give en_US.
        Locale locale = MultiLanguageUtils.getSystemLanguage();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        Log.i("MyApplication", "language: " + language + "，country: " + country);
        MultiLanguageUtils.changeLanguage(this, language, country);
        Hawk.put("language", language + "_" + country);


        // Registered below and also passed to BgManager, so both see the same activity events.
        ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


            }

            @Override
            public void onActivityStarted(Activity activity) {


                activityCount = activityCount + 1;
                currentActivityName = activity.getLocalClassName();
                Log.w(TAG, "onActivityStarted-->" + activity.getLocalClassName() + " " + activityCount);
                // Only the step from zero to one marks the app as foreground. Android starts the
                // next activity before stopping the previous one, so switching screens counts 1,
                // 2, 1 and never reaches zero.
                if (activityCount == 1) {
                    isBackground = false;
                    Log.w(TAG, "app is in the foreground...");


                }

            }

            @Override
            public void onActivityResumed(Activity activity) {

                LogUtil.d(TAG, "onActivityResumed-->" + activity.getLocalClassName());

            }

            @Override
            public void onActivityPaused(Activity activity) {

                LogUtil.d(TAG, "onActivityPaused-->" + activity.getLocalClassName());

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Runs before the count is decremented, and only for CallingActivity.
                if (activity.getClass().equals(CallingActivity.class)) {
                        AppManager.getAppManager().onInitResume();
                    Log.w(TAG, "onActivityStopped-->" + activity.getClass() + " 停止时 重新赋予监听");
                }

                activityCount = activityCount - 1;
                Log.w(TAG, "onActivityStopped-->" + activity.getLocalClassName() + " " + activityCount);
                // Uses <= so any count at or below zero reads as background.
                if (activityCount <= 0) {
                    Log.w(TAG, "app is on background...");
                    afterBackground = true;
                    isBackground = true;
                }


            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                LogUtil.d(TAG, "onActivityDestroyed-->" + activity.getLocalClassName());

            }
        };


        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);


        BgManager.getInstance().init(this, activityLifecycleCallbacks, new ShowSource() {


            // The dialog cannot be dismissed with back or an outside tap. Its positive button
            // reports onGranted and its negative button reports cancel, each only when a listener
            // was passed.
            @Override
            public void show(Activity activity, final PermissionLisenter permissionListener) {

                //当前activity getContext只能使用activity的，否则弹不出的
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.title_dialog)
                        .setMessage(R.string.message_overlay_failed)
                        .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (null != permissionListener) {
                                    permissionListener.onGranted();
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (null != permissionListener) {
                                    permissionListener.cancel();
                                }
                            }
                        }).show();
                Window window = dialog.getWindow();
                // Screen size comes from the activity AppManager reports as current, not from the
                // activity passed in.
                WindowManager m = AppManager.getAppManager().currentActivity().getWindowManager();
                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

                // The dialog is already shown at this point, so the new attributes resize it in
                // place.
                if (window != null) {
                    android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
                    // For example, a 1080 px wide display gives (int) 1026.0 = 1026.
                    p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95

                    p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                    window.setAttributes(p); // 设置生效
                }


            }
        });


        //初始化线程池
        ThreadPoolManager.getInstance().initThreadPool();

        // Without a handler, RxJava sends errors it can no longer deliver to the thread's
        // uncaught-exception handler, which ends the process; here they are only printed.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time setup
        // starts.
        super.attachBaseContext(base);
        //分包
        MultiDex.install(base);


    }

    /**
     * 获取全局Context
     */
    public static Context getContext() {
        return context;
    }

}
