/*
 * Shows a paged two-column grid of devices in which tapping a tile flips whether that device is
 * marked common, and submits those marks through the presenter. Pages arrive via
 * getDeviceListSuccess, which replaces the list on page 1 and appends on other pages, while
 * currentPage stores the page number the presenter wants for load-more. The host must be a
 * DeviceCommonActivity. Its device list is the shared record of common flags: taps write into it,
 * loaded pages and updateDeviceCommon copy flags back from it, and only the fragment at index 0
 * replaces it with its own list. deviceCommon sends the flag of each loaded device, and the host
 * is finished once the server accepts them.
 */
package com.rensanex.smart.smarthome.ui.fragment.device.common;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.DeviceCommonListAdapter;
import com.rensanex.smart.smarthome.bean.DeviceCommonBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.adddevice.common.DeviceCommonActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.udpscan.MultiGatewayUDPScanActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  常用设备
 */

public class DeviceCommonFragment extends MVPBaseFragment<DeviceCommonContract.View, DeviceCommonPresenter>
        implements DeviceCommonContract.View{

    private RecyclerView rcv_device;
    private SmartRefreshLayout xSmartRefreshView;
    /**
     * Devices shown in the grid: cleared on page 1 and appended to on later pages, and each
     * entry's common flag is what deviceCommon submits.
     */
    private List<DeviceListInfoBean>  deviceInfoBeans = new ArrayList<>();
    private DeviceCommonListAdapter deviceListAdapter;

    /**
     * Position of this fragment among its siblings; only index 0 pushes its loaded list into the
     * host activity.
     */
    private int index;
    /**
     * Stored by changeViewType; the layout built there is a two-column grid whatever this holds.
     */
    private int viewType = 1;
    /**
     * Sent to the server as the list request's type parameter.
     */
    private int searchType = 2;
    /**
     * Decides whether the empty view shows the add-device button.
     */
    private boolean enableEdit;
    /**
     * Together with roomId, filters the request only when non-empty and not "0"; the presenter
     * drops the filter otherwise.
     */
    private String addOneClassId = "";
    private String roomId = "";
    private String homeId = "";
    /**
     * Page to request on load-more, as set by the presenter through currentPage. It starts at 0,
     * but the first load is a refresh, for which the presenter uses page 1.
     */
    private int mPageIndex;
    private RelativeLayout rl_empty_view;
    private Button btn_add_advice;

    /**
     * Packs the arguments under the keys that initView reads back, so the key strings must match
     * in both places.
     */
    public static DeviceCommonFragment newInstance(int index,
                                                   boolean enableEdit,
                                                   int searchType,
                                                   int viewType,
                                                   String classId, String roomId, String homeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("Home_Enable_Edite", enableEdit);
        bundle.putInt("ViewType", viewType);
        bundle.putString("classId", classId);
        bundle.putString("roomId", roomId);
        bundle.putString("homeId", homeId);
        bundle.putInt("searchType", searchType);
        DeviceCommonFragment deviceListFragment = new DeviceCommonFragment();
        deviceListFragment.setArguments(bundle);
        return deviceListFragment;
    }

    @Override
    protected void initView(android.view.View view) {
        super.initView(view);
        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
            viewType = getArguments().getInt("ViewType", 1);
            enableEdit = getArguments().getBoolean("Home_Enable_Edite", false);
            // getString returns null for an absent key; the presenter treats null like empty and
            // sends no class filter.
            addOneClassId = getArguments().getString("classId");
            roomId = getArguments().getString("roomId");
            homeId = getArguments().getString("homeId");
            // No default is given, so a missing key yields 0 rather than the field's initial 2.
            searchType = getArguments().getInt("searchType");
        }
        rcv_device = (RecyclerView) view.findViewById(R.id.rcv_device);
        xSmartRefreshView = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        rl_empty_view = view.findViewById(R.id.rl_empty_view);
        initXrefreshView();
        changeViewType(viewType);
        // The empty layout is added to its container once; afterwards only its visibility changes
        // after each load result.
        rl_empty_view.addView(getEmptyView());
    }

    /**
     * Builds a fresh two-column grid adapter over deviceInfoBeans and installs the tap handler.
     * Before initView has found the RecyclerView, it only records vType.
     */
    public void changeViewType(int vType){
        viewType = vType;
        if (rcv_device == null) {
            return;
        }
        rcv_device.setLayoutManager(new GridLayoutManager(mContext, 2));
        deviceListAdapter = new DeviceCommonListAdapter(R.layout.item_device_common_gride, deviceInfoBeans);
        rcv_device.setAdapter(deviceListAdapter);

        deviceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a stale position after the list has changed under the adapter.
            if(deviceInfoBeans.size() > position && position >= 0) {
                boolean common = deviceInfoBeans.get(position).getCommon();
                long deviceId = deviceInfoBeans.get(position).getDeviceId();
                // Flips the tile locally; for example, a device with common false becomes true and
                // only its tile is redrawn.
                deviceInfoBeans.get(position).setCommon(!common);
                deviceListAdapter.notifyItemChanged(position);
                //记录常用的设备
                DeviceCommonActivity activity = (DeviceCommonActivity) getActivity();
                if(activity != null) {
                    List<DeviceListInfoBean> deviceListInfoBeans = activity.getDeviceInfoBeans();
                    if(deviceListInfoBeans != null && deviceListInfoBeans.size() > 0) {
                        for (int i = 0; i < deviceListInfoBeans.size(); i++) {
                            DeviceListInfoBean bean = deviceListInfoBeans.get(i);
                            if(bean.getDeviceId() == deviceId){
                                // Writes !common rather than toggling again, so the result is the
                                // same whether or not this bean object is also the one held in
                                // deviceInfoBeans.
                                bean.setCommon(!common);
                                deviceListInfoBeans.set(i, bean);
                                break;
                            }
                        }
                        // Stores the list back on the activity, where loads and updateDeviceCommon
                        // read flags from. A device missing from that list is not added to it.
                        activity.setDeviceInfoBeans(deviceListInfoBeans);
                    }
                }
            }
        });
    }

    /**
     * Maps each loaded device to a DeviceCommonBean with 1 for common and 0 otherwise, so unmarked
     * devices are sent too. For example, flags true and false give (1, id1) and (0, id2).
     */
    public void deviceCommon(){
        if (getActivity() != null) {
            List<DeviceCommonBean> deviceCommonBeans = new ArrayList<>();
            for (DeviceListInfoBean bean :deviceInfoBeans){
                DeviceCommonBean deviceCommonBean = new DeviceCommonBean(bean.getCommon() ? 1:0, bean.getDeviceId());
                deviceCommonBeans.add(deviceCommonBean);
            }
            mPresenter.deviceCommon((MVPBaseActivity) getActivity(), deviceCommonBeans);
        }
    }

    /**
     * Pull-down passes isRefresh true, so the presenter fetches page 1 whatever mPageIndex holds;
     * pull-up asks for mPageIndex. Both return quietly if the presenter or activity is gone.
     */
    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(true);
        //下拉刷新
        xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
            //调刷新的接口
            if (mPresenter == null || getActivity() == null) {
                return;
            }
            mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId, mPageIndex);
        });

        //上拉加载
        xSmartRefreshView.setOnLoadMoreListener(refreshLayout -> {
            //调加载更多的接口
            if (mPresenter == null || getActivity() == null) {
                return;
            }
            mPresenter.getDeviceList((MVPBaseActivity) getActivity(), false, searchType, addOneClassId, roomId, mPageIndex);
        });
    }

    /**
     * Scrolls to the first tile and reloads from page 1; does nothing until the presenter,
     * activity and RecyclerView all exist.
     */
    public void goTop(){
        if (mPresenter == null || getActivity() == null) {
            return;
        }
        if(rcv_device != null) {
            rcv_device.smoothScrollToPosition(0);
            mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId, mPageIndex);
        }
    }

    /**
     * Builds the placeholder shown for an empty list; the add button appears only in edit mode and
     * opens MultiGatewayUDPScanActivity.
     */
    private android.view.View getEmptyView() {
        android.view.View view = android.view.View.inflate(mContext, R.layout.layout_list_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(R.string.no_device);
        btn_add_advice = view.findViewById(R.id.btn_add_advice);
        btn_add_advice.setVisibility(enableEdit ? android.view.View.VISIBLE : android.view.View.GONE);
        btn_add_advice.setOnClickListener(v -> {
            jumpActivity(MultiGatewayUDPScanActivity.class);
        });
        return view;
    }

    /**
     * 获取设备列表
     */
    @Override
    public void getDeviceListSuccess(DeviceListResultBean deviceListResultBean, int pageIndex) {
        // Both indicators are stopped because this method handles refresh and load-more results
        // alike.
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        // A missing list empties the grid only on page 1; a missing later page leaves what is
        // already shown.
        if (deviceListResultBean == null || deviceListResultBean.getDevList() == null) {
            if(pageIndex == 1){
                deviceInfoBeans.clear();
                deviceListAdapter.notifyDataSetChanged();
            }
        }else {
            // Page 1 replaces the list and any other page appends to it; for example, page 1 with
            // 10 devices and then page 2 with 5 leaves 15.
            if (pageIndex == 1) {
                deviceInfoBeans.clear();
            }
            deviceInfoBeans.addAll(deviceListResultBean.getDevList());
            DeviceCommonActivity activity = (DeviceCommonActivity) getActivity();
            if(activity != null){
                List<DeviceListInfoBean> deviceListInfoBeans = activity.getDeviceInfoBeans();
                if(deviceListInfoBeans != null && deviceListInfoBeans.size() > 0) {
                    // Copies each device's common flag from the activity's list, matched by
                    // deviceId, so marks made before a reload survive it. Devices absent from that
                    // list keep the server's value. The nested scan costs loaded rows times
                    // activity rows.
                    for (int i = 0; i < deviceInfoBeans.size(); i++) {
                        DeviceListInfoBean bean = deviceInfoBeans.get(i);
                        for (int j = 0; j < deviceListInfoBeans.size(); j++) {
                            DeviceListInfoBean deviceListInfoBean = deviceListInfoBeans.get(j);
                            if (bean.getDeviceId() == deviceListInfoBean.getDeviceId()) {
                                bean.setCommon(deviceListInfoBean.getCommon());
                                deviceInfoBeans.set(i, bean);
                                break;
                            }
                        }
                    }
                }
                // Only the first fragment publishes its whole list to the activity, making it the
                // record that taps and merges read from.
                if(index == 0) {
                    activity.setDeviceInfoBeans(deviceInfoBeans);
                }
            }
            deviceListAdapter.notifyDataSetChanged();
        }
        // The empty view follows the final list size, so it also appears after a page-1 result
        // with no devices.
        if(deviceInfoBeans.size() == 0){
            rl_empty_view.setVisibility(android.view.View.VISIBLE);
        }else{
            rl_empty_view.setVisibility(android.view.View.GONE);
        }
    }

    /**
     *  当前页数
     */
    @Override
    public void currentPage(int pageIndex) {
        // Stores the page the presenter expects next; load-more passes it back unchanged.
        mPageIndex = pageIndex;
    }

    /**
     * Re-reads common flags from the activity's list into the loaded devices by deviceId, then
     * redraws. When the activity list is empty the data is untouched, but the grid still redraws
     * if the adapter exists.
     */
    public void updateDeviceCommon(){
        DeviceCommonActivity activity = (DeviceCommonActivity) getActivity();
        if(activity != null && deviceInfoBeans != null) {
            List<DeviceListInfoBean> deviceListInfoBeans = activity.getDeviceInfoBeans();
            if(deviceListInfoBeans != null && deviceListInfoBeans.size() > 0) {
                for (int i = 0; i < deviceInfoBeans.size(); i++) {
                    DeviceListInfoBean bean = deviceInfoBeans.get(i);
                    for (int j = 0; j < deviceListInfoBeans.size(); j++) {
                        DeviceListInfoBean deviceListInfoBean = deviceListInfoBeans.get(j);
                        if (bean.getDeviceId() == deviceListInfoBean.getDeviceId()) {
                            bean.setCommon(deviceListInfoBean.getCommon());
                            break;
                        }
                    }
                    deviceInfoBeans.set(i, bean);
                }
            }
        }
        if(deviceListAdapter != null){
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps whatever list is loaded and shows the error text; the empty view appears only if
     * nothing was loaded before.
     */
    @Override
    public void getDeviceListFail(String errStr) {
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        ToastUtils.show(errStr);
        if(deviceInfoBeans.size() == 0){
            rl_empty_view.setVisibility(android.view.View.VISIBLE);
        }else{
            rl_empty_view.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    /**
     * The first load runs as a refresh, so it fetches page 1 even though mPageIndex starts at 0.
     */
    @Override
    protected void initData() {
        super.initData();
        if (mPresenter == null || getActivity() == null) {
            return;
        }
        mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId, mPageIndex);
    }

    /**
     * The presenter calls this after the server accepts the marks; finishing the host activity
     * closes the editing screen.
     */
    @Override
    public void deviceCommonSuccess() {
        if(getActivity() != null){
            getActivity().finish();
        }
    }
}
