/*
 * Runs the gateway pairing screen in two stages. It first asks the presenter to configure the
 * device and polls the configuration result every 3 s. It then switches the same poll to query the
 * bind result, requests a bind token and binds the gateway to the current home. A 300-second
 * countdown shown as mm:ss runs alongside. If the countdown runs out, or any presenter callback
 * reports failure, polling and the countdown stop and the failure panel appears. A non-empty bind
 * result opens the sync screen after one second.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.sync.MultiGatewaySyncActivity;
import com.rensanex.smart.smarthome.util.PollingUtil;
import com.rensanex.smart.smarthome.util.timer.ExTimerManage;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * 多网关version2
 */
public class MultiGatewayBindV2Activity extends MVPBaseActivity<MultiGatewayBindContract.View, MultiGatewayBindPresenter> implements MultiGatewayBindContract.View {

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
    @BindView(R.id.iv_bind)
    ImageView iv_bind;
    private String deviceName;//设备名称
    private long deviceId;
    /**
     * The task currently given to pollingUtil. Every endPolling call passes this field, so the old
     * task has to be ended before the field is replaced, as the retry and config-result paths do.
     */
    private Runnable runnable;
    private int homeId;
    /**
     * Set by tokenResultSuccess. The bind-result poll lambda reads this field on each run, so it
     * always uses whatever token is current.
     */
    private String token;//绑定时长token
    private PollingUtil pollingUtil;//轮询功能
    /**
     * Set once a non-empty bind result arrives. It stops a later bindGatewayFail or the
     * countdown's end from showing the failure panel.
     */
    private boolean isSuccess;//是否绑定成功
    private boolean isFinish;//轮询过程中是否绑定成功 规范换失败界面
    private String urlString;//云端服务器的地址
    private String dataCenterCode;
    /**
     * Filled by a successful deviceConfigResponse. It is null until then, so config-result polls
     * made before that pass null.
     */
    private String sessionId;//生成的会话id
    /**
     * Decides which stage a retry restarts: true repeats only the token and bind stage.
     */
    private boolean configSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_bind;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    @Override
    protected void initView() {
        super.initView();
        rl_toolbar.setBackgroundColor(getColor(R.color.color_common_bg));
        tvTittle.setText(R.string.device_bind);
        Glide.with(this).load(R.mipmap.ic_gif_bind).into(iv_bind);

    }


    @Override
    protected void initData() {
        super.initData();
        deviceId = getIntent().getLongExtra("deviceId", 0);
        // The home id is stored as a string under "now_home_id" with "0" as the default.
        // Integer.parseInt throws NumberFormatException if the stored text is not numeric.
        homeId = Integer.parseInt(Hawk.get("now_home_id", "0"));
        deviceName = getIntent().getStringExtra("deviceName");
        urlString = getIntent().getStringExtra("general_url");
        dataCenterCode = getIntent().getStringExtra("data_center_code");

        tv_time.setText("05:00");
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        runnable = () -> mPresenter.deviceConfigResult(this,""+deviceId,sessionId);
        pollingUtil.startPolling(runnable, 3000, false);
        startTimer();
        // deviceConfig runs once, 2 s after polling starts, on the Timer's own background thread
        // rather than the main thread. The task then cancels its timer.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mPresenter.deviceConfig(MultiGatewayBindV2Activity.this, urlString, deviceId + "", dataCenterCode);
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 2000);
    }

    @OnClick({R.id.iv_back, R.id.bt_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_retry:
                ll_bind.setVisibility(View.VISIBLE);
                ll_bind_fail.setVisibility(View.GONE);
                // Configuration already succeeded, so only token generation and binding are
                // repeated. Polling switches to the bind-result query first.
                if (configSuccess) {
                    pollingUtil.endPolling(runnable);
                    runnable = () -> mPresenter.getBindResult(this, token);
                    pollingUtil.startPolling(runnable, 3000, false);
                    startTimer();
                    mPresenter.generateBindToken(this, deviceId + "", null, 1);
                } else {
                    // Configuration never succeeded, so the whole flow restarts from deviceConfig.
                    // This uses the stored URL and data-center code.
                    pollingUtil.endPolling(runnable);
                    runnable = () -> mPresenter.deviceConfigResult(this,""+deviceId,sessionId);
                    pollingUtil.startPolling(runnable, 3000, false);
                    startTimer();
                    mPresenter.deviceConfig(this, urlString, deviceId + "", dataCenterCode);
                }
                break;
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // The countdown is registered under the name "MultiGatewayBindActivity", and every
        // destoryExTimer call uses that name to stop it. Each tick is posted to the UI thread
        // because it updates views.
        ExTimerManage.registerExTimer("MultiGatewayBindActivity", 300, 0, 1000, new ExTimerManage.TimerRun() {
            @Override
            public void run(String name, int runNum) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Remaining seconds are 300 - runNum; for example runNum = 75 gives 225 s,
                        // so m = 3 and s = 45.
                        long m = TimeUnit.SECONDS.toMinutes(300 - runNum);
                        long s = TimeUnit.SECONDS.toSeconds(300 - runNum) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(300 - runNum));
                        StringBuilder formatBuilder = new StringBuilder();
                        // The format gets a leading zero per field. For example, runNum 295 leaves
                        // 5 s, so m=0 and s=5, the format is "0%d:0%d", and the text is "00:05".
                        // Likewise runNum 0 gives "05:00".
                        if (m < 10)
                            formatBuilder.append("0");
                        formatBuilder.append("%d:");
                        if (s < 10)
                            formatBuilder.append("0");
                        formatBuilder.append("%d");
                        String timeText = String.format(Locale.ROOT, formatBuilder.toString(), m, s);
                        tv_time.setText(timeText);
                        // Failure is shown only when the countdown reaches 00:00 (runNum 300) with
                        // neither flag set.
                        if (!isSuccess && !isFinish && runNum == 300) {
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
        // pollingUtil is created in initData, so the check avoids a NullPointerException if that
        // never ran.
        if (pollingUtil != null)
            pollingUtil.endPolling(runnable);
        ExTimerManage.destoryExTimer("MultiGatewayBindActivity");
    }

    @Override
    public void tokenResultFail(String errorInfo) {
        // Token failure stops polling and the countdown. configSuccess is left as it is, so a
        // retry goes straight back to the token stage.
        ToastUtils.show(errorInfo);
        pollingUtil.endPolling(runnable);
        ExTimerManage.destoryExTimer("MultiGatewayBindActivity");
        ll_bind.setVisibility(View.GONE);
        ll_bind_fail.setVisibility(View.VISIBLE);
    }

    @Override
    public void tokenResultSuccess(String token) {
        // The token is stored before bindGateway so the running bind-result poll picks it up on
        // its next run.
        this.token = token;
        mPresenter.bindGateway(this, deviceId, homeId, token);
    }

    @Override
    public void bindGatewayFail(String msg) {
        // Ignored once a bind has succeeded, so a late failure does not replace the success flow.
        if (!isSuccess) {
            ToastUtils.show(msg);
            pollingUtil.endPolling(runnable);
            ExTimerManage.destoryExTimer("MultiGatewayBindActivity");
            ll_bind.setVisibility(View.GONE);
            ll_bind_fail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindGatewaySuccess() {
        // At this point runnable is the bind-result query set in deviceConfigResultResponse. It is
        // restarted with 100 instead of 3000 and the flag true.
        pollingUtil.startPolling(runnable, 100, true);
    }

    @Override
    public void bindResult(List<BindDeviceBean> bindDeviceList) {
        // An empty list means the device is not bound yet. Polling continues until the countdown
        // ends.
        if (bindDeviceList.size() > 0) {
            isSuccess = true;
            pollingUtil.endPolling(runnable);
            ExTimerManage.destoryExTimer("MultiGatewayBindActivity");
            // Navigation is delayed by 1 s. The TimerTask runs on a background thread, so the view
            // and activity work is posted back with runOnUiThread.
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        isFinish = true;
                        ToastUtils.show(getString(R.string.bind_success));
                        Intent intent = new Intent(MultiGatewayBindV2Activity.this, MultiGatewaySyncActivity.class);
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("deviceName", deviceName);
                        startActivity(intent);
                        finish();
                    });
                    timer.cancel();
                }
            };
            timer.schedule(timerTask, 1000);
        }
    }

    @Override
    public void deviceConfigResponse(boolean success, String errorInfo) {
        if (success) {
            // On success the second argument carries the session id, not an error message.
            this.sessionId = errorInfo;
        } else {
            ToastUtils.show(errorInfo);
            pollingUtil.endPolling(runnable);
            ExTimerManage.destoryExTimer("MultiGatewayBindActivity");
            ll_bind.setVisibility(View.GONE);
            ll_bind_fail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deviceConfigResultResponse(boolean success) {
        // A false result is ignored. Polling goes on, and the countdown decides when to fail.
        if (success) {
            pollingUtil.endPolling(runnable);
            configSuccess = true;
            runnable = () -> mPresenter.getBindResult(this, token);
            pollingUtil.startPolling(runnable, 3000, false);
            mPresenter.generateBindToken(this, deviceId + "", null, 1);
        }
    }
}
