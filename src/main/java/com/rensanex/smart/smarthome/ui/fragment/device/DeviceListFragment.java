/*
 * Shows a home's scenes and devices together: a horizontal, page-snapping strip of scenes in
 * groups of four with a dot indicator, above a device list or two-column grid that can be
 * reordered by long-press drag. The presenter loads the data, and its callbacks refill
 * deviceListSceneBeans and deviceInfoBeans in place, because the two adapters hold those same
 * lists, then show or hide the empty view. The first resume shows a cached list, which then starts
 * a fresh network load. Later resumes and some EventBus events refresh through refreshWhenClick.
 * MQTT status messages from EventBus patch matching device rows in place, and a finished drag
 * sends the new order to the presenter.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.DeviceListAdapter;
import com.rensanex.smart.smarthome.adapter.DeviceListSceneAdapter;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.bean.MqttResponse;
import com.rensanex.smart.smarthome.bean.ScenesModelBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.listener.FastCommandListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDeviceActivity;
import com.rensanex.smart.smarthome.ui.activity.editScene.EditSceneActivity;
import com.rensanex.smart.smarthome.view.CircleIndicatorView;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListFragment extends MVPBaseFragment<DeviceListContract.View, DeviceListPresenter> implements DeviceListContract.View {

    private SmartRefreshLayout xSmartRefreshView;
    private RecyclerView rcv_scene;
    private RelativeLayout rl_scene;
    private SwipeRecyclerView rcv_device;
    private RelativeLayout rl_empty_view;
    private CircleIndicatorView circle_indicator;
    private DeviceListAdapter deviceListAdapter;
    private DeviceListSceneAdapter deviceListSceneAdapter;
    /**
     * Controls whether the add-device button in the empty view is shown; it comes from the
     * arguments and can change later through event 48.
     */
    private boolean enableEdit = false;
    /**
     * Each inner list is one page of up to four scenes. deviceListSceneAdapter holds this exact
     * list, so it must be cleared and refilled, never reassigned.
     */
    private List<List<ScenesModelBean>> deviceListSceneBeans = new ArrayList<>();
    /**
     * Backing list of deviceListAdapter, changed in place by load callbacks, drag moves and MQTT
     * updates; positions here match adapter positions.
     */
    private List<DeviceListInfoBean> deviceInfoBeans = new ArrayList<>();
    /**
     * 0 selects a single-column LinearLayoutManager; any other value selects a two-column grid.
     */
    private int viewType;
    /**
     * Default 2 only holds when no arguments are set; initView reads "searchType" with getInt,
     * which yields 0 if the key is absent.
     */
    private int searchType = 2;
    private String addOneClassId = "";
    private String roomId = "";
    private String homeId = "";
    private Button btn_add_advice;
    /**
     * Set by a drag move and consumed on the next finger release, so the order is uploaded once
     * per drag rather than once per step.
     */
    private boolean isSorted = false;
    /**
     * Decides whether onResume loads from cache (first time only) or does a normal refresh.
     */
    private boolean isFirstResume = true;

    /**
     * The keys put here must match the keys initView reads back. The argument order (searchType
     * before viewType) differs from the order they are stored.
     */
    public static DeviceListFragment newInstance(boolean enableEdit, int searchType, int viewType, String classId, String roomId, String homeId) {
        Bundle args = new Bundle();
        args.putBoolean("Home_Enable_Edite", enableEdit);
        args.putInt("ViewType", viewType);
        args.putString("classId", classId);
        args.putString("roomId", roomId);
        args.putString("homeId", homeId);
        args.putInt("searchType", searchType);
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fragment is also registered in onResume; the isRegistered guard is needed because
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle arguments = getArguments();
        // Without arguments every field keeps its declared default. Bundle.getString returns null
        // for a missing key, so the id fields can become null.
        if (arguments != null) {
            viewType = arguments.getInt("ViewType", 0);
            enableEdit = arguments.getBoolean("Home_Enable_Edite", false);
            addOneClassId = arguments.getString("classId");
            roomId = arguments.getString("roomId");
            homeId = arguments.getString("homeId");
            searchType = arguments.getInt("searchType");
        }
        rcv_device = view.findViewById(R.id.rcv_device);
        xSmartRefreshView = view.findViewById(R.id.refresh);
        rl_empty_view = view.findViewById(R.id.rl_empty_view);
        rl_scene = view.findViewById(R.id.rl_scene);
        rcv_scene = view.findViewById(R.id.rcv_scene);
        circle_indicator = view.findViewById(R.id.circle_indicator);
        initXrefreshView();

        // The adapter holds deviceListSceneBeans itself; later callbacks only clear and refill it
        // before notifying.
        deviceListSceneAdapter = new DeviceListSceneAdapter(deviceListSceneBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rcv_scene.setLayoutManager(layoutManager);
        rcv_scene.setAdapter(deviceListSceneAdapter);
        deviceListSceneAdapter.setOnSceneClickListener(bean -> {
            int scenesType = bean.getScenesType();
            // Types 1 and 3 both run the scene through the presenter; type 2 opens
            // EditSceneActivity for that scene with ACTION_SCENE_TOGGLE set to 1; any other type
            // is ignored.
            switch (scenesType) {
                case 1:
                    mPresenter.exeScene((MVPBaseActivity) getActivity(), bean.getScenesId(), bean.getScenesName(), bean.getCommands());
                    break;
                case 2:
                    Intent intent = new Intent();
                    intent.setClass(mContext, EditSceneActivity.class);
                    intent.putExtra("SCENE_ID", bean.getScenesId());
                    intent.putExtra("ACTION_SCENE_TOGGLE", 1);
                    mContext.startActivity(intent);
                    break;
                case 3:
                    mPresenter.exeScene((MVPBaseActivity) getActivity(), bean.getScenesId(), bean.getScenesName(), bean.getCommands());
                    break;
            }
        });
        // Snapping makes each fling stop on one whole page of scenes, so the page index shown by
        // the indicator matches what is visible.
        PagerSnapHelper pageSnapHelper = new PagerSnapHelper();
        pageSnapHelper.attachToRecyclerView(rcv_scene);
        rcv_scene.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (rcv_scene.getLayoutManager() != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcv_scene.getLayoutManager();
                    // After snapping only one page is on screen, so the last visible position is
                    // the current page index given to the indicator.
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    circle_indicator.setCurrentPage(lastPosition);
                }
            }
        });

        // Both quick-control callbacks take the same path: start the timeout watch, then send the
        // command.
        deviceListAdapter = new DeviceListAdapter(deviceInfoBeans, new FastCommandListener() {
            @Override
            public void switchControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int position) {
                deviceControl(fastCommandViewBean, position);
            }

            @Override
            public void playControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int position) {
                deviceControl(fastCommandViewBean, position);
            }
        });
        deviceListAdapter.setViewType(viewType);
        // The same choice is repeated in changeViewType, so both places must stay in step with the
        // adapter's view type.
        if (viewType == 0) {
            rcv_device.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            rcv_device.setLayoutManager(new GridLayoutManager(mContext, 2));
        }

        // Long-press drag is the only gesture on the list; swipe-to-dismiss and swipe menus are
        // off.
        rcv_device.setLongPressDragEnabled(true);
        rcv_device.setItemViewSwipeEnabled(false);
        rcv_device.setSwipeItemMenuEnabled(false);
        rcv_device.setOnItemMoveListener(new OnItemMoveListener() {
            /**
             * 当Item被拖拽的时候被调用。
             * @param srcHolder 要移动的item。
             * @param targetHolder 停留的目标位置item。
             * @return 是否允许移动，也是是否交换两个item的数据，这需要你自己处理。
             */
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Moves the bean in the backing list before notifying, so data and view order
                // agree. Example: dragging A at 0 onto position 2 of [A, B, C] removes at 0 giving
                // [B, C], then inserts at 2 giving [B, C, A]. A source position past the end
                // refuses the move.
                int fromPositon = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                if (deviceInfoBeans.size() <= fromPositon) {
                    return false;
                }
                DeviceListInfoBean deviceInfo = deviceInfoBeans.get(fromPositon);
                deviceInfoBeans.remove(fromPositon);
                deviceInfoBeans.add(toPosition, deviceInfo);
                deviceListAdapter.notifyItemMoved(fromPositon, toPosition);
                isSorted = true;
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });

        // Uploads the order once when the finger lifts or the gesture is cancelled, and only if a
        // move happened; returning false leaves normal touch handling to the RecyclerView.
        rcv_device.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (isSorted) {
                        isSorted = false;
                        deviceSort();
                    }
                }
                return false;
            }
        });

        rcv_device.setAdapter(deviceListAdapter);
        // The empty view is added once here; the load callbacks only change its visibility.
        rl_empty_view.addView(getEmptyView());
        deviceListAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // The position is checked against the list because a click can arrive while the list
            // is being replaced.
            if (deviceInfoBeans.size() > position && position >= 0) {
                DeviceListInfoBean deviceInfoBean = deviceInfoBeans.get(position);
                //该产品点击时直接下发指令，其余进入设备详情
                if (deviceInfoBean.getProductId() != null && deviceInfoBean.getProductId().equals("f67210c1e5e541d3b3f783bc4f97758f")) {
                    // This path sends a fixed command (sign code "value_send", function 1, value
                    // "0") straight to the presenter and skips deviceControl, so no 3-second
                    // timeout watch is started.
                    DeviceListInfoBean.FastCommandViewBean fastCommandViewBean = new DeviceListInfoBean.FastCommandViewBean();
                    fastCommandViewBean.setSignCode("value_send");
                    fastCommandViewBean.setFunctionId(1);
                    fastCommandViewBean.setValue("0");
                    mPresenter.commandDevice((MVPBaseActivity) getActivity(), deviceInfoBean.getGatewayDeviceId(), fastCommandViewBean, deviceInfoBean.getDeviceId(), deviceListAdapter);
                } else {
                    mPresenter.toDeviceDetail(getContext(), deviceInfoBean);
                }
            }
        });

        deviceListAdapter.setOnItemLongClickListener((adapter, itemView, position) -> {
            //拖动期间禁用下拉刷新和加载更多
            xSmartRefreshView.setEnableRefresh(false);
            xSmartRefreshView.setEnableLoadMore(false);
            // Refresh and load-more come back on after a fixed 800 ms, whether or not the drag has
            // ended. Returning false leaves the long press unconsumed.
            xSmartRefreshView.postDelayed(() -> {
                xSmartRefreshView.setEnableRefresh(true);
                xSmartRefreshView.setEnableLoadMore(true);
            }, 800);
            return false;
        });
    }

    /**
     * 切换显示样式
     *
     * @param viewType 显示样式
     */
    public void changeViewType(int viewType) {
        // The new value is stored even when the views do not exist yet. Otherwise a new layout
        // manager is set and notifyDataSetChanged rebinds every item with the adapter's new view
        // type.
        this.viewType = viewType;
        if (deviceListAdapter != null && rcv_device != null) {
            deviceListAdapter.setViewType(viewType);
            if (viewType == 0) {
                rcv_device.setLayoutManager(new LinearLayoutManager(mContext));
            } else {
                rcv_device.setLayoutManager(new GridLayoutManager(mContext, 2));
            }
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    private void initXrefreshView() {
        xSmartRefreshView.setEnableRefresh(true);
        xSmartRefreshView.setEnableLoadMore(true);
        // Pull-to-refresh posts event 111 and asks for the list with the flag true; load-more
        // passes false. Page 1 results then replace the lists in getDeviceListSuccess, while later
        // pages append. Both skip the request when the fragment has no activity.
        xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
            if (getActivity() != null) {
                EventManage.postEvent(111);
                mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId);
            }
        });
        xSmartRefreshView.setOnLoadMoreListener(refreshLayout -> {
            if (getActivity() != null) {
                mPresenter.getDeviceList((MVPBaseActivity) getActivity(), false, searchType, addOneClassId, roomId);
            }
        });
    }

    /**
     * 获取无设备时的view
     */
    private View getEmptyView() {
        // Inflated without a parent, so full-size layout params are set explicitly. The button
        // visibility uses enableEdit at this moment; isEnableEdit keeps it current afterwards.
        View view = getLayoutInflater().inflate(R.layout.layout_list_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText(R.string.no_device);
        btn_add_advice = view.findViewById(R.id.btn_add_advice);
        btn_add_advice.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        btn_add_advice.setOnClickListener(v -> jumpActivity(AddDeviceActivity.class));
        return view;
    }

    /**
     * 是否可编辑
     *
     * @param enableEdit 是否可编辑
     */
    private void isEnableEdit(boolean enableEdit) {
        // The flag is stored even before the empty view exists, so getEmptyView picks it up when
        // it is built later.
        this.enableEdit = enableEdit;
        if (btn_add_advice != null) {
            btn_add_advice.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        }
    }

    private void updateIndicator() {
        // The dot count equals the number of scene pages, and the indicator is reset to the first
        // page after every reload.
        circle_indicator.initData(deviceListSceneBeans == null ? 0 : deviceListSceneBeans.size(), 0);
        circle_indicator.setCurrentPage(0);
    }

    private void deviceControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int position) {
        // Starts a 3-second timer on the main thread. If the command bean still reports loading
        // when it fires, a timeout toast is shown and loading is cleared. An MQTT status reply
        // handled in onEvent clears loading first, which suppresses the toast.
        Observable.just(1).delay(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (fastCommandViewBean != null && fastCommandViewBean.isLoading()) {
                        ToastUtils.show(R.string.equipment_operation_timeout);
                        fastCommandViewBean.setLoading(false);
                        deviceListAdapter.notifyDataSetChanged();
                    }
                });
        // The timer is started even when the position is out of range; only the command itself is
        // skipped.
        if (deviceInfoBeans.size() > position && position >= 0) {
            DeviceListInfoBean deviceListInfoBean = deviceInfoBeans.get(position);
            operateDevice(deviceListInfoBean, fastCommandViewBean);
        }
    }

    private void operateDevice(DeviceListInfoBean deviceListInfoBean, DeviceListInfoBean.FastCommandViewBean fastCommandViewBean) {
        mPresenter.commandDevice((MVPBaseActivity) getActivity(), deviceListInfoBean.getGatewayDeviceId(), fastCommandViewBean, deviceListInfoBean.getDeviceId(), deviceListAdapter);
    }

    /**
     * EventBus消息事件
     *
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        // Runs on the main thread (ThreadMode.MAIN), so adapters and views can be touched
        // directly.
        switch (eventBean.getEvent()) {
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                // Only a resumed fragment reloads, so instances that are not in the foreground do
                // not send requests for these events.
                if (getActivity() != null && isResumed()) {
                    mPresenter.refreshWhenClick((MVPBaseActivity) getActivity(), searchType, addOneClassId, roomId);
                }
                break;
            case 48:
                //是否可编辑
                isEnableEdit(eventBean.arg3);
                break;
            case 24:
            case 25:
                // arg2 carries MQTT JSON. Only messages with service id "001" change anything; a
                // null or unparsable result returns early.
                String mqttJson = eventBean.arg2;
                if (mqttJson != null) {
                    MqttResponse mqttResponse = new Gson().fromJson(mqttJson, MqttResponse.class);
                    if (mqttResponse == null || mqttResponse.getServiceId() == null || !mqttResponse.getServiceId().equals("001")) {
                        return;
                    }
                    List<MqttResponse.DeviceStatesBean> deviceStates = mqttResponse.getDeviceStates();
                    // Updates only the first row whose device id matches, then stops scanning.
                    // Each reported state is matched by sign code against the row's switch, play
                    // and text beans, and one state can update several beans.
                    for (int i = 0; i < deviceInfoBeans.size(); i++) {
                        DeviceListInfoBean deviceListInfoBean = deviceInfoBeans.get(i);
                        if (deviceListInfoBean.getDeviceId() == mqttResponse.getDeviceId()) {
                            deviceListInfoBean.setOnline(mqttResponse.isOnline());
                            for (MqttResponse.DeviceStatesBean deviceState : deviceStates) {
                                if (deviceListInfoBean.getSwitchViewBean() != null) {
                                    if (deviceState.getSignCode().equals(deviceListInfoBean.getSwitchViewBean().getSignCode())) {
                                        Log.d("收到mqtt设备状态回复---", "更新开关状态：" + deviceState.getValue());
                                        // Clearing loading here is what stops deviceControl's
                                        // timeout from showing its toast.
                                        deviceListInfoBean.getSwitchViewBean().setLoading(false);
                                        deviceListInfoBean.getSwitchViewBean().setValue(deviceState.getValue());
                                    }
                                }
                                if (deviceListInfoBean.getPlayViewBean() != null) {
                                    if (deviceState.getSignCode().equals(deviceListInfoBean.getPlayViewBean().getSignCode())) {
                                        Log.d("收到mqtt设备状态回复---", "更新播放状态：" + deviceState.getValue());
                                        deviceListInfoBean.getPlayViewBean().setLoading(false);
                                        deviceListInfoBean.getPlayViewBean().setValue(deviceState.getValue());
                                    }
                                }
                                if (deviceListInfoBean.getTextViewBean() != null) {
                                    if (deviceState.getSignCode().equals(deviceListInfoBean.getTextViewBean().getSignCode())) {
                                        Log.d("收到mqtt设备状态回复---", "更新值状态：" + deviceState.getValue());
                                        // The alarm flag is reset on every text update, so it
                                        // stays set only while a sensor keeps reporting status
                                        // "1".
                                        deviceListInfoBean.getTextViewBean().setAlarm(false);
                                        String value = deviceState.getValue() == null ? "" : deviceState.getValue();
                                        //如果是传感器类，需要单独处理
                                        if (ProductModelFactory.getInstance().isSensor(deviceListInfoBean.getProductId())) {
                                            if (deviceState.getSignCode() != null && deviceState.getSignCode().equals("status")) {
                                                if (value.equals("1")) {
                                                    deviceListInfoBean.getTextViewBean().setAlarm(true);
                                                    value = ProductModelFactory.getInstance().getAlarmString(deviceListInfoBean.getProductId());
                                                } else {
                                                    value = getString(R.string.device_state_normal);
                                                }
                                            }
                                        }
                                        //控制小数点
                                        if (!TextUtils.isEmpty(value) && value.contains(".")) {
                                            if (deviceState.getSignCode().contains("temperature")) {
                                                double doubleValue = Double.parseDouble(value);
                                                value = String.format("%.1f", doubleValue);
                                            }
                                        }
                                        deviceListInfoBean.getTextViewBean().setValue(value);
                                    }
                                }
                            }
                            break;
                        }
                    }
                    // The whole list is rebound after any status message with service id "001",
                    // even if no row matched.
                    deviceListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the full current order, not just the moved item. Each entry gets its 1-based position,
     * so the third row gets deviceNo 3, plus the home id stored under "now_home_id". The existing
     * sort id is copied only when the bean has one.
     */
    private void deviceSort() {
        String nowHomeId = Hawk.get("now_home_id", "");
        int homeId = Integer.parseInt(nowHomeId);
        List<DeviceCustomParamBean.DeviceCustomList> deviceCustomLists = new ArrayList<>();
        for (int i = 0; i < deviceInfoBeans.size(); i++) {
            DeviceCustomParamBean.DeviceCustomList deviceCustom = new DeviceCustomParamBean.DeviceCustomList();
            if (deviceInfoBeans.get(i).getSortId() != null) {
                deviceCustom.setId(deviceInfoBeans.get(i).getSortId());
            }
            deviceCustom.setDeviceId(deviceInfoBeans.get(i).getDeviceId());
            deviceCustom.setDeviceNo(i + 1);
            deviceCustom.setHomeId(homeId);
            deviceCustom.setClassId(deviceInfoBeans.get(i).getClassId());
            deviceCustom.setRoomId(deviceInfoBeans.get(i).getRoomId());

            deviceCustomLists.add(deviceCustom);
        }
        DeviceCustomParamBean deviceCustomParamBean = new DeviceCustomParamBean();
        deviceCustomParamBean.setDeviceCustomList(deviceCustomLists);
        // getActivity is cast to MVPBaseActivity here, as in every presenter call in this
        // fragment.
        if (mPresenter != null) {
            mPresenter.deviceSort((MVPBaseActivity) getActivity(), deviceCustomParamBean);
        }
    }

    @Override
    public void deviceSortSuccess(boolean success) {
        // Only a toast is shown; the local order already matches what was sent, so nothing is
        // reloaded.
        ToastUtils.show(R.string.tips_sort_success);
    }

    @Override
    public void deviceSortFail(String errorMessage) {
        // The dragged order stays on screen even though the server rejected it.
        ToastUtils.show(R.string.tips_sort_fail);
    }

    @Override
    public void getDeviceListSuccess(DeviceListResultBean deviceListResultBean, int currentPageIndex) {
        // Event 49 is posted on both success and failure, so listeners are told the load finished
        // either way.
        EventManage.postEvent(49);
        //	 刷新结束
        xSmartRefreshView.finishRefresh();
        //  加载更多结束
        xSmartRefreshView.finishLoadMore();
        // Scenes are grouped four per page. Example: 10 scenes give totalPage = (10 + 3) / 4 = 3,
        // holding scenes 0–3, 4–7 and 8–9. The scene strip is rebuilt only for page 1; later pages
        // leave it as it is.
        int pageSize = 4;
        if (deviceListResultBean != null && deviceListResultBean.getScenesModelVOS() != null && deviceListResultBean.getScenesModelVOS().size() > 0) {
            if (currentPageIndex == 1) {
                rl_scene.setVisibility(View.VISIBLE);
                deviceListSceneBeans.clear();
                int totalCount = deviceListResultBean.getScenesModelVOS().size();
                int totalPage = (totalCount + pageSize - 1) / pageSize;
                for (int i = 0; i < totalPage; i++) {
                    // subList returns views of the response list, not copies, so each page reads
                    // from the response's own list.
                    List<ScenesModelBean> subA = deviceListResultBean.getScenesModelVOS().subList(i * pageSize, Math.min((i + 1) * pageSize, totalCount));
                    deviceListSceneBeans.add(subA);
                }
                deviceListSceneAdapter.notifyDataSetChanged();
                updateIndicator();
            }
        } else {
            if (currentPageIndex == 1) {
                rl_scene.setVisibility(View.GONE);
                deviceListSceneBeans.clear();
                deviceListSceneAdapter.notifyDataSetChanged();
            }
        }
        if (deviceListResultBean != null && deviceListResultBean.getDevList() != null) {
            // Page 1 replaces the devices and later pages append. When a later page has no device
            // list, the existing rows are kept.
            if (currentPageIndex == 1) {
                deviceInfoBeans.clear();
            }
            deviceInfoBeans.addAll(deviceListResultBean.getDevList());
            deviceListAdapter.notifyDataSetChanged();
        } else {
            if (currentPageIndex == 1) {
                deviceInfoBeans.clear();
                deviceListAdapter.notifyDataSetChanged();
            }
        }
        // The empty view shows only when there are neither scenes nor devices; either one alone
        // hides it.
        if (deviceListSceneBeans.size() == 0 && deviceInfoBeans.size() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDeviceListFail(String errorStr) {
        EventManage.postEvent(49);
        //	 刷新结束
        xSmartRefreshView.finishRefresh();
        //  加载更多结束
        xSmartRefreshView.finishLoadMore();
        ToastUtils.show(errorStr);

        if (deviceListSceneBeans.size() == 0 && deviceInfoBeans.size() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDeviceInfoSuccess(String result, String deviceId, String productId) {
    }

    @Override
    public void getDeviceInfoFail(String errStr) {
        ToastUtils.show(errStr);
    }

    @Override
    public void showOffLine() {
        // Clears only the devices; the scene strip is left as it is. The offline layout becomes
        // the adapter's own empty view, separate from rl_empty_view.
        deviceInfoBeans.clear();
        deviceListAdapter.notifyDataSetChanged();
        View view = getLayoutInflater().inflate(R.layout.layout_off_line, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        deviceListAdapter.setEmptyView(view);
    }

    @Override
    public void refreshWhenClickResult(DeviceListResultBean deviceListResultBean) {
        //	 刷新结束
        xSmartRefreshView.finishRefresh();
        //  加载更多结束
        xSmartRefreshView.finishLoadMore();
        int pageSize = 4;
        if (deviceListResultBean != null && deviceListResultBean.getScenesModelVOS() != null && deviceListResultBean.getScenesModelVOS().size() > 0) {
            rl_scene.setVisibility(View.VISIBLE);
            deviceListSceneBeans.clear();
            int totalCount = deviceListResultBean.getScenesModelVOS().size();
            int totalPage = (totalCount + pageSize - 1) / pageSize;
            for (int i = 0; i < totalPage; i++) {
                List<ScenesModelBean> subA = deviceListResultBean.getScenesModelVOS().subList(i * pageSize, Math.min((i + 1) * pageSize, totalCount));
                deviceListSceneBeans.add(subA);
            }
            deviceListSceneAdapter.notifyDataSetChanged();
            updateIndicator();
        } else {
            // A missing or empty scene list hides the strip. The indicator is left as it was,
            // since it sits in the hidden layout.
            rl_scene.setVisibility(View.GONE);
            deviceListSceneBeans.clear();
            deviceListSceneAdapter.notifyDataSetChanged();
        }
        if (deviceListResultBean != null && deviceListResultBean.getDevList() != null) {
            deviceInfoBeans.clear();
            deviceInfoBeans.addAll(deviceListResultBean.getDevList());
            deviceListAdapter.notifyDataSetChanged();
        } else {
            // A missing device list clears the rows instead of keeping the old ones.
            deviceInfoBeans.clear();
            deviceListAdapter.notifyDataSetChanged();
        }
        if (deviceListSceneBeans.size() == 0 && deviceInfoBeans.size() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registrations in initView and onResume, so events stop
        // reaching a destroyed fragment.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void getDeviceListSuccessCache(DeviceListResultBean deviceListResultBean) {
        //	 刷新结束
        xSmartRefreshView.finishRefresh();
        //  加载更多结束
        xSmartRefreshView.finishLoadMore();
        int pageSize = 4;
        if (deviceListResultBean != null && deviceListResultBean.getScenesModelVOS() != null && deviceListResultBean.getScenesModelVOS().size() > 0) {
            rl_scene.setVisibility(View.VISIBLE);
            deviceListSceneBeans.clear();
            int totalCount = deviceListResultBean.getScenesModelVOS().size();
            int totalPage = (totalCount + pageSize - 1) / pageSize;
            for (int i = 0; i < totalPage; i++) {
                List<ScenesModelBean> subA = deviceListResultBean.getScenesModelVOS().subList(i * pageSize, Math.min((i + 1) * pageSize, totalCount));
                deviceListSceneBeans.add(subA);
            }
            deviceListSceneAdapter.notifyDataSetChanged();
            updateIndicator();
        } else {
            rl_scene.setVisibility(View.GONE);
            deviceListSceneBeans.clear();
            deviceListSceneAdapter.notifyDataSetChanged();
        }
        if (deviceListResultBean != null && deviceListResultBean.getDevList() != null) {
            deviceInfoBeans.clear();
            deviceInfoBeans.addAll(deviceListResultBean.getDevList());
            deviceListAdapter.notifyDataSetChanged();
        } else {
            deviceInfoBeans.clear();
            deviceListAdapter.notifyDataSetChanged();
        }
        if (deviceListSceneBeans.size() == 0 && deviceInfoBeans.size() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
        if (mPresenter != null) {
            // This request is what turns the first-resume cache load into a live load; without it
            // the cached list would stay until the next resume or pull-to-refresh.
            mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again if the fragment was unregistered since initView, using the same guard
        // against double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first resume loads from cache, whose callback then fetches from the network. Every
        // later resume uses refreshWhenClick, whose result replaces both lists in
        // refreshWhenClickResult.
        if (isFirstResume) {
            isFirstResume = false;
            mPresenter.getDeviceListCache((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId);
        } else {
            mPresenter.refreshWhenClick((MVPBaseActivity) getActivity(), searchType, addOneClassId, roomId);
        }
    }
}
