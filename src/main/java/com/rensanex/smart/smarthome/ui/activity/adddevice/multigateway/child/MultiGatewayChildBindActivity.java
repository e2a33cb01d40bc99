/*
 * Shows a gateway's child devices in a three-column grid, lets the user pick some, and binds them
 * in two network steps. generateBindToken asks for a token for the comma-joined chosen ids.
 * tokenResultSuccess passes that token to bindSubset, which switches to the binding layout, starts
 * a 120-tick countdown and sends the chosen ids as a list. Each layout switch here shows one of
 * ll_device_list, ll_bind and ll_bind_fail and hides the other two. isSuccess, set by
 * bindSubsetSuccess, locks the selection and turns bt_ok into a way back to the main screen.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.child;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.KnxChildDeviceListAdapter;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.timer.ExTimerManage;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Receives every network result through the contract's View callbacks, which the presenter reached
 * as mPresenter calls back.
 */
public class MultiGatewayChildBindActivity extends MVPBaseActivity<MultiGatewayChildBindContract.View, MultiGatewayChildBindPresenter> implements MultiGatewayChildBindContract.View {

    private static final String TAG = "MultiGatewayChildBindActivity";
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.ll_device_list)
    LinearLayout ll_device_list;

    @BindView(R.id.rcv_scan_result)
    RecyclerView rcv_scan_result;

    @BindView(R.id.bt_ok)
    Button bt_ok;

    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.ll_bind_fail)
    LinearLayout ll_bind_fail;
    /**
     * The list shown in the grid and the source of the chosen ids; initData and
     * getUnboundSubsetResult replace the reference, so each replacement is also given to the
     * adapter with setNewData, keeping click positions aligned with what is drawn.
     */
    private List<KnxChildListBean> knxChildListBeanList = new ArrayList<>();
    private KnxChildDeviceListAdapter knxChildDeviceListAdapter;
    private String deviceId;
    /**
     * Set to true only in bindSubsetSuccess and never reset in this class.
     */
    private boolean isSuccess;
    /**
     * Created lazily and reused for the 3000 ms delays; its tasks run on the timer's own thread,
     * and it is cancelled in onDestroy.
     */
    private Timer delayTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_child_bind;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        rl_toolbar.setBackgroundColor(getColor(R.color.F2F2F6));
        tvTittle.setText(R.string.child_device_list);
        tv_right.setText(R.string.choose_all);
        tv_right.setVisibility(View.VISIBLE);

        rcv_scan_result.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts on the empty list; initData uses this adapter, so initView must run
        // before it.
        knxChildDeviceListAdapter = new KnxChildDeviceListAdapter(knxChildListBeanList);
        rcv_scan_result.setAdapter(knxChildDeviceListAdapter);

        knxChildDeviceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // After a successful bind, taps no longer change the selection.
            if(!isSuccess) {
                // Flips the tapped item's choose flag in place and redraws only that cell.
                knxChildListBeanList.get(position).setChoose(!knxChildListBeanList.get(position).isChoose());
                knxChildDeviceListAdapter.notifyItemChanged(position);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
        // The list arrives serialized in the intent; its choose flags seed the selection.
        knxChildListBeanList = (List<KnxChildListBean>) getIntent().getSerializableExtra("knxChildListBeanList");
        knxChildDeviceListAdapter.setNewData(knxChildListBeanList);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.bt_ok, R.id.bt_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Only ever sets choose to true, so a second tap leaves everything selected.
                for (KnxChildListBean knxChildListBean : knxChildListBeanList) {
                    knxChildListBean.setChoose(true);
                }
                knxChildDeviceListAdapter.setNewData(knxChildListBeanList);
                break;
            case R.id.bt_ok:
                // Before success this starts the token request; after success it returns to the
                // main screen and posts event 14.
                if(isSuccess) {
                    AppManager.getAppManager().finishAllToMain();
                    EventManage.postEvent(14);
                } else {
                    generateBindToken();
                }
                break;
            case R.id.bt_retry:
                // Retry restarts from the token request with the current selection.
                generateBindToken();
                break;
        }
    }

    /**
     * Joins the chosen ids with commas, e.g. ids 11 and 12 give "11,12," and then "11,12". With
     * nothing chosen it only shows a toast and sends no request.
     */
    private void generateBindToken() {
        String ids = "";
        for (KnxChildListBean knxChildListBean : knxChildListBeanList) {
            if (knxChildListBean.isChoose()) {
                ids += knxChildListBean.getDeviceId() + ",";
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            // Drops the trailing comma left by the loop.
            ids = ids.substring(0, ids.length() - 1);
            mPresenter.generateBindToken(this, ids, deviceId, 2);
        } else {
            ToastUtils.show(R.string.please_choose_child);
        }
    }

    /**
     * Rereads the selection as a list, because the bind request takes separate ids rather than the
     * joined string used for the token.
     */
    private void bindSubset(String token) {
        List<String> subDeviceIds = new ArrayList<>();
        for (KnxChildListBean knxChildListBean : knxChildListBeanList) {
            if (knxChildListBean.isChoose()) {
                subDeviceIds.add(knxChildListBean.getDeviceId());
            }
        }
        if (subDeviceIds.size()==0) {
            ToastUtils.show(R.string.please_choose_child);
            return;
        }
        // The countdown starts before the request, so the 120-tick limit covers the whole bind
        // call.
        startTimer();
        ll_device_list.setVisibility(View.GONE);
        ll_bind.setVisibility(View.VISIBLE);
        ll_bind_fail.setVisibility(View.GONE);
        mPresenter.bindSubset(this, token, deviceId, subDeviceIds);
    }

    /**
     * A non-empty result replaces the list. An empty one shows a toast and closes the screen after
     * 3000 ms.
     */
    @Override
    public void getUnboundSubsetResult(List<KnxChildListBean> knxChildListBeans) {
        if (knxChildListBeans.size() > 0) {
            knxChildListBeanList = knxChildListBeans;
            knxChildDeviceListAdapter.setNewData(knxChildListBeans);
        } else {
            ToastUtils.show(getString(R.string.no_child_device));
            if (delayTimer == null) {
                delayTimer = new Timer();
            }
            delayTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    finish();
                    cancel();
                }
            }, 3000);
        }
    }

    /**
     * The name passed here must match the one given to destoryExTimer in onDestroy,
     * getUnboundSubsetFail and bindSubsetSuccess, or the countdown keeps running. View updates are
     * posted through runOnUiThread.
     */
    private void startTimer() {
        ExTimerManage.registerExTimer("MultiGatewayChildBindActivity", 120, 0, 1000, new ExTimerManage.TimerRun() {
            @Override
            public void run(String name, int runNum) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the time left as minutes:seconds. With runNum 30, 120 - 30 =
                        // 90 gives "1:30".
                        int time = 120;
                        // show the remaining time as minutes:seconds
                        tv_time.setText("" + String.format("%d:%d",
                                TimeUnit.SECONDS.toMinutes(time - runNum),
                                TimeUnit.SECONDS.toSeconds(time - runNum)
                                        - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time - runNum))));
                        // Without a success, the fail layout replaces the binding layout once
                        // runNum reaches 120.
                        if (!isSuccess && runNum == 120) {
                            ll_device_list.setVisibility(View.GONE);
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
        // Stops the named countdown and cancels pending delay tasks so neither touches views after
        // the activity is gone.
        ExTimerManage.destoryExTimer("MultiGatewayChildBindActivity");
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
    }

    @Override
    public void getUnboundSubsetFail(String errorMsg) {
        // Stops the countdown before showing the fail layout, whose bt_retry starts again from the
        // token step.
        ExTimerManage.destoryExTimer("MultiGatewayChildBindActivity");
        ll_device_list.setVisibility(View.GONE);
        ll_bind.setVisibility(View.GONE);
        ll_bind_fail.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindSubsetSuccess(String result) {
        // Set first so the grid locks at once. Stopping the timer here keeps the 120-tick branch
        // from replacing the result with the fail layout.
        isSuccess =true;
        ExTimerManage.destoryExTimer("MultiGatewayChildBindActivity");

        // Copies the chosen items first because clearing the list would otherwise lose them; the
        // same list object is then refilled in place.
        List<KnxChildListBean> knxChildListBeansTemp = new ArrayList<>();
        for (KnxChildListBean knxChildListBean: knxChildListBeanList) {
            if(knxChildListBean.isChoose()) {
                knxChildListBeansTemp.add(knxChildListBean);
            }
        }
        knxChildListBeanList.clear();
        knxChildListBeanList.addAll(knxChildListBeansTemp);
        knxChildDeviceListAdapter.setNewData(knxChildListBeanList);

        if (delayTimer == null) {
            delayTimer = new Timer();
        }
        // After 3000 ms shows the success toast, relabels bt_ok and returns from the binding
        // layout to the trimmed device list.
        delayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() ->{
                    ToastUtils.show(getString(R.string.bind_success));
                    bt_ok.setText(R.string.please_go_main);
                    ll_device_list.setVisibility(View.VISIBLE);
                    ll_bind.setVisibility(View.GONE);
                    ll_bind_fail.setVisibility(View.GONE);
                });
            }
        }, 3000);
    }

    @Override
    public void bindSubsetFail(String errorMsg) {
        // Only shows a toast; the countdown keeps running, so the binding layout stays until tick
        // 120 shows the fail layout.
        ToastUtils.show(errorMsg);
    }

    @Override
    public void tokenResultFail(String errorMsg) {
        // Only shows a toast; the selection is kept, so bt_ok can request a token again.
        ToastUtils.show(errorMsg);
    }

    @Override
    public void tokenResultSuccess(String token) {
        bindSubset(token);
    }
}
