/*
 * Start screen that sends a user to login or registration, or straight to the main screen when a
 * login record is stored, and lets a hidden tap sequence switch the server set used by HTTP and
 * MQTT. initData runs at start-up: it removes the Linphone account, then either opens MainActivity
 * or clears the "config" preferences off the main thread, and outside EU mode it creates the
 * notification channels and logs the JPush registration ID. The tap handler and showIpDialog share
 * firstTime and count. The dialog's confirm callback wipes stored settings before it saves the new
 * server choice.
 */
package com.rensanex.smart.smarthome.ui.activity.welcome;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.mqtt.MqttServiceConnect;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.register.RegisterActivity;
import com.rensanex.smart.smarthome.util.SPUtils;
import com.rensanex.smart.smarthome.view.Tools.ThreadPoolManager;
import com.rensanex.smart.smarthome.view.dialog.IpSelectDialog;
import com.orhanobut.hawk.Hawk;

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = "WelcomeActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * Start of the current tap window and the number of further taps seen in it; firstTime starts
     * at 0, so the first tap always opens a new window.
     */
    private long firstTime = 0;
    private int count = 0;

    @OnClick({R.id.bt_login, R.id.bt_register, R.id.tv_gateWay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.bt_register:
                jumpActivity(RegisterActivity.class);
                break;
            case R.id.tv_gateWay:
                // repeated quick taps open the server selection dialog
                if ((System.currentTimeMillis() - firstTime) < 2000) {
                    if (count == 5) {
                        showIpDialog();
                    }
                    count++;
                } else {
                    count = 0;
                    firstTime = System.currentTimeMillis();
                }
                break;
        }
    }

    /**
     * Server index the dialog preselects; it is reloaded from "ip_config" each time the dialog
     * opens and defaults to 0.
     */
    private int clickItem = 0;

    private void showIpDialog() {
        clickItem = (int) SPUtils.get(this, "ip_config", 0);
        String deviceControlUrl = Hawk.get("Device_Control_Url", "");
        IpSelectDialog dialog = new IpSelectDialog(this, new IpSelectDialog.DialogButtonListener() {
            @Override
            public void onSure(int type, String controlUrl) {
                clickItem = type;
                // The chosen index goes to both IpConstant and MqttServiceConnect, so both hold it
                // before Http.initHttp runs.
                IpConstant.getInstance().setUrlType(clickItem);
                MqttServiceConnect.getInstance().setUrlType(clickItem);
                SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Clearing "config" and all Hawk data also removes any stored "loginbean", so the
                // next initData takes the logged-out path.
                editor.clear();
                editor.apply();
                Hawk.deleteAll();
                Hawk.put("ISFIRST", true);
                // A failure in Http.initHttp is only printed, so the index and control URL below
                // are still saved.
                try {
                    Http.initHttp(WelcomeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SPUtils.put(WelcomeActivity.this, "ip_config", clickItem);
                // Written after Hawk.deleteAll, which would otherwise erase it.
                Hawk.put("Device_Control_Url", controlUrl);
            }

            @Override
            public void onCancel(int type, String controlUrl) {

            }
        });
        dialog.setDefaultPosition(clickItem);
        dialog.setDeviceControlUrl(deviceControlUrl);
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void initData() {
        super.initData();
        LinphoneBusiness.getInstance().removeAccount();
        // A stored "loginbean" skips login and opens MainActivity; WelcomeActivity itself is not
        // finished here.
        if (Hawk.get("loginbean") != null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // Without a login record the "config" preferences are cleared on a pool thread.
            ThreadPoolManager.getInstance().executeRunable(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    editor.apply();
                }
            });
        }
        // Channel creation and the JPush ID log run only when IpConstant does not report EU mode.
        if (!IpConstant.getInstance().isIS_EU()) {
            initWork();
        }
    }

    private void initWork() {
        initChannel();
        //极光打印日志
        String registrationID = JPushInterface.getRegistrationID(this);
        System.out.println("registrationID" + registrationID);
    }

    private void initChannel() {
        // Notification channels exist only from Android 8.0 (API 26); older versions skip this
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Call channel with high importance, lights, vibration and the app's raw "ring"
                // sound. Creating a channel whose ID already exists does not change its sound or
                // importance, so later edits here do not reach installs that already have the
                // channel.
                NotificationChannel callChannel = new NotificationChannel("SmartHomeCloudTalk", getString(R.string.channel_call),
                        NotificationManager.IMPORTANCE_HIGH);
                callChannel.enableLights(true);
                callChannel.enableVibration(true);
                Uri uri = Uri.parse("android.resource://com.rensanex.smart.smarthome/raw/ring");
                callChannel.setSound(uri, null);
                notificationManager.createNotificationChannel(callChannel);
            }
            if (notificationManager != null) {
                // Alarm channel with the same settings but the default sound.
                NotificationChannel alarmChannel = new NotificationChannel("SmartHomeDeviceAlarm", getString(R.string.channel_alarm),
                        NotificationManager.IMPORTANCE_HIGH);
                alarmChannel.enableLights(true);
                alarmChannel.enableVibration(true);
                notificationManager.createNotificationChannel(alarmChannel);
            }
        }
    }
}
