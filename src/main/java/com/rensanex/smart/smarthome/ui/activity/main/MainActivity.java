/*
 * Hosts the app's four-tab main screen and ties the signed-in account's background services to it.
 * initView builds the home, device, scene and user fragments into the ViewPager, and setPage keeps
 * the bottom bar's colours and selected states in step with the visible page. onResume asks the
 * presenter for language, SIP account and unread count, and the View callbacks below use the
 * results to configure Linphone and the badge. Push setup depends on IpConstant's EU flag: EU
 * builds subscribe a Firebase topic named after the user ID, while others start JPush and rebind
 * the alias after deleting the old one. An EventBus subscriber handles app-wide events by
 * switching tabs, showing toasts or alarm windows, starting MQTT on a single background thread, or
 * logging out.
 */
package com.rensanex.smart.smarthome.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FmPagerAdapter;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.MqttResponse;
import com.rensanex.smart.smarthome.business.fire_base_push.MyFirebaseMessagingService;
import com.rensanex.smart.smarthome.business.jpush.PushService;
import com.rensanex.smart.smarthome.business.linphone.IRegisterCallBack;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.bean.SipNumberBean;
import com.rensanex.smart.smarthome.business.linphone.talkback.TalkBackPresenter;
import com.rensanex.smart.smarthome.business.mqtt.MqttServiceConnect;
import com.rensanex.smart.smarthome.common.Constant;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.http.callback.CallBackListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.fragment.device.DeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.home.HomeFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.SceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.user.UserFragment;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.util.DownloadZipService;
import com.rensanex.smart.smarthome.util.FloatWindowUtils;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.NotificationSettingUtils;
import com.rensanex.smart.smarthome.view.MyViewPager;
import com.rensanex.smart.smarthome.view.dialog.FloatWindowDialog;
import com.rensanex.smart.smarthome.window.DeviceAlarmWindow;
import com.rensanex.smart.smarthome.window.DeviceOfflineWindow;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;
import org.linphone.core.TransportType;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the View of the main MVP pair. mPresenter comes from the base class, and its network
 * calls report back through the MainContract.View methods near the end of this class.
 */
public class MainActivity extends MVPBaseActivity<MainContract.View, MainPresenter> implements MainContract.View {
    private static final String TAG = "MainActivity";
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.ll_sence)
    LinearLayout llSence;
    @BindView(R.id.tv_sence)
    TextView tvSence;
    @BindView(R.id.iv_sence)
    ImageView ivSence;
    /**
     * Shown only while the last unread-message check returned a count above zero.
     */
    @BindView(R.id.tv_unread_badge)
    TextView tvUnreadBadge;

    /**
     * Kept apart from the list so onResume can refresh its gateway directly. It stays null until
     * initView runs, which is why onResume checks it.
     */
    HomeFragment homeFragment;
    /**
     * The order is fixed at home, device, scene, user. Indexes 0 to 3 here must match setPage, and
     * the casts of get(2) to SceneFragment and get(3) to UserFragment rely on it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TalkBackPresenter talkBackPresenter = null;
    /**
     * Holds the download service connection that startDownload creates and binds.
     */
    private ServiceConnection sc;
    private boolean isStop = false;
    /**
     * Limits the registration-success toast to the first Ok state reported in this activity's
     * lifetime. Once it reaches 1, later registrations stay silent.
     */
    private int loginCount = 0;

    /**
     * A single thread runs MQTT bind and disconnect tasks off the main thread in the order they
     * are submitted. onDestroy shuts it down, after which it takes no new tasks.
     */
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    /**
     * Bound to the main looper so download callbacks, which can arrive on any thread, end up on
     * the UI thread. It only logs and ignores msg.what.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("h5资源包下载完成");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts NetService each time the activity is created. If the service is already running,
        // Android just delivers another start command to it.
        Intent mNetService = new Intent(this, NetService.class);
        startService(mNetService);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Resets the application-wide background flag on each start, so the rest of the app sees
        // the activity as back in front.
        if (MyApplication.afterBackground) {
            MyApplication.afterBackground = false;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab under "position" so that restoring the state can reapply both the
        // page and the bottom-bar highlight. The null check covers state saved before views are
        // bound.
        if (mViewPager != null)
            outState.putInt("position", mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Goes through setPage rather than the pager alone, so the tab colours follow the restored
        // page.
        if (savedInstanceState.containsKey("position"))
            setPage(savedInstanceState.getInt("position", 0));
    }

    @Override
    protected void initView() {
        super.initView();
        // JPush is used only outside the EU. EU builds rely on Firebase topics, set up in
        // initData.
        if (!IpConstant.getInstance().isIS_EU()) {
            initWork();
        }

        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivHome.setSelected(true);
        llHome.setSelected(true);
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new DeviceFragment());
        fragments.add(new SceneFragment());
        fragments.add(new UserFragment());
        FmPagerAdapter adapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        setPage(0);

        // Prompts at most once per calendar day. The stored "yyyyMMdd" string is compared with
        // today's, and an empty or different value triggers the checks and is overwritten with
        // today first, so a second launch on the same day skips them.
        String floatDate = Hawk.get("FloatDate", "");
        if (TextUtils.isEmpty(floatDate) || !floatDate.equals(DateUtils.format(new Date(), "yyyyMMdd"))) {
            Hawk.put("FloatDate", DateUtils.format(new Date(), "yyyyMMdd"));

            // Checks the overlay permission first. If notifications are also disabled, a dialog
            // offers a button that opens the notification settings and then closes itself.
            FloatWindowUtils.checkFloatPsm(MainActivity.this);
            if (!NotificationSettingUtils.isNotificationEnabled(this)) {
                FloatWindowDialog dialog = new FloatWindowDialog(MainActivity.this);
                dialog.setOnSettingClickedListener(() -> {
                    NotificationSettingUtils.goNotificationSetting(MainActivity.this);
                    dialog.dismiss();
                });
                dialog.setContent(getString(R.string.tips_push_no_allow));
                dialog.show();
            }
        }

    }


    /**
     * 初始化极光推送
     * */
    private void initWork() {
        // Initialises JPush with the application context so it does not hold the activity, then
        // starts PushService.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        String registrationId = JPushInterface.getRegistrationID(this);
        System.out.println("registrationID" + registrationId);
        Intent mPushService = new Intent(getApplicationContext(), PushService.class);
        startService(mPushService);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so language, SIP credentials and the unread badge refresh whenever
        // the user returns. Results arrive in the View callbacks below.
        mPresenter.setUserLanguage(this);
        mPresenter.getSipAccount(this);
        mPresenter.checkUnReadMessage(this);
        if (homeFragment != null)
            homeFragment.updateGateway();
    }

    @Override
    protected void initData() {
        super.initData();
        if (IpConstant.getInstance().isIS_EU()) {
            // The user ID is turned into a string and becomes the Firebase topic name.
            initPush(Hawk.get("loginbean", new LoginBean()).getUserId() + "");
        } else {
            // Waits 2.5 seconds, then asks the presenter to delete the JPush alias.
            // deleteAliasResult then binds the alias again, so the order is always delete first,
            // then bind.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginBean loginBean = Hawk.get("loginbean", new LoginBean());
                    if (loginBean == null) {
                        return;
                    }
                    mPresenter.deleteAlias(MainActivity.this, loginBean.getUserId() + "");
                }
            }, 2500);
        }
        // Sends the device's zone ID, such as "Asia/Shanghai", to the server.
        String timeZone = TimeZone.getDefault().getID();
        mPresenter.setTimeZone(this, timeZone);


        // The listener lives inside LinphoneBusiness and is removed on logout (event 17) with
        // clearIRegisterCallBack.
        LinphoneBusiness.getInstance().addIRegisterCallBack(new IRegisterCallBack() {
            @Override
            public void onRegisterResult(ProxyConfig proxyConfig, RegistrationState state, String message) {
                LogUtil.d(TAG, "getSipAccountSuccess: onRegisterResult " + message);
                if (RegistrationState.Ok == state) {
                    if (loginCount < 1) {
                        loginCount++;
                        ToastUtils.show(getString(R.string.success_login));
                    }

                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the one used in downloadZIP. Only the first result is checked, which
        // is WRITE_EXTERNAL_STORAGE in that array, and 0 equals PackageManager.PERMISSION_GRANTED.
        // If it is denied, a dialog points the user to the app settings.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    startDownload();
                } else {
                    new AppSettingsDialog.Builder(this)
                            .setTitle(getString(R.string.io_permissions_title))
                            .setRationale(getString(R.string.io_permission_tips))
                            .setNegativeButton("OK")
                            .build()
                            .show();
                }
                break;
        }
    }

    /**
     * Starts the download at once when all five permissions are held. Otherwise, on Android 6.0
     * and later, it requests all five only when both storage permissions are missing, and
     * downloads anyway in every other case.
     */
    private void downloadZIP() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms))
        {
            startDownload();
        } else {
            // Before Android 6.0, permissions are granted at install, so no runtime request is
            // needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, perms
                            , 0);
                } else {
                    startDownload();
                }
            } else {
                startDownload();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors initView: unregister from EventBus, remove the floating window, and
        // stop the MQTT executor. shutdownNow also interrupts a task that is still running.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        FloatWindowUtils.dismissFloatWindow();
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
        }
    }

    private void startDownload() {
        // A new connection is created on each call. On connect, the binder is cast to
        // DownloadZipService.Binder, and every progress callback from the service becomes a
        // message with what = 1 posted to the main-thread handler.
        sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownloadZipService downloadService = ((DownloadZipService.Binder) service).getService();
                downloadService.setUpdateProgressListner(new CallBackListener() {
                    @Override
                    public void CallBack(int eventId, Object eventData) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent zipintent = new Intent(this, DownloadZipService.class);
        // The service reads the archive location from the "zipurl" extra.
        zipintent.putExtra("zipurl", "https://download.example/smarthome/dist.zip");
        if (sc != null) {
            // BIND_AUTO_CREATE creates DownloadZipService if it is not already running.
            bindService(zipintent, sc, Service.BIND_AUTO_CREATE);
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_device, R.id.ll_sence, R.id.ll_person})
    public void onViewClicked(View view) {
        // Maps the four bottom-bar items to pages 0 to 3, in the same order as the fragments list.
        switch (view.getId()) {
            case R.id.ll_home:
                setPage(0);
                break;
            case R.id.ll_device:
                setPage(1);
                break;
            case R.id.ll_sence:
                setPage(2);
                break;
            case R.id.ll_person:
                setPage(3);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        switch (event.getEvent()) {
            case 13:
            case 14:
                // Codes 13, 14 and 34 open the device tab, 15 opens home, and 33 opens scenes.
                // Other codes fall to the default and are ignored.
                setPage(1);
                break;
            case 15:
                setPage(0);
                break;
            // result of a control command
            case 51:
                // arg3 carries the success flag and decides which toast is shown.
                boolean control = event.arg3;
                if (control) {
                    ToastUtils.show(getString(R.string.command_success));
                } else {
                    ToastUtils.show(getString(R.string.command_fail));
                }
                break;
            // JPush ready: bind the alias
            case 105:
                // After five seconds, reads the stored login and sets the JPush alias to the user
                // ID, with sequence number 0.
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginBean loginBean = Hawk.get("loginbean", new LoginBean());
                        if (loginBean == null) {
                            return;
                        }
                        JPushInterface.setAlias(mContext, 0, loginBean.getUserId() + "");
                    }
                }, 5000);

                break;

            // connect MQTT
            case 35:
                // Reads "loginbean" without a default, so the task stops when nobody is logged in.
                // The user ID is used as both MQTT arguments, and the current home ID defaults to
                // "".
                mScheduledExecutorService.execute(() -> {
                    LoginBean loginBean = Hawk.get("loginbean");
                    if (loginBean == null) {
                        return;
                    }
                    MqttServiceConnect.getInstance().bindMqtt(loginBean.getUserId() + "", loginBean.getUserId() + "", Hawk.get("now_home_id", ""));
                });
                break;
            case 31:
                ((SceneFragment) fragments.get(2)).setViewPagerPosition(event.getArg1());
                setPage(2);
                break;
            case 33:
                setPage(2);
                break;
            case 34:
                setPage(1);
                break;
            //退出登录
            case 17:
                // Logout runs in this order: unsubscribe the Firebase topics, drop the SIP account
                // and its listeners, clear the "config" preferences, null the stored login, queue
                // the MQTT disconnect, then open the login screen and finish the other activities.
                removeJpush();
                LinphoneBusiness.getInstance().removeAccount();
                LinphoneBusiness.getInstance().clearIRegisterCallBack();

                ToastUtils.show(R.string.unlogin);
                SharedPreferences.Editor editor = this.getSharedPreferences("config", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                //切断MQTT
                Hawk.put("loginbean", null);
                mScheduledExecutorService.execute(() -> {
                    MqttServiceConnect.getInstance().disConnect();
                });
                jumpActivity(LoginActivity.class);
                AppManager.getAppManager().finishAllToLogin();
                break;

            // show the floating window on the current page
            case 40:
                // Whichever activity is on top checks its own floating window, but only if it
                // extends MVPBaseActivity.
                Activity activity = AppManager.getAppManager().currentActivity();
                if (activity != null && activity instanceof MVPBaseActivity) {
                    ((MVPBaseActivity) activity).checkFloat();
                }
                break;
            // sensor alarm
            case 106:
                // arg5 is the title and arg2 the body. Both are saved in Hawk and also passed as
                // extras. FLAG_ACTIVITY_NEW_TASK is required because the window is started from
                // the application context, not an activity.
                Constant.isSensorAlram = true;
                Hawk.put("Sensor_alarm_title",event.getArg5());
                Hawk.put("Sensor_alarm_content",event.getArg2());
                Intent sensorAlarmItent = new Intent(MyApplication.getContext(), DeviceAlarmWindow.class);
                sensorAlarmItent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sensorAlarmItent.putExtra("title",event.getArg5());
                sensorAlarmItent.putExtra("content",event.getArg2());
                MyApplication.getContext().startActivity(sensorAlarmItent);
                break;
            // gateway status report
            case 25:
                // The offline window opens only when all of these hold: the "Device_offline_tips"
                // setting is true, the payload is not empty, Wi-Fi is off, the parsed serviceId
                // equals "001", and isOnline() returns true.
                boolean isLocalOnline = Hawk.get("Device_offline_tips" , false);
                String gatewayInfoStr = event.arg2;
                if (isLocalOnline && !TextUtils.isEmpty(gatewayInfoStr)){
                    WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                    MqttResponse mqttResponse = new Gson().fromJson(gatewayInfoStr,MqttResponse.class);
                    if (!wifiManager.isWifiEnabled() && mqttResponse!=null && mqttResponse.getServiceId()!=null && mqttResponse.getServiceId().equals("001")){
                        if (mqttResponse.isOnline()){
                            Intent window_offline = new Intent(MyApplication.getContext(), DeviceOfflineWindow.class);
                            window_offline.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(window_offline);
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置页面标题
     *
     * @param position
     */
    private void setPage(int position) {
        // Each case highlights one tab, greys the other three, and switches the pager without
        // animation. Positions outside 0 to 3 change nothing.
        switch (position) {
            case 0:
                tvHome.setTextColor(getColor(R.color.color_FEB946));
                tvDevice.setTextColor(getColor(R.color.color_666666));
                tvSence.setTextColor(getColor(R.color.color_666666));
                tvPerson.setTextColor(getColor(R.color.color_666666));
                ivHome.setSelected(true);
                llHome.setSelected(true);
                ivSence.setSelected(false);
                llSence.setSelected(false);
                ivDevice.setSelected(false);
                llDevice.setSelected(false);
                ivPerson.setSelected(false);
                llPerson.setSelected(false);
                mViewPager.setCurrentItem(0, false);
                break;
            case 1:
                tvHome.setTextColor(getColor(R.color.color_666666));
                tvDevice.setTextColor(getColor(R.color.color_FEB946));
                tvSence.setTextColor(getColor(R.color.color_666666));
                tvPerson.setTextColor(getColor(R.color.color_666666));
                ivHome.setSelected(false);
                llHome.setSelected(false);
                ivSence.setSelected(false);
                llSence.setSelected(false);
                ivDevice.setSelected(true);
                llDevice.setSelected(true);
                ivPerson.setSelected(false);
                llPerson.setSelected(false);
                mViewPager.setCurrentItem(1, false);
                break;
            case 2:
                tvHome.setTextColor(getColor(R.color.color_666666));
                tvDevice.setTextColor(getColor(R.color.color_666666));
                tvSence.setTextColor(getColor(R.color.color_FEB946));
                tvPerson.setTextColor(getColor(R.color.color_666666));
                ivHome.setSelected(false);
                llHome.setSelected(false);
                ivSence.setSelected(true);
                llSence.setSelected(true);
                ivDevice.setSelected(false);
                llDevice.setSelected(false);
                ivPerson.setSelected(false);
                llPerson.setSelected(false);
                mViewPager.setCurrentItem(2, false);
                break;
            case 3:
                tvHome.setTextColor(getColor(R.color.color_666666));
                tvDevice.setTextColor(getColor(R.color.color_666666));
                tvSence.setTextColor(getColor(R.color.color_666666));
                tvPerson.setTextColor(getColor(R.color.color_FEB946));
                ivHome.setSelected(false);
                llHome.setSelected(false);
                ivSence.setSelected(false);
                llSence.setSelected(false);
                ivDevice.setSelected(false);
                llDevice.setSelected(false);
                ivPerson.setSelected(true);
                llPerson.setSelected(true);
                mViewPager.setCurrentItem(3, false);
                break;
        }
    }


    @Override
    public void getSipAccountSuccess(SipNumberBean sipModel) {
        LogUtil.d(TAG, "getSipAccountSuccess: " + sipModel);
        LogUtil.d(TAG, "echoCancellationEnabled: " + LinphoneBusiness.getInstance().echoCancellationEnabled());

        // For example, "sip:1001@host" becomes "1001@host", which splits into username "1001" and
        // server "host".
        String userNameInfo = sipModel.getUsername().replace("sip:", "");
        String url = sipModel.getServerUrl();

        String[] sips = userNameInfo.split("@");
        // Any value without exactly one "@" returns early and leaves the current Linphone account
        // untouched.
        if (sips.length != 2) {
            return;
        }

        String username = sips[0];
        String sipServerAdress = sips[1];

        // The old account is removed before the new one is configured, so only one account is
        // registered at a time.
        LinphoneBusiness.getInstance().removeAccount();
        TransportType transportType;
        // The transport is taken from a substring of the server URL, checked in the order tls,
        // udp, tcp, dtls. For example, "...;transport=udp" gives Udp, and a URL naming no
        // transport falls back to Tls.
        if (url.contains("transport=tls")) {
            transportType = TransportType.Tls;
        } else if (url.contains("transport=udp")) {
            transportType = TransportType.Udp;
        } else if (url.contains("transport=tcp")) {
            transportType = TransportType.Tcp;
        } else if (url.contains("transport=dtls")) {
            transportType = TransportType.Dtls;
        } else {
            transportType = TransportType.Tls;
        }

        LinphoneBusiness.getInstance().configureAccount(username, sipModel.getPassword(), sipServerAdress, transportType);

    }

    @Override
    public void getSipAccountFail(String error) {
        // A failed SIP lookup also unsubscribes the Firebase topics before the error is shown.
        removeJpush();
        ToastUtils.show(error);
    }

    public void removeJpush() {
        // Unsubscribes only the topics collected in this activity's set. Clearing the app-wide
        // flag lets the next initPush subscribe again.
        for (String topic : topicList) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
        MyApplication.isSetTopic = false;
    }

    /**
     * A set, so calling initPush twice with the same user ID still gives one subscription per
     * topic.
     */
    private Set<String> topicList = new HashSet<>();

    public void initPush(String strUserID) {
        // The token arrives asynchronously. On success it is stored under "FIREBASE_TOKEN"; on
        // failure it is only logged.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(MyFirebaseMessagingService.TAG, "Firebase Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                Hawk.put("FIREBASE_TOKEN", token);
                Log.d(MyFirebaseMessagingService.TAG, "Firebase FirebaseMessaging.getInstance().getToken(): " + token);
            }
        });
        // UserID
        if (null != strUserID) {
            // A null ID adds nothing, so only topics added earlier would be subscribed.
            LogUtil.i(TAG, "initPush userId：" + strUserID);
            topicList.add(strUserID);
        }
        Log.d(TAG, "initPush topicList: " + topicList.toString());
        // isSetTopic is shared across the app and becomes true only in a success callback, so a
        // failed subscription is tried again on the next call. Once any topic succeeds, later
        // calls skip subscribing.
        if (!MyApplication.isSetTopic) {
            // Subscribe to a topic
            for (String topic : topicList) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Log.i(MyFirebaseMessagingService.TAG, "Firebase Subscribe topic failure");
                                } else {
                                    Log.i(MyFirebaseMessagingService.TAG, "Firebase Subscribe topic success");
                                    // 标记已设置推送
                                    MyApplication.isSetTopic = true;
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void setUserLanguageSuccess(String sipModel) {
        LogUtil.d(TAG, "setUserLanguageSuccess " + sipModel);
    }

    @Override
    public void setUserLanguageFail(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void checkUnReadMessageSuccess(Integer result) {
        // A null or non-positive count hides the badge and passes 0 to the user fragment.
        if (result != null && result > 0) {
            tvUnreadBadge.setVisibility(View.VISIBLE);
            ((UserFragment) fragments.get(3)).setUnread(result);
        } else {
            tvUnreadBadge.setVisibility(View.GONE);
            ((UserFragment) fragments.get(3)).setUnread(0);
        }
    }

    @Override
    public void checkUnReadMessageFail(String error) {
    }

    @Override
    public void deleteAliasResult() {
        // Runs after the presenter has deleted the old alias. It binds the same user ID on the
        // server and locally with JPush, finishing the delete-then-bind sequence started in
        // initData.
        LoginBean loginBean = Hawk.get("loginbean", new LoginBean());
        mPresenter.bindAlias(this, loginBean.getUserId() + "");
        JPushInterface.setAlias(mContext, 0, loginBean.getUserId() + "");
    }

    @Override
    public void bindAliasSuccess() {
    }

    @Override
    public void bindAliasFail(String error) {
    }


}
