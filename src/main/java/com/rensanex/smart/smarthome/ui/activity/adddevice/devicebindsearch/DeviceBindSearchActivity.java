/*
 * Asks the presenter for the unbound child devices of the gateway named by the "deviceId" and
 * "productClassId" Intent extras, and forwards any found list to ScanActivity. Results come back
 * through getUnboundSubsetResult. A non-empty list enables Next. An empty list shows a toast and
 * closes the page after three seconds. Separately, a one-thread scheduler checks 120 seconds later
 * and closes the page if no devices were ever stored. onDestroy shuts the scheduler down and
 * cancels the countdown timer.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindsearch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.rensanex.smart.smarthome.util.CountDownTimer;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 子设备搜索页面
 */
public class DeviceBindSearchActivity extends MVPBaseActivity<DeviceBindSearchContract.View, DeviceBindSearchPresenter> implements DeviceBindSearchContract.View {

    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_devices)
    TextView tvDevices;
    /**
     * Read from the Intent in initData, then used both for the request and as an extra for the
     * next screen.
     */
    private String deviceId;
    private CountDownTimer mCountDownTimer;
    /**
     * Starts as an empty list rather than null, so the 120-second check and the Next handler can
     * call size() or pass it on before any result arrives.
     */
    private List<KnxChildListBean> knxChildListBeanList = new ArrayList<>();
    /**
     * One worker thread that runs only the delayed 120-second check.
     */
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    private String productClassId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_search;
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        productClassId = intent.getStringExtra("productClassId");
        // Next stays gray and disabled until getUnboundSubsetResult receives a non-empty list.
        btNext.setBackgroundResource(R.drawable.shape_bg_gray_regist);
        btNext.setEnabled(false);
        // Asynchronous call. It returns at once, and the outcome arrives later via
        // getUnboundSubsetResult or getUnboundSubsetFail.
        mPresenter.getUnboundSubset(this, deviceId, productClassId);

        // Total of 120000 ms with a 1000 ms tick interval, matching the 120-second scheduler delay
        // below.
        mCountDownTimer = new CountDownTimer(120000, 1000) {
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Whole minutes, then the remaining seconds. For 75000 ms: toMinutes gives 1,
                // toSeconds gives 75, minus 60 leaves 15, so the text is "1:15". %d does not pad,
                // so 65000 ms shows "1:5".
                tvTimer.setText("" + String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit
                                .MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }
        };
        // The task runs on the scheduler's worker thread, so the toast and view update are posted
        // to the main thread with runOnUiThread.
        mScheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // Acts only when no devices were stored. A non-empty list from the presenter
                    // makes this check do nothing.
                    if (knxChildListBeanList.size() == 0) {
                        ToastUtils.show(getString(R.string.search_device_fail));
                        tvTimer.setText("");
                        // java.util.Timer runs its task on its own thread after 2000 ms. cancel()
                        // afterwards ends that timer's thread.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                timer.cancel();
                            }
                        }, 2000);
                    }
                });
            }
        }, 120, TimeUnit.SECONDS);
    }


    @OnClick({R.id.iv_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.bt_next:
                Intent intent = new Intent(this, ScanActivity.class);
                // putExtra needs a Serializable, hence the cast. The default ArrayList satisfies
                // it; a list from the presenter must also be Serializable at runtime for this to
                // work.
                intent.putExtra("knxChildListBeanList", (Serializable) knxChildListBeanList);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productClassId", productClassId);
                // addMode 0 is passed to ScanActivity as is.
                intent.putExtra("addMode", 0);
                startActivity(intent);
                // Closes the search page so Back from the scan screen does not return here.
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScheduledExecutorService != null) {
            // shutdownNow drops the pending 120-second check so it cannot run against a destroyed
            // activity.
            mScheduledExecutorService.shutdownNow();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void getUnboundSubsetResult(List<KnxChildListBean> knxChildListBeans) {
        // Only a non-empty result is stored. With 3 devices the label becomes the knx_search text,
        // then "3", then the knx_search_device text.
        if (knxChildListBeans.size() > 0) {
            knxChildListBeanList = knxChildListBeans;
            tvDevices.setText(getString(R.string.knx_search) + knxChildListBeans.size() + getString(R.string.knx_search_device));
            btNext.setBackgroundResource(R.drawable.shape_bg_yellow);
            btNext.setEnabled(true);
        } else {
            ToastUtils.show(getString(R.string.no_child_device));
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    finish();
                    timer.cancel();
                }
            }, 3000);
        }

    }

    @Override
    public void getUnboundSubsetFail(String msg) {
        // A failure only shows the message. Next stays disabled, and the page stays open until the
        // 120-second check closes it.
        ToastUtils.show(msg);
    }
}
