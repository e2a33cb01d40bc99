/*
 * Polls the server for the result of a bind identified by the "mToken" Intent extra, while a
 * two-minute countdown runs in tvTime. When a poll returns a non-empty device list, polling stops
 * and the success screen opens three seconds later with that list. If 120 seconds pass with
 * neither isSuccess nor isFinish set, the one-thread scheduler opens KnxBindFailActivity with the
 * same token. tokenResultSuccess restarts polling with a newly issued token. onDestroy stops
 * polling and the scheduler.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbind;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxbindsuccess.KnxBindSuccessActivity;
import com.rensanex.smart.smarthome.util.CountDownTimerView;
import com.rensanex.smart.smarthome.util.PollingUtil;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 子设备绑定的页面
 */
public class KnxBindActivity extends MVPBaseActivity<KnxBindContract.View, KnxBindPresenter> implements KnxBindContract.View {


    /**
     * Set on the first non-empty bind result, and read by the 120-second check on the scheduler
     * thread to skip the fail screen.
     */
    private boolean isSuccess;
    private PollingUtil pollingUtil;
    /**
     * Kept so endPolling receives the same Runnable instance that startPolling was given.
     */
    private Runnable runnable;
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Set inside the three-second delay just before the success screen opens, and also read by the
     * 120-second check.
     */
    private boolean isFinish;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_bind;
    }

    @Override
    protected void initData() {
        super.initData();
        String token = getIntent().getStringExtra("mToken");


        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        // Each poll sends the same token, and results arrive in bindResult.
        runnable = () -> mPresenter.getBindResult(this, token);
        // Passes a 5000 ms value to startPolling on a main-looper Handler.
        pollingUtil.startPolling(runnable, 5000, true);

        // 120000 ms total with a 1000 ms step, shown in tvTime. The onTick override only delegates
        // to the parent.
        CountDownTimerView countDownTimer = new CountDownTimerView(this,tvTime, 120000, 1000) {

            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
            }
        };
        countDownTimer.start();

        mScheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                // Both flags false means no non-empty result arrived within 120 seconds, so the
                // fail screen gets the token for a retry.
                if (isSuccess == false && isFinish == false) {
                    Intent intent = new Intent(KnxBindActivity.this, KnxBindFailActivity.class);
                    intent.putExtra("mToken", token);
                    startActivity(intent);
                    finish();
                }
            }
        }, 120, TimeUnit.SECONDS);
    }


    @Override
    public void tokenResultFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void tokenResultSuccess(String token) {
        // Replaces both fields, so later endPolling calls in bindResult and onDestroy target this
        // new runnable.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        runnable = () -> mPresenter.getBindResult(this, token);
        pollingUtil.startPolling(runnable, 5000, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the stored runnable, the one most recently passed to startPolling.
        pollingUtil.endPolling(runnable);
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
        }
    }

    @Override
    public void bindResult(List<BindDeviceBean> beanList) {
        // An empty list means the bind has not completed yet. Nothing changes and polling
        // continues.
        if (beanList.size() > 0){
            isSuccess=true;
            pollingUtil.endPolling(runnable);
            // The success screen opens 3000 ms later. The Timer thread posts the work to the main
            // thread, then cancels itself.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        isFinish = true;
                        ToastUtils.show(getString(R.string.bind_success));
                        Intent intent = new Intent(KnxBindActivity.this, KnxBindSuccessActivity.class);
                        // The device list goes to KnxBindSuccessActivity under "bind_device_bean",
                        // cast because putExtra needs a Serializable.
                        intent.putExtra("bind_device_bean", (Serializable) beanList);
                        startActivity(intent);
                        finish();
                    });
                    timer.cancel();
                }
            }, 3000);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
