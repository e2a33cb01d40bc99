/*
 * Shows the user's access-control devices in a two-column grid, lets them unlock a device or open
 * a SIP monitoring call to it, and opens a web page for sharing keys. Loading starts in initData
 * and again on pull-to-refresh: the presenter fetches the list and calls
 * getAccessControlDeviceResult, which refills dataList in place and stores the key-capable device
 * count as a tag on the count label. An unlock marks the device bean as unlocking, starts a
 * three-second timer and asks the presenter to open the lock. The presenter clears that flag
 * before keyOpenResult runs, so the timer only reports failure when no answer came in time.
 */
package com.rensanex.smart.smarthome.ui.activity.accesscontrol;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.AccessControlDeviceAdapter;
import com.rensanex.smart.smarthome.bean.AccessControlResultBean;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.call.SipCallActivity;
import com.rensanex.smart.smarthome.ui.activity.web.WebViewActivity;
import com.rensanex.smart.smarthome.util.LogUtils;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AccessControlDeviceActivity extends MVPBaseActivity<AccessControlDeviceContract.View, AccessControlDevicePresenter> implements AccessControlDeviceContract.View {

    private static final String TAG = AccessControlDeviceActivity.class.getSimpleName();
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rcv_device)
    RecyclerView rcv_device;
    @BindView(R.id.tv_access_control_key_num)
    TextView tv_access_control_key_num;

    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    @BindView(R.id.id_home_bg)
    ImageView id_home_bg;

    private AccessControlDeviceAdapter adapter;
    /**
     * The adapter keeps this same list instance, so refreshes must clear and refill it rather than
     * assign a new list.
     */
    private List<AccessControlResultBean.AccessControlDeviceBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(R.string.access_control_device);
        initXrefreshView();
        // Built over dataList before any data arrives; the empty view set below stays visible
        // until a result adds devices.
        adapter = new AccessControlDeviceAdapter(dataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcv_device.setLayoutManager(gridLayoutManager);
        rcv_device.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The two ids differ, so at most one branch runs per click: the lock icon unlocks,
                // the rest of the card monitors.
                if (view.getId() == R.id.iv_lock) { // 开锁
                    unlock(position);
                }
                if (view.getId() == R.id.rl_content_device) { // 监控
                    monitor(position);
                }
            }
        });
    }

    /**
     * The unlocking flag on the bean is shared with the presenter's callbacks. The presenter
     * resets it on success or failure, and the timer here resets it if neither has happened after
     * three seconds.
     */
    private void unlock(int position) {
        // Offline devices are ignored without any message, unlike monitor, which shows a toast.
        if (!dataList.get(position).isOnline()) return;
        dataList.get(position).setUnlocking(true);
        adapter.notifyDataSetChanged();
        // Holds the bean itself rather than the position, so the timer checks the same object even
        // if a refresh replaces the list contents meanwhile.
        AccessControlResultBean.AccessControlDeviceBean unlockBean = dataList.get(position);
        // The value 1 is only a tick. The delay runs on the io scheduler and the check runs on the
        // main thread, where the adapter may be touched.
        Observable.just(1).delay(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Example: if the presenter's callback arrives after 1 second, the flag is
                    // already false at 3 seconds and nothing is shown here.
                    if (unlockBean != null && unlockBean.isUnlocking()) {
                        // 超过3秒还在请求开锁结果，重置状态
                        ToastUtils.show(R.string.unlock_fail);
                        unlockBean.setUnlocking(false);
                        adapter.notifyDataSetChanged();
                    }
                });
        // The presenter reads the first entry of the bean's lock list, so the device needs at
        // least one lock.
        mPresenter.communityDeviceKeyOpen(this, dataList.get(position));
    }

    /**
     * Passes the device to the call screen as a JSON string extra named callOutData plus its lock
     * list. Any exception while building the extras is only logged, and no call screen starts.
     */
    private void monitor(int position) {
        try {
            if (!dataList.get(position).isOnline()) {
                ToastUtils.show(getString(R.string.tips_monitor_error));
                return;
            }

            Intent intent = new Intent(this, SipCallActivity.class);
            AccessControlResultBean.AccessControlDeviceBean deviceBean = dataList.get(position);
            JSONObject jsonObject = new JSONObject();
            // The intercom account's user name is used both as the SIP address here and as
            // deviceNumber below.
            jsonObject.put("sip", deviceBean.getIntercomAccount().getUserName());
            jsonObject.put("channel", "sip");
            jsonObject.put("deviceId", deviceBean.getDeviceId());
            jsonObject.put("cloudTalkInfo", true);
            jsonObject.put("deviceName", deviceBean.getDeviceName());
            jsonObject.put("deviceNumber", deviceBean.getIntercomAccount().getUserName());
            jsonObject.put("supportTalk", true);
            jsonObject.put("protocol", "SIP");
            jsonObject.put("source", deviceBean.getSource());

            // putExtra needs a Serializable, so the list from getLocks is cast. A list that is not
            // Serializable throws here and is caught below.
            intent.putExtra("lockList", (Serializable) deviceBean.getLocks());
            intent.putExtra("callOutData", jsonObject.toString());
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
    }

    private void dealBackground() {
        String homeBackground = (String) Hawk.get("HOME_BACKGROUND");
        if (TextUtils.isEmpty(homeBackground) || !homeBackground.startsWith("http")) {
            if (!TextUtils.isEmpty(homeBackground)) {
                homeBackground = homeBackground.replace("\"", "");
                switch (homeBackground) {
                    case "image1":
                        Glide.with(this).load(R.mipmap.ic_home_background1).into(id_home_bg);
                        break;
                    case "image2":
                        Glide.with(this).load(R.mipmap.ic_home_background2).into(id_home_bg);
                        break;
                    case "image3":
                        Glide.with(this).load(R.mipmap.ic_home_background3).into(id_home_bg);
                        break;
                    case "image4":
                        Glide.with(this).load(R.mipmap.ic_home_background4).into(id_home_bg);
                        break;
                    default:
                        Glide.with(this).load(R.mipmap.ic_home_background1).into(id_home_bg);
                        break;
                }
            } else {
                Glide.with(this).load(R.mipmap.ic_home_background1).into(id_home_bg);
            }
        } else {
            Glide.with(this).load(homeBackground).into(id_home_bg);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The waiting dialog is only shown when a request is actually sent, and
        // getAccessControlDeviceResult always dismisses it, on success or failure.
        if (mPresenter != null) {
            showWaitingDialog(this);
            mPresenter.getAccessControlDevice(this);
        }
    }

    /**
     * Only pull-to-refresh is enabled, with no load-more. Each refresh repeats the initData
     * request, and the result callback ends the refresh animation.
     */
    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(false);
        xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
            if (mPresenter != null) {
                showWaitingDialog(this);
                mPresenter.getAccessControlDevice(this);
            }
        });
    }

    private View getEmptyView() {
        // Inflated without a parent, so its layout params are set by hand to make it fill the list
        // area.
        View emptyView = View.inflate(this, R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_empty = ((TextView) emptyView.findViewById(R.id.tv_tip));
        tv_empty.setText(R.string.no_device);

        Button btn_add_advice = emptyView.findViewById(R.id.btn_add_advice);
        // The shared empty layout has an add button that this screen does not offer.
        btn_add_advice.setVisibility(View.GONE);
        return emptyView;
    }

    @OnClick({R.id.iv_back, R.id.rl_share_key})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.rl_share_key) {
            // The tag is null until the first result arrives and holds the key-capable device
            // count afterwards. Example: a count of 0, or a tap before loading ends, shows the
            // no-key toast and opens nothing.
            if (tv_access_control_key_num.getTag() == null || (int) tv_access_control_key_num.getTag() <= 0) {
                ToastUtils.show(getString(R.string.tips_no_key_share));
                return;
            }
            String url = IpConstant.getInstance().getDeviceControlWebUr() + "/community/shareKey";
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("general_url", url);
            startActivity(intent);
        }
    }

    @Override
    public void getAccessControlDeviceResult(AccessControlResultBean accessControlResultBean) {
        // A null argument means the request failed. The list is still cleared, so a failed refresh
        // shows the empty view and a count of 0.
        dismissWaittingDialog();
        xSmartRefreshView.finishRefresh();
        dataList.clear();
        if (accessControlResultBean != null && accessControlResultBean.getDevices() != null)
            dataList.addAll(accessControlResultBean.getDevices());
        if (accessControlResultBean != null) {
            // Locale.ROOT keeps ASCII digits. Example: a count of 3 shows "3" followed by the unit
            // string. The same number goes into the tag read by onViewClick.
            tv_access_control_key_num.setText(String.format(Locale.ROOT, "%d%s", accessControlResultBean.getSupportKeyDeviceCount(), getString(R.string.home_manage_device_count)));
            tv_access_control_key_num.setTag(accessControlResultBean.getSupportKeyDeviceCount());
        } else {
            tv_access_control_key_num.setText(String.format(Locale.ROOT, "%d%s", 0, getString(R.string.home_manage_device_count)));
            tv_access_control_key_num.setTag(0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void keyOpenResult(boolean openSuccess) {
        // The presenter has already cleared the bean's unlocking flag, so the refresh below
        // redraws the lock as idle.
        if (openSuccess) {
            ToastUtils.show(R.string.unlock_success);
        } else {
            ToastUtils.show(R.string.unlock_fail);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_access_control_device;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_translate;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
