/*
 * Shows the home device list in a RecyclerView inside a pull-to-refresh layout, as a two-column
 * grid or a vertical list depending on disPlayMode. Presenter callbacks fill the shared
 * homeDeviceList in place and then notify the adapter. The first resume loads a cached list, and
 * that callback then starts a network refresh; later resumes refresh directly. Dragging an item
 * reorders the list and sends the full new order to the presenter, with refresh disabled during
 * the drag. EventBus events either trigger refreshes or patch device state from MQTT JSON.
 * Quick-command buttons send commands under a three-second loading timeout.
 */
package com.rensanex.smart.smarthome.ui.fragment.home.device;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeListAdapter;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.DeviceSortBean;
import com.rensanex.smart.smarthome.bean.HomeDeviceListBean;
import com.rensanex.smart.smarthome.bean.MqttResponse;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.listener.FastCommandListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDeviceActivity;
import com.rensanex.smart.smarthome.ui.fragment.home.base.BaseHomeFragment;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.MyItemTouchHelper;
import com.rensanex.smart.smarthome.view.dialog.addScene.ToastDialog;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//设备列表fragment
public class HomeDeviceFragment extends BaseHomeFragment<HomeDeviceContract.View, HomeDevicePresenter> implements HomeDeviceContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout xSmartRefreshView;
    /**
     * Rebuilt by initHomeDeviceListView each time the display mode changes.
     */
    private HomeListAdapter homeListAdapter;
    /**
     * Mutated in place by the result callbacks, drag reordering and MQTT updates, each followed by
     * an adapter notify.
     */
    private List<DeviceListInfoBean> homeDeviceList = new ArrayList<>();
    /**
     * Default empty placeholder. showOffLine swaps in a different view, and each list or failure
     * callback puts this one back.
     */
    private View emptyView;
    //设备拖动
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Kept as a field so changeDisplayMode can pass the new mode to the drag helper.
     */
    private MyItemTouchHelper myItemTouchHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_device;
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        emptyView = initEmptyView();
        initHomeDeviceListView();
        // onSelected locks the refresh controls when a drag starts. notifyItemMove only animates
        // the move. result commits the move to the data once the item is dropped.
        myItemTouchHelper = new MyItemTouchHelper(new MyItemTouchHelper.RequestDouble() {
            @Override
            public void result(int longClickPosition, int ActionUpPosition) {
                // -1 means no item was picked up, and equal positions mean the item was dropped
                // where it started. Either way the data is unchanged, but the controls disabled in
                // onSelected must still be re-enabled.
                if (longClickPosition == -1 || longClickPosition == ActionUpPosition){
                    xSmartRefreshView.setEnableLoadMore(true);
                    xSmartRefreshView.setEnableRefresh(true);
                    return;
                }
                // Removing and then inserting shifts the items in between. For example, moving
                // index 0 to 2 in [A,B,C,D] gives [B,C,A,D].
                DeviceListInfoBean deviceBean = homeDeviceList.get(longClickPosition);
                homeDeviceList.remove(longClickPosition);
                homeDeviceList.add(ActionUpPosition,deviceBean);
                homeListAdapter.notifyDataSetChanged();

                // Every device is renumbered 1-based, not just the moved one. For [B,C,A,D] the
                // request carries B=1, C=2, A=3, D=4.
                List<DeviceSortBean> deviceSortBeanArrayList = new ArrayList<>();
                for (int i = 0; i < homeDeviceList.size(); i++) {
                    DeviceListInfoBean deviceListInfoBean = homeDeviceList.get(i);
                    DeviceSortBean deviceSortBean = new DeviceSortBean();
                    deviceSortBean.setHomePageNo(i + 1);
                    deviceSortBean.setDeviceId("" + deviceListInfoBean.getDeviceId());
                    deviceSortBeanArrayList.add(deviceSortBean);
                }
                SceneSortBean deviceCustomBean = new SceneSortBean();
                deviceCustomBean.setDeviceCustomList(deviceSortBeanArrayList);
                mPresenter.deviceSort((MVPBaseActivity)getActivity(),deviceCustomBean);
                xSmartRefreshView.setEnableLoadMore(true);
                xSmartRefreshView.setEnableRefresh(true);
            }

            @Override
            public void notifyItemMove(int fromPosition, int toPosition) {
                ///通过该方法使list在adpater中做交换，只是展示
                homeListAdapter.notifyItemMoved(fromPosition,toPosition);
            }

            @Override
            public void onSelected() {
                // Blocks refresh and load-more during a drag, so a reload cannot replace the list
                // while result still relies on the indices.
                xSmartRefreshView.setEnableLoadMore(false);
                xSmartRefreshView.setEnableRefresh(false);
            }
        });
        mItemTouchHelper = new ItemTouchHelper(myItemTouchHelper);
        //绑定recycleview
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    //设置emptyView
    private View initEmptyView() {
        // The view is inflated without a parent, so MATCH_PARENT params are set explicitly to fill
        // the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_home_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvAddCommon = emptyView.findViewById(R.id.tv_tip);
        tvAddCommon.setText(R.string.no_common_devices);
        return emptyView;
    }

    //初始化设备列表
    private void initHomeDeviceListView() {
        // A mode of 1 selects the two-column grid manager. The item layout is the list layout only
        // for mode 0.
        if (disPlayMode == 1){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        }else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // Both quick-command callbacks, switch and play, go through deviceControl with the adapter
        // position.
        homeListAdapter = new HomeListAdapter(homeDeviceList, disPlayMode == 0 ? R.layout.item_home_devices_list : R.layout.item_home_devices_grid, new FastCommandListener() {
            @Override
            public void switchControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int position) {
                deviceControl(fastCommandViewBean,position);
            }

            @Override
            public void playControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int position) {
                deviceControl(fastCommandViewBean,position);
            }
        });
        recyclerView.setAdapter(homeListAdapter);
        // This method runs again from changeDisplayMode, when emptyView may still belong to the
        // previous adapter's hierarchy. Detaching it first avoids Android's error when adding a
        // view that already has a parent.
        ViewParent viewParent = emptyView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(emptyView);
        }
        homeListAdapter.setEmptyView(emptyView);


        // Pull-to-refresh posts event 111 and requests the list with refresh=true. Load-more
        // requests it with refresh=false.
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(true);
        xSmartRefreshView.setOnRefreshListener((refreshLayout) -> {
            EventManage.postEvent(111);
            mPresenter.getHomeDeviceList((MVPBaseActivity)getActivity(),true);
        });
        xSmartRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getHomeDeviceList((MVPBaseActivity)getActivity(), false);
            }
        });
        initHomeDeviceListClick();
    }

    /**
     * startSleepTime 秒后 关闭加载状态
     */
    private void deviceControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean,int position){
        // Schedules a 3-second check on an io thread, delivered on the main thread. The command
        // itself is sent immediately after scheduling. If the command bean is still marked loading
        // when the check runs, the method shows a timeout toast, clears the flag and redraws. The
        // MQTT handler in onEvent clears that flag when a matching state reply arrives.
        long startSleepTime = 3;
        Observable.just(1)
                .delay(startSleepTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (fastCommandViewBean.isLoading()){
                        ToastUtils.show(R.string.equipment_operation_timeout);
                        fastCommandViewBean.setLoading(false);
                        homeListAdapter.notifyDataSetChanged();
                    }
                });
        DeviceListInfoBean item = homeDeviceList.get(position);
        operateDevice(item, fastCommandViewBean);
    }

    private void initHomeDeviceListClick() {
        homeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores clicks whose position falls outside the current list.
            if (homeDeviceList.size() > position && position >= 0) {
                DeviceListInfoBean bean = homeDeviceList.get(position);
                //该产品点击时直接发送默认指令
                if (bean.getProductId()!=null && bean.getProductId().equals("f67210c1e5e541d3b3f783bc4f97758f")){
                    DeviceListInfoBean.FastCommandViewBean fastCommandViewBean = new DeviceListInfoBean.FastCommandViewBean();
                    fastCommandViewBean.setSignCode("value_send");
                    fastCommandViewBean.setFunctionId(1);
                    fastCommandViewBean.setValue("0");
                    mPresenter.commandDevice((MVPBaseActivity)getActivity(),bean.getGatewayDeviceId(),fastCommandViewBean,bean.getDeviceId(),homeListAdapter);
                }else {
                    //点击设备跳转设备详情
                    mPresenter.toDeviceDetail(getContext(), bean);
                }
            }
        });
    }

    private void operateDevice(DeviceListInfoBean deviceBean, DeviceListInfoBean.FastCommandViewBean fastCommandViewBean) {
        // Routes the command through the device's gateway id together with its own device id.
        mPresenter.commandDevice((MVPBaseActivity)getActivity(), deviceBean.getGatewayDeviceId(), fastCommandViewBean, deviceBean.getDeviceId(), homeListAdapter);
    }

    @Override
    public void homeListResult(HomeDeviceListBean homeListBean,int pageIndex) {
        // Restores the normal empty view in case showOffLine replaced it. It also ends both
        // spinners, because either refresh or load-more may have led here.
        if (emptyView != null){
            homeListAdapter.setEmptyView(emptyView);
        }
        xSmartRefreshView.finishRefresh(true);
        xSmartRefreshView.finishLoadMore(true);
        List<DeviceListInfoBean> list = homeListBean.getRecords();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the list, and later pages append. For example, 10 records on page 1
            // and then 5 on page 2 give 15 items. An empty page 1 clears the list so the empty
            // view shows, while an empty later page leaves the list unchanged.
            if (pageIndex == 1){
                homeDeviceList.clear();
            }
            homeDeviceList.addAll(list);
            homeListAdapter.notifyDataSetChanged();
        }else {
            if (pageIndex == 1){
                homeDeviceList.clear();
                homeListAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void homeListResultCache(HomeDeviceListBean homeListBean) {
        if (emptyView != null){
            homeListAdapter.setEmptyView(emptyView);
        }
        xSmartRefreshView.finishRefresh(true);
        xSmartRefreshView.finishLoadMore(true);
        List<DeviceListInfoBean> list = homeListBean.getRecords();
        if (list != null && list.size() > 0) {
            // The cache result always replaces the whole list, whatever page it came from.
            homeDeviceList.clear();
            homeDeviceList.addAll(list);
            homeListAdapter.notifyDataSetChanged();
        }else {
            homeDeviceList.clear();
            homeListAdapter.notifyDataSetChanged();
        }

        //获取完缓存之后 再次发起指令更新设备列表
        if (mPresenter != null && HomeIdManager.getInstance().getHomeId() != null) {
            mPresenter.getHomeDeviceList((MVPBaseActivity)getActivity(), true);
        }

    }
    @Override
    public void getHomeDeviceListFail(String msg) {
        // On failure the current list is kept; only the spinners stop and the message is toasted.
        if (emptyView != null){
            homeListAdapter.setEmptyView(emptyView);
        }
        xSmartRefreshView.finishRefresh(true);
        xSmartRefreshView.finishLoadMore(true);
        ToastUtils.show(msg);
    }

    @Override
    public void sortDeviceSuccess() {
        // Sort outcomes are shown in a ToastDialog anchored to the fragment's root view.
        new ToastDialog(getContext(),getString(R.string.tips_sort_success)).show(view);
    }

    @Override
    public void sortDeviceFailed() {
       new ToastDialog(getContext(),getString(R.string.tips_sort_fail)).show(view);
    }

    @Override
    public void configEmptyLayout(boolean settingButton, int fragmentType) {
        // Configures only the default empty view's button. If showOffLine has replaced that view,
        // the change shows once a list callback restores it. A fragmentType of 1 opens
        // AddDeviceActivity; any other value posts event 34.
        if (emptyView != null) {
            Button button = emptyView.findViewById(R.id.id_layout_home_empty_bt_add);
            button.setVisibility(settingButton ? View.VISIBLE : View.GONE);
            if (fragmentType == 1) {
                button.setText(R.string.add_device);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳入添加设备界面
                        Intent intent = new Intent(getContext(), AddDeviceActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                button.setText(R.string.add_common_device);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳入添加常用设备界面（切换到常用设备界面）
                        EventManage.postEvent(34);
                    }
                });
            }
        }
    }
    @Override
    public void showOffLine() {
        // Clears the list and shows a freshly inflated offline view as the empty state. The next
        // list or failure callback swaps emptyView back in.
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        homeDeviceList.clear();
        homeListAdapter.notifyDataSetChanged();
        View view = getLayoutInflater().inflate(R.layout.layout_off_line, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        homeListAdapter.setEmptyView(view);
    }

    @Override
    public void refreshWhenClickResult(HomeDeviceListBean homeListBean) {
        // Same replace-all handling as the cache callback, but without the follow-up network
        // request.
        if (emptyView != null){
            homeListAdapter.setEmptyView(emptyView);
        }
        xSmartRefreshView.finishRefresh(true);
        xSmartRefreshView.finishLoadMore(true);
        List<DeviceListInfoBean> list = homeListBean.getRecords();
        if (list != null && list.size() > 0) {
            homeDeviceList.clear();
            homeDeviceList.addAll(list);
            homeListAdapter.notifyDataSetChanged();
        }else {
            homeDeviceList.clear();
            homeListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean){
        // Events 40 to 44 and 107 reload the list only while the fragment is attached and resumed.
        // A hidden fragment instead catches up in its next onResume.
        switch (eventBean.getEvent()){
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 107:
                if (getActivity()!=null && isResumed()){
                    mPresenter.refreshWhenClick((MVPBaseActivity)getActivity());
                }
                break;
            //mqtt发消息更新设备状态
            case 24:
            case 25:
                // The JSON in arg2 is parsed with Gson. Only responses whose serviceId is "001"
                // update the list.
                String message = eventBean.arg2;
                if (!TextUtils.isEmpty(message)){
                    MqttResponse response = new Gson().fromJson(message, MqttResponse.class);
                    if (response != null && response.getServiceId() !=null && response.getServiceId().equals("001")){
                        //遍历设备列表 更新对应设备的状态
                        List<MqttResponse.DeviceStatesBean> deviceStatesBeans = response.getDeviceStates();
                        for (DeviceListInfoBean deviceListInfoBean : homeDeviceList) {
                            //遍历相同设备
                            if (deviceListInfoBean.getDeviceId() == response.getDeviceId()){
                                //更新在线状态
                                deviceListInfoBean.setOnline(response.isOnline());
                                //遍历物模型
                                for (MqttResponse.DeviceStatesBean deviceStatesBean : deviceStatesBeans) {
                                    //更新开关的值
                                    if (deviceListInfoBean.getSwitchViewBean() != null && deviceStatesBean.getSignCode().equals(deviceListInfoBean.getSwitchViewBean().getSignCode())){
                                        Log.d("收到mqtt设备状态回复---","更新开关状态："+deviceStatesBean.getValue());
                                        deviceListInfoBean.getSwitchViewBean().setLoading(false);
                                        deviceListInfoBean.getSwitchViewBean().setValue(deviceStatesBean.getValue());
                                    }
                                    //更新播放状态的值
                                   if (deviceListInfoBean.getPlayViewBean()!=null && deviceStatesBean.getSignCode().equals(deviceListInfoBean.getPlayViewBean().getSignCode())){
                                       Log.d("收到mqtt设备状态回复---","更新播放状态："+deviceStatesBean.getValue());
                                       deviceListInfoBean.getPlayViewBean().setLoading(false);
                                       deviceListInfoBean.getPlayViewBean().setValue(deviceStatesBean.getValue());
                                   }
                                   //更新数值文本的值
                                    if (deviceListInfoBean.getTextViewBean() !=null && deviceStatesBean.getSignCode().equals(deviceListInfoBean.getTextViewBean().getSignCode())){
                                        Log.d("收到mqtt设备状态回复---","更新值状态："+ deviceStatesBean.getValue());
                                        deviceListInfoBean.getTextViewBean().setAlarm(false);
                                        String value = deviceStatesBean.getValue() == null ? "" : deviceStatesBean.getValue();

                                        //处理传感器 烟感 水感
                                        if (ProductModelFactory.getInstance().isSensor(deviceListInfoBean.getProductId()) && deviceStatesBean.getSignCode()!= null && deviceStatesBean.getSignCode().equals("status")){
                                            if (value.equals("1")){
                                                deviceListInfoBean.getTextViewBean().setAlarm(true);
                                                value = ProductModelFactory.getInstance().getAlarmString(deviceListInfoBean.getProductId());
                                            }else {
                                                value =getString(R.string.device_state_normal);
                                            }
                                        }
                                        // Temperature values containing a decimal point are
                                        // rounded to one place, so "23.46" becomes "23.5". Values
                                        // without a dot pass through unchanged.
                                        if (!TextUtils.isEmpty(value) && value.contains(".") && deviceStatesBean.getSignCode().contains("temperature")){
                                            double temperature = Double.parseDouble(value);
                                            value = String.format("%.1f",temperature);
                                        }
                                        deviceListInfoBean.getTextViewBean().setValue(value);
                                    }
                                }
                                break;
                            }
                        }
                        // Redraws the whole list even when no device in it matched the message.
                        homeListAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void changeDisplayMode(int displayMode) {
        // Rebuilds the layout manager, adapter, empty view and refresh listeners for the new mode.
        // It then tells the drag helper, which also receives the mode.
        disPlayMode = displayMode;
        initHomeDeviceListView();
        myItemTouchHelper.setDisplayMode(displayMode);
    }
    /**
     * Makes the first onResume load the cache, and every later one call refreshWhenClick.
     */
    private boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The cache path leads to a network fetch through homeListResultCache, so each resume ends
        // up requesting current data.
        if (isFirstResume){
            isFirstResume = false;
            mPresenter.getHomeDeviceListCache((MVPBaseActivity)getActivity());
        }else {
            mPresenter.refreshWhenClick((MVPBaseActivity)getActivity());
        }
    }
}
