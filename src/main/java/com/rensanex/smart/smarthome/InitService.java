/*
 * Performs one-time app setup on the IntentService worker thread. The first intent initialises
 * Hawk storage, the HTTP layer and the thread pool, logs how long that took and posts
 * APP_INIT_DONE_EVENT on the default EventBus. Any later intent in the same process only logs a
 * warning.
 */
package com.rensanex.smart.smarthome;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.view.Tools.ThreadPoolManager;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class InitService extends IntentService {

    private final String TAG = InitService.class.getSimpleName();
    /**
     * Static so it outlives each service instance. It is set before the work runs, so a failed
     * init is not retried by a later intent.
     */
    private static boolean initFlag = false;
    public static final String APP_INIT_DONE_EVENT = "APP_INIT_DONE_EVENT";

    public InitService() {
        super(InitService.class.getSimpleName());
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "InitService onCreate! ");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!initFlag) {
            initFlag = true;

            LogUtil.d(TAG, "initService start init ...");
            long startTime = System.currentTimeMillis();

            initWork();

            long endTime = System.currentTimeMillis();

            LogUtil.d(TAG, "init done,cost-->" + (endTime - startTime) + "ms");

            // Posted even when initWork failed, because initWork prints and swallows its
            // exceptions; subscribers receive this plain String.
            EventBus.getDefault().post(APP_INIT_DONE_EVENT);

        } else {
            LogUtil.w(TAG, "initService init again...");
        }


    }

    private void initWork() {
        // The steps run in order, and an exception in one skips the rest.
        try {


            Hawk.init(MyApplication.getContext()).build();

            // 初始化http
            Http.initHttp(MyApplication.getContext());


            //初始化线程池
            ThreadPoolManager.getInstance().initThreadPool();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "InitService exit! ");
    }


}
