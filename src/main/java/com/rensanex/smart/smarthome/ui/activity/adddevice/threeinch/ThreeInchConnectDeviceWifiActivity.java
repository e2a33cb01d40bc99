/*
 * Configures a three-inch device's Wi-Fi over UDP. After the user returns from the system Wi-Fi
 * settings, it repeatedly sends a signed "scan" message. When a reply carries the expected pid, it
 * stops polling and sends a signed "setWifi" command with the network name and password passed in
 * from the selection screen. A "setWifi" reply with result "1" returns the app to MainActivity
 * after two seconds. The UDPBuild singleton, PollingUtil and a one-thread scheduler are shared
 * across lifecycle callbacks: onStop halts polling and the socket, a scheduled task stops both
 * after 120 seconds, and onDestroy removes the receive callback.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.threeinch;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.device_control.DeviceControlConstant;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpCommandBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpResultBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpScanDeviceBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpStatusBean;
import com.rensanex.smart.smarthome.business.device_control.udp.UDPBuild;
import com.rensanex.smart.smarthome.business.device_control.util.SignUtil;
import com.rensanex.smart.smarthome.business.device_control.util.UdpMessageSessionId;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.rensanex.smart.smarthome.util.PollingUtil;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ThreeInchConnectDeviceWifiActivity extends BaseActivity {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    /**
     * Single-thread scheduler used only for the 120-second stop timer; onDestroy shuts it down.
     */
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    private ScheduledFuture<?> stopScanFuture;
    private Runnable runnable;
    private UDPBuild udpBuild;
    private PollingUtil pollingUtil;
    private String wifiName;
    private String wifiPwd;
    /**
     * Both command builders share this map and each clears it before filling, so the scan keys
     * (pid, ip) never reach a setWifi payload and the name and password never reach a scan
     * payload.
     */
    private Map<String, Object> payloadMap = new HashMap<>();
    /**
     * Set when the user leaves for the Wi-Fi settings page. onResume starts scanning only while it
     * is true, so the first display and unrelated resumes do nothing.
     */
    private boolean goWifi = false;
    /**
     * Last JSON sent, kept so the receive callback can drop its own message when it comes back on
     * the socket.
     */
    private String sendJson;
    private String phoneIp;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_inch_connect_device_wifi;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.go_to_set_wifi));
        // Extras put by ThreeInchWifiSelectActivity; they are sent unchanged in the setWifi
        // payload.
        wifiName = getIntent().getStringExtra("wifi_name");
        wifiPwd = getIntent().getStringExtra("wifi_pwd");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!goWifi) return;
        // The IP is read after returning from settings, so it reflects the network the phone
        // joined there. Resetting goWifi afterwards means later resumes do not restart scanning
        // unless the button is pressed again.
        phoneIp = getIp();
        initScan();
        goWifi = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (runnable != null && pollingUtil != null) {
            // Stopping polling and the socket on every onStop means leaving for settings again
            // ends the current scan; initScan rebuilds both on the next qualifying resume.
            pollingUtil.endPolling(runnable);
        }
        if (udpBuild != null) {
            udpBuild.stopUDPSocket();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
        }
        if (udpBuild != null) {
            // The callback was registered under the class's simple name, so the same key removes
            // it.
            udpBuild.removeCallback(this.getClass().getSimpleName());
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_set_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_set_wifi:
                goWifi = true;
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            default:
                break;
        }

    }

    private void initScan() {
        // 2分钟后停止扫
        if (stopScanFuture != null) {
            // Cancels the earlier timer when the user returns again, so each scan gets a fresh
            // 120-second window; passing false lets a stop task that is already running finish.
            stopScanFuture.cancel(false);
        }
        stopScanFuture = mScheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                // pollingUtil and udpBuild are both assigned further down in initScan, long before
                // this fires 120 seconds later.
                runOnUiThread(() -> {
                    pollingUtil.endPolling(runnable);
                    udpBuild.stopUDPSocket();
                });
            }
        }, 120L, TimeUnit.SECONDS);

        udpBuild = UDPBuild.getUdpBuild();
        // The port is set on the singleton before the callback and polling start, so scan messages
        // use the scan port.
        UDPBuild.getUdpBuild().setUDP_PORT(DeviceControlConstant.SOCKET_UDP_SCAN_PORT);
        udpBuild.addUdpReceiveCallback(this.getClass().getSimpleName(), (socketType, message) -> {
            try {
                String receiveMessage = new String(socketType.getData(), 0, socketType.getLength());
                // Drops the echo of the command just sent. Any other text is parsed as JSON, and a
                // parse failure or a missing "function" key lands in the catch below.
                if (sendJson.equals(receiveMessage)) return;
                // 获取是什么命令， 根据不同命令应答，进行不同的响应
                JSONObject jsonObject = new JSONObject(receiveMessage);
                String functionName = jsonObject.getString("function");
                switch (functionName) {
                    case "scan":
                        // 扫描指令
                        // 找到设备后发送 wifi 配置
                        UdpResultBean<UdpScanDeviceBean> scanBean = new Gson().fromJson(receiveMessage, new TypeToken<UdpResultBean<UdpScanDeviceBean>>() {
                        }.getType());
                        // Only a reply whose payload pid equals the pid sent in the scan is
                        // accepted. Polling ends first so no further scans interleave with the
                        // setWifi exchange.
                        if (scanBean != null && scanBean.getPayload() != null && scanBean.getPayload().getPid().equals("a4c49be82f124ffb8c130312d4cf71d5")) {
                            if (runnable != null && pollingUtil != null) {
                                pollingUtil.endPolling(runnable);
                            }
                            // 发送配置 wifi 指令
                            sendWifiCMD(scanBean.getPayload().getDeviceId());
                        }
                        break;
                    case "setWifi":
                        // 发送配置wifi
                        UdpResultBean<UdpStatusBean> wifiBean = JsonUtil.fromJson(receiveMessage, new TypeToken<UdpResultBean<UdpStatusBean>>() {
                        }.getType());
                        if (wifiBean != null && wifiBean.getPayload() != null) {
                            // Only the string "1" counts as success; a null or other result shows
                            // the failure toast, and a reply with no payload shows nothing.
                            if (wifiBean.getPayload().getResult() != null && wifiBean.getPayload().getResult().equals("1")) {
                                ToastUtils.show(R.string.set_device_net_success);
                                // 配网成功 跳转主页
                                if (tvTittle != null) {
                                    // The 2000 ms delay leaves the success toast visible before
                                    // every activity is finished back to the main screen. The null
                                    // check skips this once the views are unbound.
                                    tvTittle.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppManager.getAppManager().finishAllToMain();
                                            jumpActivity(MainActivity.class);
                                            EventManage.postEvent(15);
                                        }
                                    }, 2000);
                                }
                            } else {
                                ToastUtils.show(R.string.set_device_net_fail);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // runnable is stored so onStop and the stop timer can end this same polling.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        runnable = () -> sendScanCMD();
        pollingUtil.startPolling(runnable, 10000, true);
    }


    /**
     * 发送 scan 指令
     */
    private void sendScanCMD() {
        UdpCommandBean<Map<String, Object>> sendBean = new UdpCommandBean<>();

        sendBean.setFunction("scan");
        sendBean.setFd(1);
        sendBean.setMessageId(UdpMessageSessionId.getInstance().getMessageId());
        sendBean.setSessionId(UdpMessageSessionId.getInstance().getSessionId());
        sendBean.setVersion("1.0.0");
        sendBean.setSourceUuid(UdpMessageSessionId.getInstance().getSourceUuid());
        sendBean.setSignMethod("md5");
        sendBean.setTimestamp(System.currentTimeMillis());

        payloadMap.clear();
        // The same pid literal that scan replies are matched against. The ip and port tell the
        // device where to answer; ip is an empty string when Wi-Fi was off.
        payloadMap.put("pid", "a4c49be82f124ffb8c130312d4cf71d5");
        payloadMap.put("ip", phoneIp);
        payloadMap.put("port", DeviceControlConstant.SOCKET_UDP_SCAN_RECEIVE_PORT);

        sendBean.setPayload(payloadMap);

        // The signed JSON is both sent and stored in sendJson for echo filtering.
        sendJson = SignUtil.sign(sendBean);
        udpBuild.sendMessage(sendJson);
    }

    /**
     * 发送 配置 wifi 命令
     */
    private void sendWifiCMD(long deviceId) {
        UdpCommandBean<Map<String, Object>> sendBean = new UdpCommandBean<>();

        sendBean.setFunction("setWifi");
        sendBean.setFd(1);
        sendBean.setMessageId(UdpMessageSessionId.getInstance().getMessageId());
        sendBean.setSessionId(UdpMessageSessionId.getInstance().getSessionId());
        sendBean.setVersion("1.0.0");
        sendBean.setSourceUuid(UdpMessageSessionId.getInstance().getSourceUuid());
        sendBean.setSignMethod("md5");
        // The deviceId taken from the scan reply addresses this command to that one device.
        sendBean.setDestUuid(deviceId);
        sendBean.setTimestamp(System.currentTimeMillis());


        payloadMap.clear();
        payloadMap.put("name", wifiName);
        payloadMap.put("password", wifiPwd);
        payloadMap.put("port", DeviceControlConstant.SOCKET_UDP_SCAN_RECEIVE_PORT);

        sendBean.setPayload(payloadMap);

        sendJson = SignUtil.sign(sendBean);
        udpBuild.sendMessage(sendJson);
    }

    /**
     * @return 获取手机当前（wifi）的IP地址
     */
    private String getIp() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        boolean wifiOpen = wifiManager.isWifiEnabled();
        if (wifiOpen) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // 获取32位整型IP地址
            int ipAddress = wifiInfo.getIpAddress();
            //返回整型地址转换成“*.*.*.*”地址
            return intToIp(ipAddress);
        }
        // An empty string when Wi-Fi is disabled; the scan payload then carries an empty ip.
        return "";
    }

    /**
     * 将整型IP地址转化为字符型IP地址
     */
    private String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }
}
