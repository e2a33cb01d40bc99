/*
 * Pings the server every five seconds and classifies the app as online, on a Wi-Fi LAN with cached
 * devices, or offline, then turns LAN mode on or off to match. The probe runs off the main thread
 * and returns one of the NET_MODE_* values. A subscriber on the main thread compares that value
 * with the shared static fields currentNetMode and currentStatus, then calls DeviceControlBusiness
 * to scan for the gateway or to leave LAN mode. These static fields and hasNet are volatile, so
 * readers on other threads see the latest write. The check starts when the service is created.
 */
package com.rensanex.smart.smarthome.server;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.business.device_control.DeviceControlBusiness;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.database.entity.DeviceInfoCache;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.util.WaitingDialogManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetService extends Service{

    private static final String TAG = "NetService";

    public final static int NET_MODE_NORMAL = 0; // 正常模式
    public final static int NET_MODE_LAN = 1; // 局域网模式
    public final static int NET_MODE_OFFLINE = 2; // app离线模式


    /**
     * The mode the subscriber last acted on; it starts as NET_MODE_NORMAL.
     */
    public static volatile int currentNetMode = 0;

    /**
     * Tracks where the LAN flow stands and starts as NET_STATUS_NORMAL. The values are single
     * bits, but the code here compares them one at a time with == and never combines them.
     */
    public static volatile int currentStatus = 2;
    public static final int NET_STATUS_REMINDER_LAN = 8; // 提示是否去认识局域网设备
    public static final int NET_STATUS_SCAN_LAN = 4; // 去认识局域网设备
    public static final int NET_STATUS_REFUSE_LAN = 16; // 拒绝加入局域网
    public static final int NET_STATUS_REMINDER_EXIT_LAN = 32; // 提示用户退出局域网
    public static final int NET_STATUS_NORMAL = 2;// 普通模式
    public static final int NET_STATUS_REFUSE_NORMAL = 64;// 拒绝退出局域网


    /**
     * Set on each probe from the ping result alone: true only when ping exits with code 0.
     */
    public static volatile boolean hasNet = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "NetService: onCreate");
        // The first probe runs right away, because the interval's initial delay is 0.
        checkNet();
    }

    public void checkNet() {

        // Each tick blocks until ping exits, and with the one-second wait cap a probe takes about
        // a second. If the probe throws, the error is logged and retryWhen resubscribes five
        // seconds later; this restarts the interval, so the next probe runs at once.
        Observable.interval(0, 5, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        Log.d(TAG, "ping " + IpConstant.getInstance().getPingUrl());
                        // -c 1 sends one packet and -w 1 caps the wait at one second, so an
                        // unanswered probe takes about a second.
                        // The ping tool given at start (system property "smarthome.ping", e.g. a
                        // stand-in for a stand-in cloud) takes the place of the system's.
                        Process process = Runtime.getRuntime().exec(System.getProperty("smarthome.ping", "ping") + " -c 1 -w 1 " + IpConstant.getInstance().getPingUrl());
                        InputStream input = process.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(input));
                        StringBuffer stringBuffer = new StringBuffer();
                        String content = "";
                        // Reading all of the output before waitFor drains the pipe, so ping cannot
                        // stall on a full output buffer.
                        while ((content = in.readLine()) != null) {
                            stringBuffer.append(content);
                        }

                        // Exit code 0 means a reply came back. Any other code counts as the server
                        // being unreachable.
                        int value = process.waitFor();
                        in.close();
                        process.getErrorStream().close();
                        process.destroy();
                        // Wi-Fi and connectivity info are read on every probe but used only when
                        // the ping fails.
                        WifiManager wifiManager = (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(WIFI_SERVICE);
                        final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        final ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(CONNECTIVITY_SERVICE);
                        if (value == 0) {
                            // ping 成功，服务器可达
                            hasNet = true;
                            Log.d(TAG, "与服务器正常连接");
                            return NET_MODE_NORMAL;
                        } else {
                            hasNet = false;
                            // Every failed probe closes all waiting dialogs.
                            WaitingDialogManager.getInstance().closeAll();

                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            // LAN mode is returned only when Wi-Fi info exists, the connected
                            // network is Wi-Fi and cached devices exist; otherwise the result is offline.
                            if (connectionInfo != null && activeNetworkInfo != null && activeNetworkInfo.isConnected()
                                    && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // wifi已连接好
                                // LAN mode needs cached devices. With Wi-Fi connected but a null
                                // or empty cache, the result is offline.
                                List<DeviceInfoCache> allDeviceInfoCache = SmartHomeCacheBusiness.getInstance().getAllDeviceInfoCache();
                                if (allDeviceInfoCache != null && allDeviceInfoCache.size() > 0) { // 有设备数据
                                    Log.d(TAG, "wifi正常，无法连接服务器,networkId: " + connectionInfo.getNetworkId());
                                    return NET_MODE_LAN;
                                }
                                Log.d(TAG, "wifi正常，无法连接服务器,networkId: " + connectionInfo.getNetworkId());
                                return NET_MODE_OFFLINE;
                            } else {// wifi未连接
                                Log.d(TAG, "wifi未连接,无法连接服务器");
                                return NET_MODE_OFFLINE;
                            }
                        }
                    }
                })
                .retryWhen(errors -> errors.doOnNext(e -> Log.e(TAG, "ping failed", e)).delay(5, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Runs on the main thread because of observeOn, so state changes and
                    // DeviceControlBusiness calls happen there, one result at a time.
                    switch (integer) {
                        // When the app is back online from LAN mode, the status is reset, LAN mode
                        // is exited and event 40 is posted. Otherwise a scan in progress is
                        // cancelled through exitLanMode, a refusal is cleared so that a later LAN
                        // result can start a new scan, and the mode becomes normal.
                        case NET_MODE_NORMAL:
                            // app在线
                            if (currentNetMode == NET_MODE_LAN) {
                                // 服务器恢复链接通信正常情况下，隐藏局域网图标
                                Log.d(TAG, "app在线，隐藏局域网图标");
                                currentStatus = NET_STATUS_NORMAL;
                                currentNetMode = NET_MODE_NORMAL;
                                DeviceControlBusiness.getInstance().exitLanMode();
                                EventManage.postEvent(40);
                            } else {
                                Log.d(TAG, "app在线");
                                if (currentStatus == NET_STATUS_SCAN_LAN) {
                                    currentStatus = NET_STATUS_NORMAL;
                                    DeviceControlBusiness.getInstance().exitLanMode();
                                } else if (currentStatus == NET_STATUS_REFUSE_LAN) {
                                    currentStatus = NET_STATUS_NORMAL;
                                }
                                currentNetMode = NET_MODE_NORMAL;
                            }
                            break;
                        case NET_MODE_LAN:
                                // A LAN result starts a gateway scan only once: not while already
                                // in LAN mode, while a scan is running, or after the user refused.
                                // This case changes only currentStatus, never currentNetMode. For
                                // example, with mode NORMAL and status NORMAL, the status becomes
                                // SCAN and the scan starts; the next LAN tick finds status SCAN
                                // and does nothing.
                                if (currentNetMode != NET_MODE_LAN
                                        && currentStatus != NET_STATUS_SCAN_LAN
                                        && currentStatus != NET_STATUS_REFUSE_LAN) {
                                    currentStatus = NET_STATUS_SCAN_LAN;
                                    Log.d(TAG, "开始搜索网关");
                                    DeviceControlBusiness.getInstance().scanGateWayDevice();
                                }
                            break;
                        case NET_MODE_OFFLINE:
                            Log.d(TAG, "app已离线");
                            // Leaving LAN mode while offline undoes it the same way as the online
                            // case. Either way the mode ends up offline.
                            if (currentNetMode == NET_MODE_LAN) {
                                Log.d(TAG, "app已离，隐藏局域网图标");
                                currentStatus = NET_STATUS_NORMAL;
                                currentNetMode = NET_MODE_OFFLINE;
                                DeviceControlBusiness.getInstance().exitLanMode();
                                EventManage.postEvent(40);
                            }
                            currentNetMode = integer;
                            break;
                    }
                });

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it only runs when started.
        return null;
    }
}
