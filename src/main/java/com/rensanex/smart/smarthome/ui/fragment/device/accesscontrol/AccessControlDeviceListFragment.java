/*
 * Shows community access-control devices in a two-column pull-to-refresh grid, lets the user
 * unlock a device or open a SIP video call to it, and links to a key-sharing web page. The list
 * reloads through the presenter on resume, on pull-to-refresh and in goTop. The presenter answers
 * through getAccessControlDeviceResult, which refills the dataList that the adapter displays.
 * Unlocking flags the device bean, starts a three-second timeout and sends the open request. The
 * presenter clears that flag when the reply arrives, and the timeout reports failure only if the
 * flag is still set.
 */
package com.rensanex.smart.smarthome.ui.fragment.device.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.AccessControlDeviceAdapter;
import com.rensanex.smart.smarthome.bean.AccessControlResultBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.udpscan.MultiGatewayUDPScanActivity;
import com.rensanex.smart.smarthome.ui.activity.call.SipCallActivity;
import com.rensanex.smart.smarthome.ui.activity.web.WebViewActivity;
import com.rensanex.smart.smarthome.util.LogUtils;
import com.rensanex.smart.smarthome.view.MyItemTouchHelper;
import com.hjq.toast.ToastUtils;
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

public class AccessControlDeviceListFragment extends MVPBaseFragment<AccessControlDeviceListContract.View, AccessControlDeviceListPresenter> implements AccessControlDeviceListContract.View {

    private static final String TAG = "AccessControlDeviceListFragment";

    /**
     * Built in initView over dataList, so the grid is updated by changing dataList in place and
     * calling notifyDataSetChanged.
     */
    private AccessControlDeviceAdapter adapter;
    private Button btn_add_advice;
    /**
     * Read from the "Home_Enable_Edite" argument. It decides whether the empty view's add-device
     * button is visible.
     */
    private boolean enableEdit;
    private int searchType = 2;
    /**
     * Together with roomId, this sets the flag posted with event 111 on refresh. The flag is true
     * only when both equal "0".
     */
    private String addOneClassId = "";
    private String roomId = "";
    private String homeId = "";
    private boolean common;
    /**
     * Backing list shared with the adapter. Each fetch result replaces its contents, and unlock
     * and monitor index it by adapter position.
     */
    private List<AccessControlResultBean.AccessControlDeviceBean> dataList = new ArrayList<>();

    @BindView(R.id.rcv_device)
    RecyclerView rcv_device;
    private MyItemTouchHelper sceneHelper;
    /**
     * Its tag holds the supported-key device count as an Integer, set by every fetch result;
     * onViewClick reads it before allowing key sharing.
     */
    @BindView(R.id.tv_access_control_key_num)
    TextView tv_access_control_key_num;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;

    /**
     * Packs the arguments into a Bundle under fixed keys, which initView reads back by the same
     * names.
     */
    public static AccessControlDeviceListFragment newInstance(boolean enableEdit, int searchType, int viewType, String classId, String roomId, String homeId, boolean common) {
        Bundle args = new Bundle();
        args.putBoolean("Home_Enable_Edite", enableEdit);
        args.putInt("ViewType", viewType);
        args.putString("classId", classId);
        args.putString("roomId", roomId);
        args.putString("homeId", homeId);
        args.putInt("searchType", searchType);
        args.putBoolean("common", common);
        AccessControlDeviceListFragment fragment = new AccessControlDeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_access_control_device_list;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Arguments are read only when present; otherwise the fields keep their defaults
        // (searchType 2, empty ids).
        if (getArguments() != null) {
            enableEdit = getArguments().getBoolean("Home_Enable_Edite", false);
            addOneClassId = getArguments().getString("classId");
            roomId = getArguments().getString("roomId");
            homeId = getArguments().getString("homeId");
            searchType = getArguments().getInt("searchType");
            common = getArguments().getBoolean("common");
        }
        initXrefreshView();
        adapter = new AccessControlDeviceAdapter(dataList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rcv_device.setLayoutManager(manager);
        rcv_device.setAdapter(adapter);

        // Built after enableEdit has been read, because getEmptyView uses it to show or hide the
        // add button.
        adapter.setEmptyView(getEmptyView());

        //解锁 视频
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Two child views in each item trigger different actions: the lock icon unlocks
                // and the content area opens the video call.
                if (view.getId() == R.id.iv_lock) {//解锁
                    unlock(position);
                } else if (view.getId() == R.id.rl_content_device) {//进入视频界面
                    monitor(position);
                }
            }
        });
    }

    /**
     * Offline devices are ignored without feedback. For an online device, the unlocking flag is
     * set before the request and the presenter clears it on the same bean when the reply comes. A
     * reply within three seconds therefore suppresses the timeout toast, while a later reply still
     * shows its own result toast.
     */
    private void unlock(int position) {
        if (!dataList.get(position).isOnline()) {//解锁必须保证在线 否则不让其操作
            return;
        }
        AccessControlResultBean.AccessControlDeviceBean unlockBean = dataList.get(position);
        unlockBean.setUnlocking(true);
        // Redraws the grid so the item reflects the new unlocking flag.
        adapter.notifyDataSetChanged();

        // A three-second timer is delayed on the io scheduler and observed on the main thread, so
        // the toast and the adapter update run on the UI thread.
        Observable.just(1).delay(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (unlockBean.isUnlocking()) {
                        //解锁中状态
                        ToastUtils.show(R.string.unlock_fail);
                        unlockBean.setUnlocking(false);
                        adapter.notifyDataSetChanged();
                    }
                });
        // Passes the device at this position, normally the same object as unlockBean, so the
        // presenter's flag reset is visible to the timeout check.
        mPresenter.communityDeviceKeyOpen((MVPBaseActivity) getActivity(), dataList.get(position));
    }

    /**
     * Builds a JSON call description and hands it, together with the device's lock list, to
     * SipCallActivity. The intercom user name is used as both "sip" and "deviceNumber", and
     * channel, protocol and talk flags are fixed. Any exception, such as a missing intercom
     * account, is only logged, so the tap then does nothing.
     */
    private void monitor(int position) {
        try {
            if (!dataList.get(position).isOnline()) {
                ToastUtils.show(getString(R.string.tips_monitor_error));
                return;
            }
            Intent intent = new Intent(mContext, SipCallActivity.class);
            AccessControlResultBean.AccessControlDeviceBean accessControlDeviceBean = dataList.get(position);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sip", accessControlDeviceBean.getIntercomAccount().getUserName());
            jsonObject.put("channel", "sip");
            jsonObject.put("deviceId", accessControlDeviceBean.getDeviceId());
            jsonObject.put("cloudTalkInfo", true);
            jsonObject.put("deviceName", accessControlDeviceBean.getDeviceName());
            jsonObject.put("deviceNumber", accessControlDeviceBean.getIntercomAccount().getUserName());
            jsonObject.put("supportTalk", true);
            jsonObject.put("protocol", "SIP");
            jsonObject.put("source", accessControlDeviceBean.getSource());
            // The lock list is cast to Serializable to fit putExtra; if it is not serializable at
            // runtime, the exception is caught below.
            intent.putExtra("lockList", (Serializable) accessControlDeviceBean.getLocks());
            intent.putExtra("callOutData", jsonObject.toString());
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
    }

    /**
     * Scrolls to the top and reloads the list, but only once the presenter, the activity and the
     * bound grid all exist.
     */
    public void goTop() {
        if (mPresenter != null && getActivity() != null) {
            if (rcv_device != null) {
                rcv_device.smoothScrollToPosition(0);
                mPresenter.getAccessControlDevice((MVPBaseActivity) getActivity());
            }
        }
    }

    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(false);
        // Posts event 111 with the "both ids are \"0\"" flag, then reloads. finishRefresh runs in
        // getAccessControlDeviceResult, which the presenter calls on both success and failure, so
        // the spinner stops in either case.
        xSmartRefreshView.setOnRefreshListener(refreshlayout -> {
            if (getActivity() != null) {
                EventManage.postEvent(111, (addOneClassId.equals("0") && roomId.equals("0")));
                mPresenter.getAccessControlDevice((MVPBaseActivity) getActivity());
            }
        });
    }

    /**
     * Builds an empty view that fills the parent and says there are no devices. When visible, its
     * button opens the gateway UDP scan screen.
     */
    private View getEmptyView() {
        View notDataView = View.inflate(mContext, R.layout.layout_list_empty, null);
        notDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_tip = notDataView.findViewById(R.id.tv_tip);
        tv_tip.setText(R.string.no_device);
        btn_add_advice = notDataView.findViewById(R.id.btn_add_advice);
        btn_add_advice.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        btn_add_advice.setOnClickListener(v -> jumpActivity(MultiGatewayUDPScanActivity.class));
        return notDataView;
    }

    @Override
    public void deviceSortSuccess(boolean isSuccess) {
        ToastUtils.show(R.string.tips_sort_success);
    }

    @Override
    public void deviceSortFail(String errorStr) {
        ToastUtils.show(R.string.tips_sort_fail);
    }

    /**
     * Bound to the share-key row through the view binding, which debounces the clicks.
     */
    @OnClick({R.id.rl_share_key})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rl_share_key) {
            //跳转钥匙在线分享轻应用
            if (tv_access_control_key_num.getTag() == null || ((int) tv_access_control_key_num.getTag()) <= 0) {
                ToastUtils.show(getString(R.string.tips_no_key_share));
                return;
            }

            // The page address is the device-control web base from IpConstant plus a fixed
            // share-key path.
            String url = IpConstant.getInstance().getDeviceControlWebUr() + "/community/shareKey";

            Intent intent = new Intent(mContext, WebViewActivity.class);

            intent.putExtra("general_url", url);

            startActivity(intent);
        }
    }

    /**
     * Receives null when the request fails; the list is then emptied and the count shows 0.
     * Otherwise the devices (if any) replace the list, and the text shows the count followed by a
     * localized suffix: a count of 3 shows "3" plus that suffix. Locale.ROOT keeps the digits
     * ASCII.
     */
    @Override
    public void getAccessControlDeviceResult(AccessControlResultBean accessControlResultBean) {
        xSmartRefreshView.finishRefresh();
        dataList.clear();
        if (accessControlResultBean != null && accessControlResultBean.getDevices() != null) {
            dataList.addAll(accessControlResultBean.getDevices());
        }
        if (accessControlResultBean != null) {
            tv_access_control_key_num.setText(String.format(Locale.ROOT, "%d%s", accessControlResultBean.getSupportKeyDeviceCount(), getString(R.string.home_manage_device_count)));
            tv_access_control_key_num.setTag(accessControlResultBean.getSupportKeyDeviceCount());
        } else {
            tv_access_control_key_num.setText(String.format(Locale.ROOT, "%d%s", 0, getString(R.string.home_manage_device_count)));
            tv_access_control_key_num.setTag(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The presenter clears the unlocking flag before calling this, so the redraw removes the
     * unlocking state from the item.
     */
    @Override
    public void keyOpenResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show(R.string.unlock_success);
        } else {
            ToastUtils.show(R.string.unlock_fail);
        }

        adapter.notifyDataSetChanged();
    }

    private void deviceSort() {
    }

    /**
     * Reloads on every resume so that the list and the key count pick up changes made on other
     * screens, once the presenter, activity and grid are ready.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null && getActivity() != null) {
            if (rcv_device != null) {
                mPresenter.getAccessControlDevice((MVPBaseActivity) getActivity());
            }
        }
    }
}
