/*
 * Shows an add-device screen with a category menu, a three-column product grid filled through the
 * presenter, and a UDP scan for gateways on the local network. initScan registers a receive
 * callback on the UDPBuild instance and polls sendScanCMD. Replies are parsed, deduplicated by
 * device id on the main thread and shown in a horizontal list. A one-shot 120-second task switches
 * to an empty state if nothing has answered by then. The menu and grid follow each other through
 * each section's class position, and tapping a product picks the next screen from its add mode and
 * the loaded gateway list.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.AddDeviceMenuAdapter;
import com.rensanex.smart.smarthome.adapter.AddDeviceRightAdapter;
import com.rensanex.smart.smarthome.adapter.GatewayAutoScanAdapter;
import com.rensanex.smart.smarthome.bean.AddDeviceListBean;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.bean.KnxListBean;
import com.rensanex.smart.smarthome.business.device_control.DeviceControlConstant;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpCommandBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpResultBean;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpScanDeviceBean;
import com.rensanex.smart.smarthome.business.device_control.udp.UDPBuild;
import com.rensanex.smart.smarthome.business.device_control.util.SignUtil;
import com.rensanex.smart.smarthome.business.device_control.util.UdpMessageSessionId;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind.MultiGatewayBindActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.child.MultiGatewayChildBindActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.udpscan.MultiGatewayUDPScanActivity;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.rensanex.smart.smarthome.util.PollingUtil;
import com.rensanex.smart.smarthome.util.Utils;
import com.rensanex.smart.smarthome.view.dialog.ChooseKnxDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements the presenter's view callbacks; every result callback dismisses the waiting dialog
 * opened in initData.
 */
public class AddDeviceActivity extends MVPBaseActivity<AddDeviceContract.View, AddDevicePresenter> implements AddDeviceContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rv_menu)
    RecyclerView rv_menu;
    @BindView(R.id.rv_device)
    RecyclerView rv_device;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.iv_scan_anim)
    ImageView iv_scan_anim;
    @BindView(R.id.tv_scan_state)
    TextView tv_scan_state;
    @BindView(R.id.tv_scan_tips)
    TextView tv_scan_tips;
    @BindView(R.id.ll_result_list)
    LinearLayout ll_result_list;
    @BindView(R.id.tv_scan_result)
    TextView tv_scan_result;
    @BindView(R.id.rcv_scan_result)
    RecyclerView rcv_scan_result;
    @BindView(R.id.tv_re_scan)
    TextView tv_re_scan;
    @BindView(R.id.iv_scan_empty)
    ImageView iv_scan_empty;
    @BindView(R.id.ll_scan_state)
    LinearLayout ll_scan_state;

    /**
     * Instance from the static UDPBuild.getUdpBuild() accessor, used both to send scan broadcasts
     * and to stop the socket.
     */
    private UDPBuild udpBuild;
    private PollingUtil pollingUtil;
    /**
     * Polled task that only calls sendScanCMD; the same instance must be passed to startPolling
     * and endPolling.
     */
    private Runnable runnable;
    /**
     * Found gateways; this list object is handed to autoScanAdapter and is only changed on the
     * main thread.
     */
    private List<UdpScanDeviceBean> udpScanDeviceBeans = new ArrayList<>();
    private Animation animation;
    private GatewayAutoScanAdapter autoScanAdapter;

    private AddDeviceRightAdapter addDeviceListAdapter;
    private AddDeviceMenuAdapter addDeviceMenuAdapter;
    private List<String> menuList = new ArrayList<>();

    /**
     * Same list object the grid adapter was built with, so deviceRightList refills it in place
     * rather than replacing it.
     */
    private List<AddDeviceListBean.ClassListBeanSection> rightDeviceList = new ArrayList<>();

    /**
     * Index of the menu row last tapped.
     */
    private int currentPosition;
    /**
     * True after the user touches the grid, false after a menu tap, so only finger scrolls move
     * the menu highlight.
     */
    private boolean isScroll;
    private GridLayoutManager gridLayoutManager;
    private int addMode;

    /**
     * Product id of the last tapped item that needs a gateway, read later by the gateway-choice
     * dialog callback.
     */
    private String productId = "";

    private List<KnxChildListBean> knxChildListBeanList = new ArrayList<>();

    /**
     * Gateways returned by getGatewayList; its size decides whether a product tap asks for a
     * gateway, uses the only one, or sends the user to bind one.
     */
    private List<KnxListBean> knxListBeans = new ArrayList<>();

    /**
     * Single-thread scheduler that only runs the 120-second empty-state check; shut down in
     * onDestroy.
     */
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    private String phoneIp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initView() {
        super.initView();

        tvTittle.setText(getString(R.string.add_device));
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setImageResource(R.mipmap.ic_home_menu_scan);

        // Read before initScan so the first scan command already carries the phone's address.
        phoneIp = getIp();
        initScan();

        // Tapping the title reloads the device catalogue from the presenter.
        tvTittle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getDeviceList(AddDeviceActivity.this);
            }
        });

        //旋转动画
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        //无限旋转
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        // Starts the spinner at once because the scan begins in initScan above.
        iv_scan_anim.startAnimation(animation);

        autoScanAdapter = new GatewayAutoScanAdapter(udpScanDeviceBeans);
        rcv_scan_result.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcv_scan_result.setAdapter(autoScanAdapter);

        gridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_device.setLayoutManager(gridLayoutManager);
        addDeviceListAdapter = new AddDeviceRightAdapter(rightDeviceList);
        rv_device.setAdapter(addDeviceListAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_menu.setLayoutManager(linearLayoutManager);
        addDeviceMenuAdapter = new AddDeviceMenuAdapter(menuList);
        rv_menu.setAdapter(addDeviceMenuAdapter);

        // Returning false lets the editor keep its default search-action handling after the
        // keyboard is hidden.
        ed_search.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(this);
            }
            return false;
        });
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends the whole current text to the presenter, which answers
                // through deviceRightList.
                if (mPresenter != null) {
                    mPresenter.getSearchDevices(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initLinkageListener();

        // The position is resolved again inside the confirm callback, so it reads whatever gateway
        // is at that index when the user confirms.
        autoScanAdapter.setOnItemClickListener((adapter, view, position) -> {
            TipDialog normalDialog = new TipDialog(AddDeviceActivity.this, () -> {
                Intent intent = new Intent(AddDeviceActivity.this, MultiGatewayBindActivity.class);
                intent.putExtra("deviceId", udpScanDeviceBeans.get(position).getDeviceId());
                intent.putExtra("deviceName", udpScanDeviceBeans.get(position).getDeviceName());
                startActivity(intent);
            });
            // The string resource holds the literal placeholder DeviceName, which is replaced with
            // the tapped gateway's name.
            normalDialog.setText(getString(R.string.tips_add_gateway).replace("DeviceName", udpScanDeviceBeans.get(position).getDeviceName()));
            normalDialog.setTitleText(getString(R.string.add_gateway));
            normalDialog.show();
        });

    }

    @Override
    protected void initData() {
        super.initData();
        showWaitingDialog(this);
        mPresenter.getDeviceList(this);
        mPresenter.getGatewayList(this);
    }

    /**
     * Sets the scan port, registers the receive callback and starts polling; the timeout task is
     * scheduled once per activity instance, so the re-scan button does not schedule it again.
     */
    private void initScan() {

        // After 120 s without any gateway found, show the empty state and stop scanning
        mScheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // Only acts when nothing was found; if any gateway answered in time, polling
                    // keeps running.
                    if (udpScanDeviceBeans.size() <= 0) {
                        ll_scan_state.setVisibility(View.VISIBLE);
                        iv_scan_anim.clearAnimation();
                        iv_scan_anim.setVisibility(View.GONE);
                        ll_result_list.setVisibility(View.GONE);
                        iv_scan_empty.setVisibility(View.VISIBLE);
                        tv_re_scan.setVisibility(View.VISIBLE);
                        tv_scan_state.setTextColor(getColor(R.color.color_FEB946));
                        tv_scan_state.setText(R.string.tips_device_scaning_empty);
                        tv_scan_tips.setText(R.string.tips_device_scan_hand);
                        pollingUtil.endPolling(runnable);
                        udpBuild.stopUDPSocket();
                    }
                });
            }
        }, 120, TimeUnit.SECONDS);

        udpBuild = UDPBuild.getUdpBuild();
        // The port is set on the accessor result before the callback is registered and before the
        // first send.
        UDPBuild.getUdpBuild().setUDP_PORT(DeviceControlConstant.SOCKET_UDP_SCAN_PORT);
        // The key "AddDeviceActivity" must match the one removed in onDestroy.
        udpBuild.addUdpReceiveCallback("AddDeviceActivity", (packet, type) -> {
            try {
                // Decodes only the received length of the packet buffer.
                String result = new String(packet.getData(), 0, packet.getLength());
                if (sendJson.equals(result)) return;//去掉自己
                UdpResultBean<UdpScanDeviceBean> udpResultBean = new Gson().fromJson(result, new TypeToken<UdpResultBean<UdpScanDeviceBean>>() {
                }.getType());
                if (udpResultBean != null && udpResultBean.getPayload() != null) {
                    UdpScanDeviceBean payload = udpResultBean.getPayload();
                    // Deduplication runs on the main thread, and because both runnables are posted
                    // in order from this thread it finishes before the refresh below reads the
                    // list.
                    runOnUiThread(() -> {
                        if (!addedKey.contains(payload.getDeviceId())) {
                            addedKey.add(payload.getDeviceId());
                            udpScanDeviceBeans.add(payload);
                        }
                    });
                }

                runOnUiThread(() -> {

                    // Once at least one gateway is listed, the scanning state is swapped for the
                    // result row.
                    if (udpScanDeviceBeans.size() > 0) {
                        ll_scan_state.setVisibility(View.GONE);
                        iv_scan_anim.clearAnimation();
                        iv_scan_anim.setVisibility(View.GONE);
                        ll_result_list.setVisibility(View.VISIBLE);
                        iv_scan_empty.setVisibility(View.GONE);
                        tv_re_scan.setVisibility(View.GONE);
                    }

                    autoScanAdapter.setNewData(udpScanDeviceBeans);
                });

            } catch (Exception e) {
                // Malformed packets are only logged, so one bad reply does not stop the scan.
                e.printStackTrace();
            }
        });

        // The handler is bound to the main looper, so sendScanCMD runs on the UI thread.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        runnable = () -> sendScanCMD();
        // Polls with an interval argument of 10000 ms and true as the third flag.
        pollingUtil.startPolling(runnable, 10000, true);

    }

    /**
     * Returns an empty string when Wi-Fi is disabled; sendScanCMD also sends an empty string if
     * the address is null.
     */
    private String getIp() {
        String ip = "";
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        if (wm.isWifiEnabled()) {
            WifiInfo wifiInfo = wm.getConnectionInfo();
            ip = intToIp(wifiInfo.getIpAddress());
        }
        return ip;
    }

    private String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Last signed command sent; the receive callback compares each packet with it to drop the
     * phone's own broadcast.
     */
    private String sendJson;
    /**
     * Reused across polls and cleared each time, so no key from an earlier scan survives.
     */
    private Map<String, Object> payloadMap = new HashMap<>();

    /**
     * Builds a scan command with pid "all", the phone address and the port gateways should reply
     * to, signs it and broadcasts it.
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
        payloadMap.put("ip", phoneIp == null ? "" : phoneIp);
        payloadMap.put("port", DeviceControlConstant.SOCKET_UDP_SCAN_RECEIVE_PORT);

        udpCommandBean.setPayload(payloadMap);
        // Stored before sending, so an echo of this exact string arriving afterwards is
        // recognised.
        sendJson = SignUtil.sign(udpCommandBean);
        udpBuild.sendMessage(sendJson);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen resumes polling, as the re-scan button does.
        pollingUtil.startPolling(runnable, 10000, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling and the socket stop whenever the screen leaves the foreground.
        pollingUtil.endPolling(runnable);
        udpBuild.stopUDPSocket();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScheduledExecutorService != null) {
            // shutdownNow cancels the pending 120-second task if it has not run yet.
            mScheduledExecutorService.shutdownNow();
        }
        if (udpBuild != null) {
            // The UDPBuild instance outlives this screen, so the callback is removed to stop it
            // from touching destroyed views.
            udpBuild.removeCallback("AddDeviceActivity");
        }
    }

    /**
     * Device ids already shown, checked before adding a reply so a gateway answering every poll
     * appears once.
     */
    private final List<Long> addedKey = new ArrayList<>();

    @OnClick({R.id.iv_add, R.id.iv_back, R.id.tv_re_scan})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:

                // The scan icon opens ScanActivity with device and class ids "0" and add mode 3,
                // the same extras the grid's mode 3 uses.
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra("knxChildListBeanList", (Serializable) knxChildListBeanList);
                intent.putExtra("deviceId", "0");
                intent.putExtra("productClassId", "0");
                intent.putExtra("addMode", 3);
                startActivity(intent);

                break;
            case R.id.iv_back:
                finish();
                break;
            // Resets the scan UI to its in-progress look and restarts polling.
            case R.id.tv_re_scan:
                tv_scan_state.setTextColor(getColor(R.color.color_666666));
                tv_scan_state.setText(R.string.tips_device_scaning);
                tv_scan_tips.setText(R.string.tips_device_scan_net);

                ll_scan_state.setVisibility(View.VISIBLE);
                iv_scan_anim.startAnimation(animation);
                iv_scan_anim.setVisibility(View.VISIBLE);

                ll_result_list.setVisibility(View.GONE);
                iv_scan_empty.setVisibility(View.GONE);
                tv_re_scan.setVisibility(View.GONE);

                pollingUtil.startPolling(runnable, 10000, true);

                break;
        }
    }

    /**
     * Links the menu and grid in both directions and routes grid taps by add mode.
     */
    private void initLinkageListener() {

        rv_device.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (gridLayoutManager == null) return;
                // A negative position, as when no item is fully visible, is clamped to 0 before
                // the list lookup.
                int scrollPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                scrollPosition = (scrollPosition < 0) ? 0 : scrollPosition;
                // The size check keeps the lookup inside rightDeviceList when a search has
                // shortened it.
                if (isScroll && rightDeviceList != null && rightDeviceList.size() > scrollPosition) {
                    addDeviceMenuAdapter.setSelection(rightDeviceList.get(scrollPosition).getAddOneClassPosition());
                    addDeviceMenuAdapter.setNewData(menuList);
                }
            }
        });

        rv_device.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks the scroll as user-driven; returning false leaves the touch to the
                // RecyclerView.
                isScroll = true;
                return false;
            }
        });

        addDeviceMenuAdapter.setOnItemClickListener((adapter, view, pos) -> {
            currentPosition = pos;
            addDeviceMenuAdapter.setSelection(currentPosition);
            addDeviceMenuAdapter.setNewData(menuList);

            int index = 0;
            // Cleared before the smooth scroll so the scroll listener does not move the highlight
            // while the grid is moving to the target.
            isScroll = false;
            // Counts sections until the first one of the tapped class; for class positions
            // 0,0,0,1,1,2 and tap 2 the index is 5.
            for (AddDeviceListBean.ClassListBeanSection listBeanSection : rightDeviceList) {
                if (currentPosition != listBeanSection.getAddOneClassPosition()) {
                    index++;
                } else {
                    break;
                }
            }
            MySmoothScroller scroller = new MySmoothScroller(this, true);
            scroller.setTargetPosition(index);
            gridLayoutManager.startSmoothScroll(scroller);
        });

        addDeviceListAdapter.setOnItemClickListener((data) -> {
            addMode = data.getAddMode();
            // Add mode 1 normally opens the gateway UDP scan, but the one product id checked here
            // opens the code scanner instead.
            if (addMode == 1) {
                if (null != data.getProductId() && data.getProductId().equals("a4c49be82f124ffb8c130312d4cf71d5")) {
                    Intent intent = new Intent(getContext(), ScanActivity.class);
                    intent.putExtra("knxChildListBeanList", (Serializable) knxChildListBeanList);
                    intent.putExtra("deviceId", "0");
                    intent.putExtra("productClassId", "0");
                    intent.putExtra("addMode", 3);
                    startActivity(intent);
                } else {
                    jumpActivity(MultiGatewayUDPScanActivity.class);
                }
            } else if (addMode == 3) {
                Intent intentScan = new Intent(this, ScanActivity.class);
                intentScan.putExtra("knxChildListBeanList", (Serializable) knxChildListBeanList);
                intentScan.putExtra("deviceId", "0");
                intentScan.putExtra("productClassId", "0");
                intentScan.putExtra("addMode", 3);
                startActivity(intentScan);
            } else {
                productId = data.getProductId();
                if (knxListBeans.size() == 0) {
                    ToastUtils.show(getString(R.string.before_bind));
                    jumpActivity(MultiGatewayUDPScanActivity.class);
                    return;
                }
                if (knxListBeans.size() == 1) {
                    // With a single gateway the choice dialog is skipped.
                    mPresenter.getUnboundSubset(this, knxListBeans.get(0).getDeviceId(), productId);
                    return;
                }
                // The dialog returns the chosen gateway id; productId is read from the field, so
                // it is the value set just above.
                ChooseKnxDialog chooseAdminTelDialog = new ChooseKnxDialog(this, (deviceId) -> {
                    mPresenter.getUnboundSubset(this, deviceId, productId);
                });
                chooseAdminTelDialog.show();
                chooseAdminTelDialog.setData(knxListBeans);
            }
        });
    }

    /**
     * Smooth scroller that snaps the target item to the top of the grid, with speed set by the
     * isFast flag.
     */
    public static class MySmoothScroller extends LinearSmoothScroller {

        public MySmoothScroller(Activity context, boolean isFast) {
            super(context);
            this.context = context;
            if (isFast) {
                setScrollFast();
            } else {
                setScrollSlowly();
            }
        }

        /**
         * Start value; the constructor always replaces it with 0.06 or 0.6.
         */
        private float MILLISECONDS_PER_INCH = 0.03f;

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return MILLISECONDS_PER_INCH / displayMetrics.density;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START places the target section's first item at the top, which matches the
            // onScrolled lookup of the first visible item.
            return SNAP_TO_START;
        }


        private final Activity context;

        public void setScrollSlowly() {
            MILLISECONDS_PER_INCH = 0.6f;
        }

        public void setScrollFast() {
            MILLISECONDS_PER_INCH = 0.06f;
        }
    }

    @Override
    public void deviceRightList(List<AddDeviceListBean.ClassListBeanSection> deviceList) {
        // Refilled in place so the adapter and scroll listener keep reading the same list.
        rightDeviceList.clear();
        rightDeviceList.addAll(deviceList);
        addDeviceListAdapter.setNewData(rightDeviceList);
    }

    @Override
    public void deviceListResult(List<String> classListNameList, List<AddDeviceListBean.ClassListBean> rightDeviceList) {
        dismissWaittingDialog();
        // Selection resets to the first category for each new catalogue.
        addDeviceMenuAdapter.setSelection(0);
        addDeviceMenuAdapter.setNewData(classListNameList);
        // Mirrored into menuList because the menu click and scroll handlers pass menuList to
        // setNewData.
        menuList.clear();
        menuList.addAll(classListNameList);
    }

    @Override
    public void deviceMapResult(Map<Integer, List<AddDeviceListBean.ClassListBean>> data) {
        dismissWaittingDialog();
    }

    @Override
    public void deviceListResultFail(String msg) {
        dismissWaittingDialog();
    }

    @Override
    public void gateWayListSuccess(List<KnxListBean> data) {
        dismissWaittingDialog();
        knxListBeans.clear();
        // A null result leaves the list empty, so product taps send the user to bind a gateway.
        if (null != data) knxListBeans.addAll(data);
    }

    @Override
    public void gateWayListFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void getUnboundSubsetResult(List<KnxChildListBean> data, String deviceId) {
        dismissWaittingDialog();

        // With no unbound children there is nothing to bind, so a toast is shown and the screen
        // stays put.
        if (data == null || data.size() == 0) {
            ToastUtils.show(getString(R.string.device_no_child));
            return;
        }
        Intent intent = new Intent(this, MultiGatewayChildBindActivity.class);
        // The gateway id comes back with the result, so it matches the gateway that was queried.
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("knxChildListBeanList", (Serializable) data);
        startActivity(intent);
    }

    @Override
    public void getUnboundSubsetFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

}
