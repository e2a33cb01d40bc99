/*
 * Searches the local network for KNX devices over UDP and hands the ones found to KnxListActivity.
 * Every 5 seconds the presenter is asked for a random string. randomResult takes a key from that
 * string, wraps the string with the tenant id into JSON and sends it through the shared UDPBuild.
 * Replies on the UDP callback are decrypted with that key and parsed into KnxDateBean entries, one
 * per device type, and the count is shown with the next button enabled. If nothing has arrived
 * after 120 seconds, polling and the socket stop and the screen closes 2 seconds later.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxseach;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.KnxDateBean;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.UdpDataBean;
import com.rensanex.smart.smarthome.business.device_control.udp.UDPBuild;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxlist.KnxListActivity;
import com.rensanex.smart.smarthome.util.AESHexadecimalUtils;
import com.rensanex.smart.smarthome.util.PollingUtil;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SearchKnxActivity extends MVPBaseActivity<SearchKnxContract.View, SearchKnxPresenter> implements SearchKnxContract.View {

    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_devices)
    TextView tvDevices;

    private PollingUtil pollingUtil;
    private Runnable runnable;
    /**
     * Replaced on every poll by randomResult. Each reply is decrypted with the value current when
     * it arrives.
     */
    private String AES_KEY;
    private UDPBuild udpBuild;
    private boolean isFinish;
    /**
     * Holds the last request sent. The receive callback skips any packet equal to it, so the
     * request itself is never parsed as a reply.
     */
    private String  sendJson;
    TimerTask task;
    /**
     * Changed only on the main thread, through runOnUiThread. knxType below is filled on the
     * callback's thread and keeps one entry per device type.
     */
    private List<KnxDateBean> knxDateBeanList = new ArrayList<>();
    private List<String> knxType = new ArrayList<>();
    /**
     * One thread, used only for the 120-second no-result check.
     */
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(1);
    Timer timer = new Timer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knx_search;
    }

    @Override
    protected void initData() {
        super.initData();
        btNext.setBackgroundResource(R.drawable.shape_bg_gray_regist);
        task = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        // Runs on the main thread after 120 seconds. Once any device is listed, the check does
        // nothing and the search keeps running.
        mScheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (knxDateBeanList.size()<=0){
                        ToastUtils.show(getString(R.string.search_device_fail));
                        pollingUtil.endPolling(runnable);
                        udpBuild.stopUDPSocket();
                        // Closing waits 2 seconds so the failure toast is shown first.
                        timer.schedule(task,2*1000);
                    }
                });
            }
        }, 120, TimeUnit.SECONDS);

        udpBuild = UDPBuild.getUdpBuild();
        // Registered under the same key that onDestroy removes.
        udpBuild.addUdpReceiveCallback("SearchKnxActivity", (datagramPacket, ip) -> {
            try {
                byte[] data = datagramPacket.getData();
                String jsonData = new String(data, 0, datagramPacket.getLength());
                if (sendJson.equals(jsonData)) {
                    return;
                }
                String decrypt = AESHexadecimalUtils.decrypt(jsonData, AES_KEY);
                Gson gson = new Gson();
                KnxDateBean knxDateBean = gson.fromJson(decrypt, KnxDateBean.class);
                // Gson returns null for empty input, hence the null check. A device type already
                // seen is not added again, but the UI update below still runs.
                if (knxDateBean!=null&&!knxType.contains(knxDateBean.getDevType())){
                    knxDateBean.setAES_KEY(AES_KEY);
                    knxDateBean.setIp(datagramPacket.getAddress().getHostAddress());
                    knxDateBean.setPort(datagramPacket.getPort());
                    knxType.add(knxDateBean.getDevType());
                    // Both posts go to the main looper in order, so the count update below sees
                    // this entry.
                    runOnUiThread(() -> knxDateBeanList.add(knxDateBean));
                }
                runOnUiThread(() -> {
                    if (knxDateBeanList.size() > 0) {
                        // With 3 devices the text is the knx_search string, then 3, then the
                        // knx_search_device string.
                        tvDevices.setText(getString(R.string.knx_search)+knxDateBeanList.size()+getString(R.string.knx_search_device));
                        btNext.setEnabled(true);
                        btNext.setText(getString(R.string.knx_stop_search));
                        btNext.setBackgroundResource(R.drawable.shape_bg_yellow);
                        isFinish = true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The Handler uses the main looper, so getRandom is called on the main thread.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        runnable = () -> mPresenter.getRandom(100);
        pollingUtil.startPolling(runnable, 5000,  true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen resumes polling.
        pollingUtil.startPolling(runnable, 5000, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pollingUtil.endPolling(runnable);
        udpBuild.stopUDPSocket();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down the scheduler and cancelling the timer drops any pending timeout or
        // finish. Removing the callback stops UDPBuild from calling into this instance.
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
        }
        timer.cancel();
        if (udpBuild != null) {
            udpBuild.removeCallback("SearchKnxActivity");
        }
    }

    @OnClick({R.id.bt_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                Intent intent = new Intent(this, KnxListActivity.class);
                // The list is an ArrayList, which is Serializable, so the cast holds.
                intent.putExtra("knxDateBeanList", (Serializable) knxDateBeanList);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void randomResult(String result) {
        try {
            // Falls back to an empty LoginBean when none is stored.
            LoginBean loginBean = Hawk.get("loginbean", new LoginBean());
            // The key is the 16 characters at index 20 to 35. A result shorter than 36 characters
            // throws, is caught below, and nothing is sent that round.
            AES_KEY = result.substring(20, 36);
            UdpDataBean udpDataBean = new UdpDataBean();
            udpDataBean.setData(result);
            udpDataBean.setTenantId(loginBean.getTenantId());
            Gson gson = new Gson();
            sendJson = gson.toJson(udpDataBean);
            udpBuild.sendMessage(sendJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
