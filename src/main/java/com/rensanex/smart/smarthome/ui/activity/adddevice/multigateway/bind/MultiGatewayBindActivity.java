/*
 * Binds a gateway device to the current home and waits for the server to confirm it. initData
 * starts a 10-second poll of the bind result and a 120-second countdown, then requests a bind
 * token. tokenResultSuccess keeps the token and calls bindGateway, and bindGatewaySuccess restarts
 * polling at 100 ms. The first bindResult with a non-empty list stops polling and the timer. One
 * second later it opens the sync screen with the device id and name and closes this one. A token
 * or bind failure, or the end of the countdown without success, switches to the failure layout,
 * whose retry button runs the same sequence again.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.sync.MultiGatewaySyncActivity;
import com.rensanex.smart.smarthome.util.PollingUtil;
import com.rensanex.smart.smarthome.util.timer.ExTimerManage;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Description  网关绑定步骤
 */
public class MultiGatewayBindActivity extends MVPBaseActivity<MultiGatewayBindContract.View, MultiGatewayBindPresenter> implements MultiGatewayBindContract.View {
    private static final String TAG = "MultiGatewayBindActivity";
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_bind_fail)
    LinearLayout ll_bind_fail;
    /**
     * Set once a non-empty bind result arrives. Together with isFinish, it stops the countdown
     * from showing the failure layout.
     */
    private boolean isSuccess;
    private PollingUtil pollingUtil;
    private Runnable runnable;
    private boolean isFinish;
    private long deviceId;
    private int homeId;
    /**
     * Null until tokenResultSuccess. Every poll of the bind result sends the value current at that
     * moment.
     */
    private String token;
    private String deviceName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_bind;
    }

    @Override
    protected void initView() {
        super.initView();
        rl_toolbar.setBackgroundColor(getColor(R.color.F2F2F6));
        tvTittle.setText(R.string.device_bind);
    }

    @Override
    protected void initData() {
        super.initData();
        deviceId = getIntent().getLongExtra("deviceId", 0);
        String home_id = Hawk.get("now_home_id");
        // The home id is stored as a string. If it is absent or not a number, parseInt throws
        // here.
        homeId = Integer.parseInt(home_id);
        deviceName = getIntent().getStringExtra("deviceName");
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        runnable = () -> {
            //获取设备绑定结果
            mPresenter.getBindResult(this, token);
        };
        //轮询获取绑定结果
        pollingUtil.startPolling(runnable, 10 * 1000, false);
        startTimer();
        // Sends the device id as the deviceIds string, with no gateway id and type 1.
        mPresenter.generateBindToken(this, deviceId + "", null, 1);
    }


    @OnClick({R.id.iv_back, R.id.bt_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_retry:
                // Retry switches back from the failure layout and repeats the start of initData.
                ll_bind.setVisibility(View.VISIBLE);
                ll_bind_fail.setVisibility(View.GONE);
                pollingUtil.startPolling(runnable, 10 * 1000, false);
                startTimer();
                mPresenter.generateBindToken(this, deviceId + "", null, 1);
                break;
        }
    }


    private void startTimer() {
        ExTimerManage.registerExTimer("MultiGatewayBindActivity", 2 * 60, 0, 1000, new ExTimerManage.TimerRun() {
            @Override
            public void run(String name, int count) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // count is treated as elapsed seconds. At count 45, 75 seconds remain,
                        // which gives 1 minute and 75 − 60 = 15 seconds, shown as "1:15". At count
                        // 115 it shows "0:5", since %d does not pad.
                        tv_time.setText(String.format("%d:%d",
                                TimeUnit.SECONDS.toMinutes(2 * 60 - count),
                                TimeUnit.SECONDS.toSeconds(2 * 60 - count) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(2 * 60 - count))) + "");
                        // Only the tick where count reaches exactly 120 ends the attempt.
                        if (!isSuccess && !isFinish && count == 2 * 60) {
                            pollingUtil.endPolling(runnable);
                            ll_bind.setVisibility(View.GONE);
                            ll_bind_fail.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollingUtil != null)
            pollingUtil.endPolling(runnable);
        // The name must match the one startTimer registers.
        ExTimerManage.destoryExTimer("MultiGatewayBindActivity");
    }

    @Override
    public void tokenResultFail(String message) {
        ToastUtils.show(message);
        // Stopping both the polling and the countdown leaves the failure layout in place until
        // retry.
        pollingUtil.endPolling(runnable);
        ExTimerManage.destoryExTimer("MultiGatewayBindActivity");
        ll_bind.setVisibility(View.GONE);
        ll_bind_fail.setVisibility(View.VISIBLE);
    }

    @Override
    public void tokenResultSuccess(String token) {
        this.token = token;
        mPresenter.bindGateway(this, deviceId, homeId, token);
    }

    @Override
    public void bindGatewayFail(String message) {
        ToastUtils.show(message);
        pollingUtil.endPolling(runnable);
        ExTimerManage.destoryExTimer("MultiGatewayBindActivity");
        ll_bind.setVisibility(View.GONE);
        ll_bind_fail.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindGatewaySuccess() {
        // Once the bind request is accepted, polling restarts with a 100 ms interval instead of 10
        // seconds.
        pollingUtil.startPolling(runnable, 100, true);
    }

    @Override
    public void bindResult(List<BindDeviceBean> bindResults) {
        // An empty list means the device is not bound yet, and polling continues.
        if (bindResults.size() > 0) {
            isSuccess = true;
            pollingUtil.endPolling(runnable);
            ExTimerManage.destoryExTimer("MultiGatewayBindActivity");
            // Waits 1 second before the toast and the move to the sync screen. The cancel() inside
            // stops the Timer and its thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        isFinish = true;
                        ToastUtils.show(getString(R.string.bind_success));
                        Intent intent = new Intent(MultiGatewayBindActivity.this, MultiGatewaySyncActivity.class);
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("deviceName", deviceName);
                        startActivity(intent);
                        // Finishing removes the bind screen, so pressing back on the sync screen
                        // does not return here.
                        finish();
                    });
                    timer.cancel();
                }
            }, 1 * 1000);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }
}
