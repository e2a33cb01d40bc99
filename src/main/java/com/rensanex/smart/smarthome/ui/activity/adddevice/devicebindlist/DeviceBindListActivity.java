/*
 * Lets the user pick child devices from a three-column grid, bind them, and then wait for the bind
 * outcome, which ends in success, failure or a 120-second timeout. The device list comes from the
 * launching intent, or it is rebuilt from a device-info query. That query runs at start when
 * deviceIds is passed, or after a scanned code is decoded in onActivityResult. Pressing next needs
 * a token from the presenter. It then sends either a single-device or a subset bind request,
 * repeatedly requests the bind result through a PollingUtil, shows a countdown and schedules a
 * task that sets timeout. Presenter callbacks then open the success screen, open the fail screen
 * or restore the selection view.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.KnxChildDeviceListAdapter;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.bean.DeviceBasicBean;
import com.rensanex.smart.smarthome.bean.IndoorStationBean;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.Base64Util;
import com.rensanex.smart.smarthome.util.PollingUtil;
import com.rensanex.smart.smarthome.util.timer.ExTimerManage;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DeviceBindListActivity extends MVPBaseActivity<DeviceBindListContract.View, DeviceBindListPresenter> implements DeviceBindListContract.View{

    private static final String TAG = "DeviceBindListActivity";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_go_back)
    TextView tvGoBack;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_deviceList)
    LinearLayout ll_deviceList;
    private KnxChildDeviceListAdapter knxDeviceListAdapter;
    /**
     * Backs the adapter and all selection logic. initData replaces it with the intent's list, and
     * deviceBasicInfoResult clears and refills it in place.
     */
    private List<KnxChildListBean> knxChildListBeanList = new ArrayList<>();
    /**
     * A single-thread scheduler used only for the timeout task; onDestroy shuts it down.
     */
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    private PollingUtil pollingUtil;
    private String mToken;
    private int addMode;
    private Runnable runnable;
    /**
     * Number of devices chosen in the last bind request; bindResult treats a result list of
     * exactly this size as complete.
     */
    private int count;
    /**
     * The pending timeout task, or null when none is pending. Repeated presses check it so they do
     * not schedule a second one.
     */
    private ScheduledFuture<?> schedule;
    /**
     * Set on the scheduler thread after 120 seconds and read in bindResult. Nothing in this class
     * sets it back to false.
     */
    private boolean timeout;
    private String deviceId;
    private String deviceIds;
    private String productClassId;
    private boolean initFlag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_child_device_list;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!initFlag){
            if(knxChildListBeanList.size()<=0){
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        deviceIds = intent.getStringExtra("deviceIds");
        productClassId = intent.getStringExtra("productClassId");
        addMode = intent.getIntExtra("addMode",0);
        // initData uses knxDeviceListAdapter right after this, so initView must already have
        // created the adapter (with the empty starting list).
        knxChildListBeanList = (List<KnxChildListBean>) intent.getSerializableExtra("knxChildListBeanList");
        knxDeviceListAdapter.setNewData(knxChildListBeanList);
        // Tapping a tile flips its isChoose flag. The full redraw keeps every tile in step with
        // the list.
        knxDeviceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (knxChildListBeanList.get(position).isChoose()) {
                knxChildListBeanList.get(position).setChoose(false);
            } else {
                knxChildListBeanList.get(position).setChoose(true);
            }
            knxDeviceListAdapter.notifyDataSetChanged();
        });
        // The token is requested now. getTokenResult stores it in mToken, which the next button
        // checks before binding.
        mPresenter.getToken(this);
        // addMode 3 also selects the single-device bind path in onViewClicked, so the button label
        // follows the same value. A missing extra gives 0, which takes the subset path.
        if(addMode == 3) {
            bt_next.setText(getString(R.string.comfire_add));
        }else{
            bt_next.setText(getString(R.string.all_bind));
        }
        // 传入了设备ID时，先查询设备基本信息，再等待回调
        if(deviceIds!=null) {
            mPresenter.deviceBasicInfo(this,deviceIds);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        knxDeviceListAdapter = new KnxChildDeviceListAdapter(knxChildListBeanList);
        recyclerView.setAdapter(knxDeviceListAdapter);
    }

    @OnClick({R.id.bt_next, R.id.bt_go_back, R.id.tv_all, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.bt_go_back:
                finish();
                break;

            case R.id.bt_next:
                // 点击时如果没有token则重新获取一次
                if(TextUtils.isEmpty(mToken)){
                    ToastUtils.show(getString(R.string.please_wait_again));
                    mPresenter.getToken(this);
                    return;
                }
                // Joins the chosen device ids with commas and counts them. For chosen ids a and b
                // this gives "a,b," with count 2.
                StringBuilder sb = new StringBuilder();
                count = 0;
                for (int i=0;i<knxChildListBeanList.size();i++) {
                    if (knxChildListBeanList.get(i).isChoose()) {
                        sb.append(knxChildListBeanList.get(i).getDeviceId()).append(",");
                        count++;
                    }
                }
                // An empty builder means nothing was chosen, so no request is sent and no timers
                // start.
                if (TextUtils.isEmpty(sb)) {
                    ToastUtils.show(getString(R.string.please_choose_device));
                } else {
                    // Drops the trailing comma: "a,b," becomes "a,b".
                    String mSelectDeviceIds = sb.substring(0, sb.length() - 1);
                    // Mode 3 binds the selection directly with the token. Other modes bind it as
                    // children of deviceId under productClassId.
                    if(addMode == 3){
                        mPresenter.bindSingleDevice(this,mSelectDeviceIds,mToken);
                    }else {
                        mPresenter.bindSubset(this, deviceId, productClassId, mSelectDeviceIds, mToken);
                    }
                    // 120秒后标记为超时
                    if(schedule == null) {
                        schedule = mScheduledExecutorService.schedule(new Runnable() {
                            @Override
                            public void run() {
                                timeout = true;
                            }
                        }, 120, TimeUnit.SECONDS);
                    }

                    // A new PollingUtil on the main looper is made on each press. runnable is kept
                    // in a field so every stop path passes the same instance to endPolling.
                    pollingUtil = new PollingUtil(new Handler(getMainLooper()));
                    runnable = () -> {
                        // Each poll sends mToken, the same token the bind request used.
                        mPresenter.getBindResult(this,mToken);
                    };
                    pollingUtil.startPolling(runnable,1000,true);
                    // Swaps the selection list for the progress view and hides the next,
                    // select-all and go-back controls until an outcome arrives.
                    ll_deviceList.setVisibility(View.GONE);
                    llAdd.setVisibility(View.VISIBLE);
                    bt_next.setVisibility(View.GONE);
                    tv_all.setVisibility(View.GONE);
                    tvGoBack.setVisibility(View.GONE);
                    startTimer();
                }
                break;

            case R.id.tv_all:
                // Select-all only sets flags and never clears them, so pressing it again leaves
                // every device chosen.
                for (int i=0;i<knxChildListBeanList.size();i++) {
                    knxChildListBeanList.get(i).setChoose(true);
                }
                knxDeviceListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Registers the countdown under TAG; the same key is used to destroy it on failure and in
     * onDestroy. Each tick's count is turned into the time left out of 120 seconds.
     */
    private void startTimer() {
        ExTimerManage.registerExTimer(TAG, 120, 0, 1000,
                new ExTimerManage.TimerRun() {
                    @Override
                    public void run(String name, int count) {
                        // Ticks are delivered to this callback, which moves the label update onto
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Remaining time is 120 - count. For count 45 that is 75 seconds,
                                // shown as 1:15. Seconds are not zero-padded, so 65 seconds left
                                // shows as 1:5.
                                tvTimer.setText(""+ String.format("%d:%d",
                                        TimeUnit.SECONDS.toMinutes(120 - count),
                                        TimeUnit.SECONDS.toSeconds(120 - count) -
                                                TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(120 - count))));
                            }
                        });
                    }
                });
    }

    @Override
    public void getTokenResult(String result) {
        mToken = result;
    }

    @Override
    public void bindResult(List<BindDeviceBean> beanList) {
        if(beanList.size()>0){
            if(beanList.size() == count){
                finishBind(beanList);
            }else if(timeout){
                finishBind(beanList);
            }
        }else{
            if(timeout){
                jumpActivity(DeviceBindFailActivity.class);
                finish();
            }
        }
    }

    /**
     * Nothing happens here or in bindSubsetSuccess; completion is detected only through polling in
     * bindResult.
     */
    @Override
    public void getSingleDeviceSuccess(String msg) {

    }

    @Override
    public void getSingleDeviceFail(String msgCode,String msg) {
        // Waits one second on a Timer thread, then does the rollback on the UI thread because it
        // touches views. The rollback steps match bindSubsetFail.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 结束倒计时
                        ExTimerManage.destoryExTimer(TAG);
                        ToastUtils.show(msg);
                        if (schedule != null) {
                            schedule.cancel(true);
                            schedule = null;
                        }
                        pollingUtil.endPolling(runnable);
                        ll_deviceList.setVisibility(View.VISIBLE);
                        llAdd.setVisibility(View.GONE);
                        bt_next.setVisibility(View.VISIBLE);
                        tv_all.setVisibility(View.VISIBLE);
                        tvGoBack.setVisibility(View.VISIBLE);
                    }
                });
            }
        },1000);
    }

    @Override
    public void bindSubsetSuccess(String msg) {

    }

    @Override
    public void bindSubsetFail(String msg) {
        ToastUtils.show(msg);
        ExTimerManage.destoryExTimer(TAG);
        if (schedule != null) {
            schedule.cancel(true);
            schedule = null;
        }
        pollingUtil.endPolling(runnable);
        ll_deviceList.setVisibility(View.VISIBLE);
        llAdd.setVisibility(View.GONE);
        bt_next.setVisibility(View.VISIBLE);
        tv_all.setVisibility(View.VISIBLE);
        tvGoBack.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the timeout task and polling at once so no more results arrive. After a two-second
     * delay it opens the success screen with the bound devices and closes this one. The countdown
     * is left for onDestroy to remove.
     */
    private void finishBind(List<BindDeviceBean> beanList) {
        if (schedule != null) {
            schedule.cancel(true);
            schedule = null;
        }
        pollingUtil.endPolling(runnable);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Intent intent = new Intent(DeviceBindListActivity.this, DeviceBindSuccessActivity.class);
                intent.putExtra("knxChildListBeanList", (Serializable) beanList);
                ToastUtils.show(getString(R.string.add_success));
                startActivity(intent);
                finish();
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pollingUtil stays null until a bind has been started, hence the check.
        if (pollingUtil != null) {
            pollingUtil.endPolling(runnable);
        }
        if(mScheduledExecutorService != null){
            // shutdownNow also drops a timeout task that has not run yet.
            mScheduledExecutorService.shutdownNow();
        }
        ExTimerManage.destoryExTimer(TAG);
    }

    @Override
    public void deviceBasicInfoResult(List<DeviceBasicBean> data) {
        // 获取到设备基本信息之后，刷新列表显示这些设备
        if(knxChildListBeanList.size()>0){
            knxChildListBeanList.clear();
        }
        if(data.size()>0) {
            for(DeviceBasicBean basicBean : data){
                String myDeviceId = basicBean.getDeviceId();
                String deviceName = basicBean.getDeviceName();
                String icon = basicBean.getIcon();
                knxChildListBeanList.add(new KnxChildListBean(myDeviceId,deviceName,icon,true));
                Log.i(TAG, "deviceBasicInfoResult: "+basicBean.toString());
            }
            knxDeviceListAdapter.notifyDataSetChanged();
        }else{
            ToastUtils.show(getString(R.string.qr_code_device_info_no_exist));
            finish();
        }
    }

    @Override
    public void deviceBasicInfoFail(String errStr) {
        ToastUtils.show(errStr);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11002 with RESULT_OK is handled. Any other result, including a
        // cancelled scan, closes this screen.
        if(requestCode == 11002 && resultCode == RESULT_OK){
            Bundle bundle = data.getExtras();
            String dest = null;
            if (bundle != null) {
                dest = bundle.getString("qr_scan_result");
            }

            Log.i(TAG, "onActivityResult: "+dest);

            dealQr(dest);

        }else {
            finish();
        }
    }

    /**
     * Decodes the scanned text with Base64Util and parses it with Gson. It rejects the code when
     * decoding gives null, when it has expired, when businessId is not 1 or when it lists no
     * devices. Otherwise it queries device info for the listed ids. Any exception during parsing
     * or field access is shown as a bad code.
     */
    private void dealQr(String dest) {
        String src = Base64Util.decrypt(dest);
        Log.i(TAG, "onActivityResult 解码: " + src);
        if (src == null) {
            ToastUtils.show(getString(R.string.qr_code_error));
            finish();
        } else {
            try {
                IndoorStationBean indoorStationBean = new Gson().fromJson(src, IndoorStationBean.class);
                long expireTime = indoorStationBean.getExpireTime();
                long time = System.currentTimeMillis();
                // An expireTime of -1 means the code never expires. Any other value is compared
                // with the current time in milliseconds.
                if (expireTime != -1 && expireTime < time) {
                    ToastUtils.show(getString(R.string.qr_code_expire));
                    finish();
                } else {
                    int businessId = indoorStationBean.getBusinessId();
                    if (businessId == 1) {
                        List<IndoorStationBean.PayloadBean.DevicesBean> devices = indoorStationBean.getPayload().getDevices();
                        if (devices == null || devices.size() <= 0) {
                            ToastUtils.show(getString(R.string.qr_code_device_no_exist));
                            finish();
                        } else {
                            // Unlike the selection path, the trailing comma is kept here: ids a
                            // and b are sent as "a,b,".
                            StringBuilder deviceIds = new StringBuilder();
                            for (int i = 0; i < devices.size(); i++) {
                                deviceIds.append(devices.get(i).getDeviceId()).append(",");
                            }
                            mPresenter.deviceBasicInfo(this,deviceIds.toString());
                        }

                    } else {
                        ToastUtils.show(getString(R.string.qr_code_error));
                        finish();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(getString(R.string.qr_code_error));
                finish();
            }
        }
    }
}
