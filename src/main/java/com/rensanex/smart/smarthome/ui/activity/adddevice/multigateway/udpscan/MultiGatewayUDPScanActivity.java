/*
 * Scans the local network for gateways by sending a signed "scan" UDP command through the shared
 * UDPBuild on a PollingUtil loop, and collects the replies into a three-column grid with no
 * repeated device ids. Replies arrive on the UDPBuild callback and are handed to the UI thread,
 * which alone changes udpScanDeviceBeans and addedKey. A one-shot two-minute timer ends the scan
 * and shows the empty view with a retry button if nothing was found. Tapping a gateway asks for
 * confirmation and then opens the bind screen; the top-right icon opens the QR scan screen
 * instead.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.udpscan;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.GatewayUDPScanAdapter;
import com.rensanex.smart.smarthome.business.device_control.DeviceControlConstant;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpCommandBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpResultBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpScanDeviceBean;
import com.rensanex.smart.smarthome.business.device_control.udp.UDPBuild;
import com.rensanex.smart.smarthome.business.device_control.util.SignUtil;
import com.rensanex.smart.smarthome.business.device_control.util.UdpMessageSessionId;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind.MultiGatewayBindActivity;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.rensanex.smart.smarthome.util.PollingUtil;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MultiGatewayUDPScanActivity extends BaseActivity {
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_scan_anim)
    ImageView iv_scan_anim;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    @BindView(R.id.ll_device)
    LinearLayout ll_device;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rcv_scan_result)
    RecyclerView rcv_scan_result;
    /**
     * Last command JSON sent; the receive callback compares every packet with it.
     */
    private String sendJson;
    /**
     * Backing list handed to the adapter and changed only inside runOnUiThread blocks.
     */
    private List<UdpScanDeviceBean> udpScanDeviceBeans = new ArrayList<>();
    private Animation animation;
    private PollingUtil pollingUtil;
    private Runnable runnable;
    private UDPBuild udpBuild;
    private String phoneIp;
    /**
     * Single-thread scheduler used only for the two-minute scan timeout; onDestroy shuts it down.
     */
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    /**
     * Reused for every send and cleared at the start of each one.
     */
    private Map<String, Object> payloadMap = new HashMap<>();
    private GatewayUDPScanAdapter deviceScanAdapter;

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_udp_scan;
    }

    @Override
    protected void initView() {
        super.initView();
        rl_toolbar.setBackgroundColor(getColor(R.color.F2F2F6));
        tvTittle.setText(getString(R.string.add_device));
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setImageResource(R.mipmap.ic_home_menu_scan);
        // Read once per screen; an empty string when Wi-Fi is off, and that value is still sent as
        // the reply address.
        phoneIp = getIp();

        // Runs before deviceScanAdapter is assigned; its callbacks reach the adapter only through
        // runOnUiThread.
        initScan();
        // Spins the scan icon about its own centre, one turn per 1000 ms, repeating until
        // clearAnimation is called.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        iv_scan_anim.startAnimation(animation);
        //网关列表
        deviceScanAdapter = new GatewayUDPScanAdapter(udpScanDeviceBeans);
        rcv_scan_result.setLayoutManager(new GridLayoutManager(this, 3));
        rcv_scan_result.setAdapter(deviceScanAdapter);
        deviceScanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The confirm callback reads the item at the clicked position and passes its id and
            // name to the bind screen.
            TipDialog tipDialog = new TipDialog(this, () -> {
                Intent intent = new Intent(this, MultiGatewayBindActivity.class);
                intent.putExtra("deviceId", udpScanDeviceBeans.get(position).getDeviceId());
                intent.putExtra("deviceName", udpScanDeviceBeans.get(position).getDeviceName());
                startActivity(intent);
            });
            // Fills the literal "DeviceName" token in the string resource with the tapped
            // gateway's name.
            tipDialog.setText(getString(R.string.tips_add_gateway).replace("DeviceName", udpScanDeviceBeans.get(position).getDeviceName()));
            tipDialog.setTitleText(getString(R.string.add_gateway));
            tipDialog.show();
        });
        // Shown whenever the list is empty; its button restarts the scan (see getEmptyView).
        deviceScanAdapter.setEmptyView(getEmptyView());
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // Opens the QR scanner with an empty child list, "0" for both ids and addMode 3.
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra("knxChildListBeanList", new ArrayList<>());
                intent.putExtra("deviceId","0");
                intent.putExtra("productClassId","0");
                intent.putExtra("addMode",3);
                startActivity(intent);
                break;
        }
    }

    /**
     * Device ids already in the list, so a gateway answering several scan rounds is shown once.
     */
    private final List<Long> addedKey = new ArrayList<>();

    private void initScan() {
        // Fires once, 120 seconds after the scan starts. Only when no gateway has answered does it
        // switch to the empty view and stop polling and the socket; if any answered, polling keeps
        // going.
        mScheduledExecutorService.schedule(new Runnable() {
            public void run() {
                runOnUiThread(() -> {
                    if (udpScanDeviceBeans.size() <= 0) {
                        iv_scan_anim.clearAnimation();
                        ll_scan.setVisibility(View.GONE);
                        ll_device.setVisibility(View.VISIBLE);
                        udpScanDeviceBeans.clear();
                        deviceScanAdapter.setNewData(udpScanDeviceBeans);
                        pollingUtil.endPolling(runnable);
                        udpBuild.stopUDPSocket();
                    }
                });
            }
        },  2 * 60L, TimeUnit.SECONDS);
        udpBuild = UDPBuild.getUdpBuild();
        // The port is set on the singleton before the callback is registered and before the first
        // send.
        UDPBuild.getUdpBuild().setUDP_PORT(DeviceControlConstant.SOCKET_UDP_SCAN_PORT);
        // Registered under this class name; onDestroy removes it under the same key.
        udpBuild.addUdpReceiveCallback("MultiGatewayUDPScanActivity", (datagramPacket, s) -> {
            try {
                // Only getLength() bytes are decoded, because the packet buffer can be longer than
                // the message.
                String json = new String(datagramPacket.getData(), 0, datagramPacket.getLength());
                // A packet equal to the command just sent is skipped, so it is never parsed as a
                // reply.
                if (!sendJson.equals(json)) {
                    //解析网关扫描结果
                    UdpResultBean<UdpScanDeviceBean> resultBean = new Gson().fromJson(json, new TypeToken<UdpResultBean<UdpScanDeviceBean>>() {
                    }.getType());
                    if (null != resultBean) {
                        if (null != resultBean.getPayload()) {
                            UdpScanDeviceBean udpScanDeviceBean = resultBean.getPayload();
                            runOnUiThread(() -> {
                                // Both the check and the add run on the UI thread, so addedKey and
                                // the list change in step.
                                if (!addedKey.contains(udpScanDeviceBean.getDeviceId())) {
                                    addedKey.add(udpScanDeviceBean.getDeviceId());
                                    udpScanDeviceBeans.add(udpScanDeviceBean);
                                }
                            });
                        }
                    }
                    // Posted from the same thread after the add above, so it runs later and its
                    // count already includes this reply. The adapter is refreshed even when the
                    // packet had no payload.
                    runOnUiThread(() -> {
                        if (udpScanDeviceBeans.size() > 0) {
                            iv_scan_anim.clearAnimation();
                            ll_scan.setVisibility(View.GONE);
                            ll_device.setVisibility(View.VISIBLE);
                        }
                        deviceScanAdapter.setNewData(udpScanDeviceBeans);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Polling runs on the main looper, so sendScanCMD runs on the UI thread with an interval
        // of 10000.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        runnable = () -> sendScanCMD();
        pollingUtil.startPolling(runnable, 10000, true);
    }

    /**
     * Returns "" if Wi-Fi is disabled; otherwise it formats the connection's integer IPv4 address.
     */
    private String getIp() {
        WifiManager wm = (WifiManager)
                getApplicationContext().getSystemService(WIFI_SERVICE);
        //判断wifi是否开启
        if (!wm.isWifiEnabled()) {
            return "";
        }

        WifiInfo wi = wm.getConnectionInfo();
        //获取32位整型IP地址
        int ipAdd = wi.getIpAddress();
        //把整型地址转换成“*.*.*.*”地址
        return intToIp(ipAdd);

    }

    /**
     * The lowest byte is the first octet: 0x0101A8C0 gives 192.168.1.1. The mask on the last shift
     * drops the sign bits that >> copies in for negative values.
     */
    private String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Builds a scan for every product ("pid" = "all") with this phone's IP and receive port as the
     * reply address, signs it with MD5 through SignUtil and broadcasts it.
     */
    private void sendScanCMD() {
        UdpCommandBean<Map<String, Object>> udpCommandBean = new UdpCommandBean<>();
        udpCommandBean.setFunction("scan");
        udpCommandBean.setFd(1);
        udpCommandBean.setMessageId(UdpMessageSessionId.getInstance().getMessageId());
        udpCommandBean.setSessionId(UdpMessageSessionId.getInstance().getSessionId());
        udpCommandBean.setVersion("1.0.0");
        udpCommandBean.setSourceUuid(UdpMessageSessionId.getInstance().getSourceUuid());
        udpCommandBean.setSignMethod("md5");
        udpCommandBean.setTimestamp(System.currentTimeMillis());
        payloadMap.clear();
        payloadMap.put("pid", "all");
        payloadMap.put("ip", phoneIp);
        payloadMap.put("port", DeviceControlConstant.SOCKET_UDP_SCAN_RECEIVE_PORT);
        udpCommandBean.setPayload(payloadMap);
        String json = SignUtil.sign(udpCommandBean);
        // Stored before sending, so an echo of this exact command is already recognised when it
        // arrives.
        sendJson = json;
        udpBuild.sendMessage(json);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen resumes polling, as the retry button does.
        pollingUtil.startPolling(runnable, 10000, true);
    }

    /**
     * Polling and the socket stop whenever the screen leaves view. onRestart resumes polling on
     * return, and the next send reopens the socket.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pollingUtil.endPolling(runnable);
        udpBuild.stopUDPSocket();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow cancels the pending timeout so it cannot touch views after the screen is
        // gone.
        if (null != mScheduledExecutorService) {
            mScheduledExecutorService.shutdownNow();
        }
        if (udpBuild != null) {
            // Unregisters from the shared UDPBuild so later packets no longer reach this activity.
            udpBuild.removeCallback("MultiGatewayUDPScanActivity");
        }
    }

    /**
     * Builds the empty-state view whose retry button restarts the spinner, shows the scanning
     * panel and restarts polling; the two-minute timeout is not scheduled again.
     */
    private View getEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button button = view.findViewById(R.id.btn_add_advice);
        button.setText(R.string.device_scan_retry);
        TextView textView = view.findViewById(R.id.tv_tip);
        button.setOnClickListener(v -> {
            iv_scan_anim.startAnimation(animation);
            iv_scan_anim.setVisibility(View.VISIBLE);
            ll_scan.setVisibility(View.VISIBLE);
            ll_device.setVisibility(View.GONE);
            pollingUtil.startPolling(runnable, 10000, true);
        });
        return view;
    }
}
