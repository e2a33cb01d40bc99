/*
 * Shows the devices of one home, room or category in a pull-to-refresh list, with a header that
 * pages through scenes in groups of four and holds a sensor strip. The presenter loads data
 * through the DeviceListContract.View callbacks. Each resume loads the cache first, and the cache
 * callback then starts a network refresh. EventBus events patch device online and function state
 * in place from MQTT payloads, and also reload the list or toggle edit rights. Taps and quick
 * controls send commands through the presenter. Tapping an online camera product runs a chain:
 * serial lookup, token, camera list, then the player screen.
 */
package com.rensanex.smart.smarthome.ui.fragment.device.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.DeviceListAdapter;
import com.rensanex.smart.smarthome.adapter.DeviceListSceneAdapter;
import com.rensanex.smart.smarthome.adapter.DeviceListSensorAdapter;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.DeviceFastCommandsBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.bean.EZDeviceInfoBean;
import com.rensanex.smart.smarthome.bean.FunctionInfoBean;
import com.rensanex.smart.smarthome.bean.MqttDeviceFunctionResponse;
import com.rensanex.smart.smarthome.bean.MqttDeviceStateResponse;
import com.rensanex.smart.smarthome.bean.ScenesModelBean;
import com.rensanex.smart.smarthome.bean.SensorModelBean;
import com.rensanex.smart.smarthome.business.EZPlayer.EZPlayerBusiness;
import com.rensanex.smart.smarthome.business.EZPlayer.EZUtils;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.listener.FastCommandListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.udpscan.MultiGatewayUDPScanActivity;
import com.rensanex.smart.smarthome.ui.activity.editScene.EditSceneActivity;
import com.rensanex.smart.smarthome.ui.activity.ez.EZPlayActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.sensor.SensorSettingActivity;
import com.rensanex.smart.smarthome.ui.activity.web.WebViewActivity;
import com.rensanex.smart.smarthome.view.CircleIndicatorView;
import com.rensanex.smart.smarthome.view.MyItemTouchHelper;
import com.rensanex.smart.smarthome.view.dialog.ProgressDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that is also the contract view, so the presenter's results arrive as the overridden
 * callbacks below. The three bean lists are shared with their adapters, so they are cleared and
 * refilled in place rather than replaced.
 */
public class DeviceListFragment extends MVPBaseFragment<DeviceListContract.View, DeviceListPresenter> implements DeviceListContract.View {


    private RecyclerView rcv_device;
    private RecyclerView rcv_scene;
    private RecyclerView rcv_sensor;
    private CircleIndicatorView circle_indicator;
    private SmartRefreshLayout xSmartRefreshView;
    private RelativeLayout rl_empty_view;
    private LinearLayout rl_scene;
    private Button btn_add_advice;

    /**
     * Scene pages for the header pager: each inner list holds up to four scenes cut from the
     * server's flat scene list.
     */
    private List<List<ScenesModelBean>> deviceListSceneBeans = new ArrayList<>();
    /**
     * Backing list of the main device adapter; list refreshes and MQTT updates mutate it, and its
     * index is the data position, one less than the row position because of the header.
     */
    private List<DeviceListInfoBean> deviceInfoBeans = new ArrayList<>();
    private List<SensorModelBean> sensorModelBeans = new ArrayList<>();
    private DeviceListAdapter deviceListAdapter;
    private DeviceListSceneAdapter deviceListSceneAdapter;
    private DeviceListSensorAdapter deviceListSensorAdapter;
    /**
     * Controls whether the empty view's add button shows; set from arguments and later changed by
     * event 48.
     */
    private boolean enableEdit;              //是否具备编辑的权限
    private View headScene;
    /**
     * Category, room and home filters come from the arguments; the refresh handlers compare the
     * category and room to "0" to pick the flag posted with event 111.
     */
    private String addOneClassId = "";   // 所属分类ID
    private String roomId = "";       //房间ID
    private String homeId = "";       //家庭ID

    /**
     * ezDeviceId, deviceSerial and deviceName carry state across the asynchronous camera flow,
     * from the tap through the token and camera-list callbacks.
     */
    private long ezDeviceId;//监控设备唯一标识
    private ProgressDialog waitingDialog;//等待弹出
    private String deviceSerial = null;//监控设备SN码
    private String deviceName;//监控设备名称

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    /**
     * Default of 2 is replaced by the argument value whenever arguments exist, which yields 0 if
     * the key is missing.
     */
    private int searchType = 2;

    /**
     * 0 selects a one-column list with the line item layout; any other value selects a two-column
     * grid.
     */
    private int viewType;

    private boolean isSorted = false;                       //是否拖拽过


    /**
     * Packs every filter and display option into the arguments Bundle, so initView can read them
     * back after the fragment is recreated.
     */
    public static DeviceListFragment newInstance(boolean enableEdit, int searchType, int viewType, String classId, String roomId, String homeId) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("Home_Enable_Edite", enableEdit);  //编辑权限
        arguments.putInt("ViewType", viewType);
        arguments.putString("classId", classId);                           // 所属分类ID
        arguments.putString("roomId", roomId);                             //房间ID
        arguments.putString("homeId", homeId);                             //家庭ID
        arguments.putInt("searchType", searchType);
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Registration is guarded because onResume also registers, and a second register call
        // would throw in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            viewType = getArguments().getInt("ViewType", 0);
            enableEdit = getArguments().getBoolean("Home_Enable_Edite", false);
            addOneClassId = getArguments().getString("classId");
            roomId = getArguments().getString("roomId");
            homeId = getArguments().getString("homeId");
            searchType = getArguments().getInt("searchType");
        }
        rcv_device = root.findViewById(R.id.rcv_device);
        headScene = View.inflate(mContext, R.layout.head_device_scene, null);
        rl_scene = headScene.findViewById(R.id.rl_scene);
        rcv_scene = headScene.findViewById(R.id.rcv_scene);
        circle_indicator = headScene.findViewById(R.id.circle_indicator);
        rcv_sensor = headScene.findViewById(R.id.rcv_sensor);
        xSmartRefreshView = root.findViewById(R.id.refresh);
        rl_empty_view = root.findViewById(R.id.rl_empty_view);
        initXrefreshView();

        //  传感器设备列表
        deviceListSensorAdapter = new DeviceListSensorAdapter(sensorModelBeans);
        rcv_sensor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rcv_sensor.setAdapter(deviceListSensorAdapter);
        // Every sensor tap opens the same settings screen for this room; the tapped position is
        // not passed on.
        deviceListSensorAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, SensorSettingActivity.class);
            intent.putExtra("RoomId", roomId);
            startActivity(intent);
        });
        deviceListSceneAdapter = new DeviceListSceneAdapter(deviceListSceneBeans);
        rcv_scene.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rcv_scene.setAdapter(deviceListSceneAdapter);
        // Scene type 2 opens the editor; types 1 and 3 run the scene. An execStatus of 0 goes
        // through getSceneExecuteState first, while any other status calls exeScene directly.
        // Other types do nothing.
        deviceListSceneAdapter.setOnSceneClickListener(bean -> {
            switch (bean.getScenesType()) {
                case 2:
                    //自动化，进入自动化编辑页
                    Intent intent = new Intent();
                    intent.setClass(mContext, EditSceneActivity.class);
                    intent.putExtra("SCENE_ID", bean.getScenesId());
                    intent.putExtra("ACTION_SCENE_TOGGLE", 1);
                    mContext.startActivity(intent);
                    break;
                case 3:
                case 1:
                    //判断执行状态
                    if (bean.getExecStatus() == 0) {
                        if (mPresenter != null && getActivity() != null) {
                            mPresenter.getSceneExecuteState((MVPBaseActivity) getActivity(), this, bean.getScenesId(), bean.getScenesName(), bean.getCommands());
                        }
                    } else {
                        if (mPresenter != null && getActivity() != null) {
                            mPresenter.exeScene((MVPBaseActivity) getActivity(), this, bean.getScenesId(), bean.getScenesName(), bean.getCommands());
                        }
                    }
                    break;
            }
        });

        // Makes the horizontal scene list settle one page, that is one group of four, per swipe.
        PagerSnapHelper snapHelper1 = new PagerSnapHelper();
        snapHelper1.attachToRecyclerView(rcv_scene);
        rcv_scene.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The indicator follows every scroll step, and a data refresh plus re-snap happen
                // once the scroll goes idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateDataAndIndicator();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateIndicatorPosition();
            }
        });
        // Builds the device adapter, which now carries the scene header, before the empty view is
        // added below.
        changeViewType(viewType);
        rl_empty_view.addView(getEmptyView());
    }

    /**
     * Records the snapped page before notifyDataSetChanged, then scrolls back to it in a post so
     * the scroll runs after the relayout. Example: if page 2 is snapped, the list reloads and
     * smooth-scrolls to 2.
     */
    private void updateDataAndIndicator() {
        int currentPosition = getCurrentSnapPosition();
        deviceListSceneAdapter.notifyDataSetChanged();
        rcv_scene.post(() -> {
            rcv_scene.smoothScrollToPosition(currentPosition);
            updateIndicatorPosition();
        });
    }

    /**
     * A fresh PagerSnapHelper is used only to ask which child the layout manager would snap to.
     * With no layout manager or no child, this falls back to page 0.
     */
    private int getCurrentSnapPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcv_scene.getLayoutManager();
        if (layoutManager != null) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                return layoutManager.getPosition(snapView);
            }
        }
        return 0;
    }


    /**
     * Same snap-view lookup as getCurrentSnapPosition, but it moves the dot indicator and does
     * nothing when no view is found.
     */
    private void updateIndicatorPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcv_scene.getLayoutManager();
        if (layoutManager != null) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                int position = layoutManager.getPosition(snapView);
                circle_indicator.setCurrentPage(position);
            }
        }
    }

    /**
     * Can be called from outside before the view exists; the type is stored first, so initView
     * later applies it. Each call rebuilds the adapter and its drag helper over the same
     * deviceInfoBeans list.
     */
    public void changeViewType(int viewType) {
        this.viewType = viewType;

        if (rcv_device == null) return; // Avoid errors if the view is not initialized

        rcv_device.setLayoutManager(new GridLayoutManager(mContext, viewType == 0 ? 1 : 2));

        if (deviceListAdapter != null) {
            // headScene is one View instance, so it is removed from the old adapter before it is
            // added to the new one; a view cannot have two parents.
            deviceListAdapter.removeHeaderView(headScene);
        }

        // Switch and play quick actions go through deviceControl with its timeout check; press
        // actions go through devicePressControl, which branches on product.
        deviceListAdapter = new DeviceListAdapter(
                viewType == 0 ? R.layout.item_device_line : R.layout.item_device_gride,
                deviceInfoBeans,
                new FastCommandListener() {
                    @Override
                    public void switchControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int position) {
                        deviceControl(fastCommandViewBean, position);
                    }

                    @Override
                    public void playControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int position) {
                        deviceControl(fastCommandViewBean, position);
                    }

                    @Override
                    public void pressControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int position, int type) {
                        devicePressControl(fastCommandViewBean, position, type);
                    }
                }
        );
        deviceListAdapter.addHeaderView(headScene);
        rcv_device.setAdapter(deviceListAdapter);

        initAdapterClickListener();
        deviceListAdapter.notifyDataChanged();

        // Drag-to-reorder helper. onSelected locks refresh and load-more while dragging,
        // notifyItemMove swaps the data and rows live, and result unlocks them and saves the
        // order.
        sceneHelper = new MyItemTouchHelper(new MyItemTouchHelper.RequestDouble() {

            @Override
            public void result(int from, int to) {
                // Refresh is re-enabled on every exit, but a sort request is sent only when a real
                // move happened. Example: dropping an item back at its start gives from == to, so
                // nothing is sent.
                if (deviceInfoBeans == null || deviceInfoBeans.isEmpty() || from == -1 || to == -1 || from == to) {
                    xSmartRefreshView.setEnableLoadMore(true);
                    xSmartRefreshView.setEnableRefresh(true);
                    return;
                }
                xSmartRefreshView.setEnableLoadMore(true);
                xSmartRefreshView.setEnableRefresh(true);
                deviceSort();
            }

            @Override
            public void notifyItemMove(int from, int to) {
                // 列表带头部，数据下标比条目位置小 1
                int fromIndex = from - 1;
                int toIndex = to - 1;
                // The bounds check keeps the header row, data index -1, from being swapped into
                // the data list.
                if (fromIndex >= 0 && toIndex >= 0 && fromIndex < deviceInfoBeans.size() && toIndex < deviceInfoBeans.size()) {
                    Collections.swap(deviceInfoBeans, fromIndex, toIndex);
                    deviceListAdapter.notifyItemMoved(from, to);
                }
            }

            @Override
            public void onSelected() {
                xSmartRefreshView.setEnableLoadMore(false);
                xSmartRefreshView.setEnableRefresh(false);
            }
        });

        // Display mode, animation and header flags are set before the helper is attached to
        // rcv_device.
        sceneHelper.setDisplayMode(1);
        sceneHelper.setAnim(true);
        sceneHelper.setHead(true);
        new ItemTouchHelper(sceneHelper).attachToRecyclerView(rcv_device);
    }

    /**
     * position is used directly as an index into deviceInfoBeans and is bounds-checked first, so a
     * stale tap after the list shrinks is ignored.
     */
    private void initAdapterClickListener() {
        deviceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (deviceInfoBeans.size() > position && position >= 0) {
                DeviceListInfoBean deviceListInfoBean = deviceInfoBeans.get(position);
                // Devices of this product open live view when online and the web detail page when
                // offline. A tap on the curtain sends its command. Every other device goes to the
                // presenter's detail screen.
                if (deviceListInfoBean.getProductId().equals("aa34f417825c43a3bc308a4002b1d2f9")) {//萤石设备跳转监控
                    if (!deviceListInfoBean.isOnline()) {
                        //萤石离线跳转原网页
                        String general_url = IpConstant.getInstance().getDeviceControlWebUr() + "/detail?deviceId=" + deviceListInfoBean.getDeviceId();
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("general_url", general_url);
                        startActivity(intent);
                    } else
                        monitorEZ(deviceListInfoBean);
                } else if ("f67210c1e5e541d3b3f783bc4f97758f".equals(deviceListInfoBean.getProductId())) {//窗帘点击直接下发指令
                    // A plain tap on the curtain product builds a value_send command with function
                    // id 1 and press type 1, so controlValueSend sends "1".
                    DeviceListInfoBean.FastCommandViewBean valueSend = new DeviceListInfoBean.FastCommandViewBean();
                    valueSend.setSignCode("value_send");
                    valueSend.setFunctionId(1);
                    devicePressControl(valueSend, position, 1);
                } else {
                    if (mPresenter != null)
                        mPresenter.toDeviceDetail(getContext(), deviceListInfoBean);
                }
            }
        });
    }

    //萤石直播设备
    private void monitorEZ(DeviceListInfoBean deviceListInfoBean) {
        // Clears the player's stored access token so the token fetched below is the one used.
        EZPlayerBusiness.getInstance().setAccessToken(null);
        deviceSerial = null;
        List<FunctionInfoBean> functionInfoBeans = deviceListInfoBean.getStatus();
        if (functionInfoBeans != null) {
            for (int i = 0; i < functionInfoBeans.size(); i++) {
                FunctionInfoBean fastCommandsBean = functionInfoBeans.get(i);
                if ("device_serial".equals(fastCommandsBean.getSignCode())) {
                    deviceSerial = fastCommandsBean.getValue();
                }
            }
        }
        if (TextUtils.isEmpty(deviceSerial)) {
            List<DeviceFastCommandsBean> fastCommandsBeans = deviceListInfoBean.getFastCommands();
            if (fastCommandsBeans != null) {
                for (int i = 0; i < fastCommandsBeans.size(); i++) {
                    DeviceFastCommandsBean fastCommandsBean = fastCommandsBeans.get(i);
                    if ("device_serial".equals(fastCommandsBean.getSignCode())) {
                        deviceSerial = fastCommandsBean.getValue();
                    }
                }
            }
            if (TextUtils.isEmpty(deviceSerial)) {
                // This call skips the mPresenter null check made elsewhere, so it assumes the
                // presenter is attached.
                mPresenter.getDeviceInfo((MVPBaseActivity) getActivity(), deviceListInfoBean.getDeviceId());
                return;
            }
        }
        if (mPresenter != null && getActivity() != null) {
            waitingDialog = new ProgressDialog(getActivity(),
                    getActivity().getResources().getString(R.string.please_wait));
            if (!waitingDialog.isShowing()) {
                waitingDialog.show();
            }
            // Saved for cameraListResult and getDeviceError, which run later and need the id and
            // name of the tapped device.
            ezDeviceId = deviceListInfoBean.getDeviceId();
            deviceName = deviceListInfoBean.getDeviceName();
            mPresenter.getDeviceToken((MVPBaseActivity) getActivity(), ezDeviceId);
        }
    }

    /**
     * Press handling exists only for the curtain and dimmer products; for any other product id the
     * call is ignored. pos is not bounds-checked before the product lookup, so callers must pass a
     * valid data index.
     */
    private void devicePressControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int pos, int type) {
        if ("f67210c1e5e541d3b3f783bc4f97758f".equals(deviceInfoBeans.get(pos).getProductId())) { // 窗帘
            controlValueSend(fastCommandViewBean, pos, type);
        } else if ("e2c0f6d07f4d4ee6922dbe122a3b0f5b".equals(deviceInfoBeans.get(pos).getProductId())) { // 调光灯
            if (type == 2) {
                controlRelativeDimmingType2(fastCommandViewBean, pos);
            } else if (type == 0 && rcv_device != null) {
                controlRelativeDimmingType0(fastCommandViewBean, pos);
            } else if (type == 1 && deviceInfoBeans.get(pos).getSwitchViewBean() != null) {
                deviceControl(deviceInfoBeans.get(pos).getSwitchViewBean(), pos);
            }
        }
    }

    // type 为 2 时下发值 2，为 1 时下发值 1
    private void controlValueSend(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int pos, int type) {
        // Copies only the function id and sign code into a new bean, so the caller's bean keeps
        // its own value. Any type other than 1 or 2 sends nothing.
        if (deviceInfoBeans.size() > pos && pos >= 0) {
            if (getActivity() == null) {
                return;
            }
            DeviceListInfoBean.FastCommandViewBean fastCommandViewBean2 = new DeviceListInfoBean.FastCommandViewBean();
            fastCommandViewBean2.setFunctionId(fastCommandViewBean.getFunctionId());
            fastCommandViewBean2.setSignCode(fastCommandViewBean.getSignCode());
            if (type == 2) {
                fastCommandViewBean2.setValue("2");
                // The command is addressed by both gateway device id and device id, which come
                // from the list entry at pos.
                mPresenter.pressCommandDevice((MVPBaseActivity) getActivity(), deviceInfoBeans.get(pos).getGatewayDeviceId()
                        , fastCommandViewBean2, deviceInfoBeans.get(pos).getDeviceId());
            } else if (type == 1) {
                fastCommandViewBean2.setValue("1");
                mPresenter.pressCommandDevice((MVPBaseActivity) getActivity(), deviceInfoBeans.get(pos).getGatewayDeviceId()
                        , fastCommandViewBean2, deviceInfoBeans.get(pos).getDeviceId());
            }
        }
    }


    // 延迟 600 毫秒后下发值 1
    private void controlRelativeDimmingType0(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int pos) {
        // The bounds and activity checks are repeated inside the runnable because, during the 600
        // ms wait, the list may be reloaded or the fragment detached.
        rcv_device.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (deviceInfoBeans.size() > pos && pos >= 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    DeviceListInfoBean.FastCommandViewBean fastCommandViewBean2 = new DeviceListInfoBean.FastCommandViewBean();
                    fastCommandViewBean2.setFunctionId(fastCommandViewBean.getFunctionId());
                    fastCommandViewBean2.setSignCode(fastCommandViewBean.getSignCode());
                    fastCommandViewBean2.setValue("1");
                    mPresenter.pressCommandDevice((MVPBaseActivity) getActivity(), deviceInfoBeans.get(pos).getGatewayDeviceId()
                            , fastCommandViewBean2, deviceInfoBeans.get(pos).getDeviceId());
                }
            }
        }, 600);

    }

    // 按缓存的上次值在 0 和 2 之间切换后下发，并更新缓存
    private void controlRelativeDimmingType2(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int pos) {
        // Reads the last value cached for this device, sends the opposite, and stores it, so the
        // next press toggles back. Example: cache "0" sends "2"; cache "2" or an empty cache sends
        // "0".
        SmartHomeCacheBusiness.getInstance().getRelativeDimmingValueCache(deviceInfoBeans.get(pos).getDeviceId())
                .subscribe(s -> {
                    // The list and activity are checked again inside the callback, because the
                    // cache read can finish after they have changed.
                    if (deviceInfoBeans.size() > pos && pos >= 0) {
                        if (getActivity() == null) {
                            return;
                        }
                        DeviceListInfoBean.FastCommandViewBean fastCommandViewBean2 = new DeviceListInfoBean.FastCommandViewBean();
                        fastCommandViewBean2.setFunctionId(fastCommandViewBean.getFunctionId());
                        fastCommandViewBean2.setSignCode(fastCommandViewBean.getSignCode());
                        if (!TextUtils.isEmpty(s)) {
                            if ("0".equals(s)) {
                                fastCommandViewBean2.setValue("2");
                                SmartHomeCacheBusiness.getInstance().insertRelativeDimmingCache(deviceInfoBeans.get(pos).getDeviceId(), "2");
                            } else {
                                fastCommandViewBean2.setValue("0");
                                SmartHomeCacheBusiness.getInstance().insertRelativeDimmingCache(deviceInfoBeans.get(pos).getDeviceId(), "0");
                            }
                        } else {
                            fastCommandViewBean2.setValue("0");
                            SmartHomeCacheBusiness.getInstance().insertRelativeDimmingCache(deviceInfoBeans.get(pos).getDeviceId(), "0");
                        }
                        mPresenter.pressCommandDevice((MVPBaseActivity) getActivity(), deviceInfoBeans.get(pos).getGatewayDeviceId()
                                , fastCommandViewBean2, deviceInfoBeans.get(pos).getDeviceId());
                    }
                });

    }

    @Override
    public void getDeviceInfoResult(EZDeviceInfoBean deviceInfoBean) {
        deviceSerial = null;
        List<FunctionInfoBean> functionInfoBeans = deviceInfoBean.getStatus();
        if (functionInfoBeans != null) {
            for (int i = 0; i < functionInfoBeans.size(); i++) {
                FunctionInfoBean fastCommandsBean = functionInfoBeans.get(i);
                if ("device_serial".equals(fastCommandsBean.getSignCode())) {
                    deviceSerial = fastCommandsBean.getValue();
                }
            }
        }
        if (TextUtils.isEmpty(deviceSerial)) {
            //无SN码跳转原网页
            String general_url = IpConstant.getInstance().getDeviceControlWebUr() + "/detail?deviceId=" + deviceInfoBean.getDeviceId();
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("general_url", general_url);
            if (getActivity() != null)
                getActivity().startActivity(intent);
            return;
        }
        if (mPresenter != null && getActivity() != null) {
            waitingDialog = new ProgressDialog(getActivity(),
                    getActivity().getResources().getString(R.string.please_wait));
            if (!waitingDialog.isShowing()) {
                waitingDialog.show();
            }
            ezDeviceId = deviceInfoBean.getDeviceId();
            deviceName = deviceInfoBean.getDeviceName();
            mPresenter.getDeviceToken((MVPBaseActivity) getActivity(), ezDeviceId);
        }

    }


    // 获取萤石设备token
    @Override
    public void deviceTokenResult(String token) {
        // Token received: the dialog shown by monitorEZ or getDeviceInfoResult is closed, and the
        // camera list is requested with the serial saved earlier.
        waitingDialog.dismiss();
        mPresenter.getDeviceList(token, deviceSerial);
    }

    // 获取萤石设备token失败
    @Override
    public void getDeviceTokenFail(String message) {
        // Closes the same wait dialog on failure and shows the server's message.
        waitingDialog.dismiss();
        ToastUtils.show(message);
    }

    // 获取萤石设备列表
    @Override
    public void cameraListResult(List<EZDeviceInfo> deviceList) {
        // Only the first returned device and its camera at index 0 are used; the list must hold at
        // least one entry.
        EZDeviceInfo deviceInfo = deviceList.get(0);
        EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
        Intent intent = new Intent(getActivity(), EZPlayActivity.class);
        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
        // Player extras combine the camera data from the cloud list with the app's own device id
        // and name, saved before the token request.
        intent.putExtra("deviceId", ezDeviceId);
        intent.putExtra("deviceName", deviceName);
        if (getActivity() != null)
            getActivity().startActivity(intent);
    }

    // 获取萤石设备列表失败
    @Override
    public void getDeviceError(String message) {
        // When a serial was known but the camera list failed, it falls back to the web detail page
        // for ezDeviceId; with no serial it only shows the error.
        if (!TextUtils.isEmpty(deviceSerial)) {//有SN码则跳转原网页
            String general_url = IpConstant.getInstance().getDeviceControlWebUr() + "/detail?deviceId=" + ezDeviceId;
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("general_url", general_url);
            if (getActivity() != null)
                getActivity().startActivity(intent);
        } else
            ToastUtils.show(message);
    }

    /**
     * Refresh asks for page one, with true, and load-more asks for the next page, with false.
     * getDeviceListSuccess clears the lists only when pageNum is 1, so load-more appends.
     */
    private void initXrefreshView() {
        //允许刷新
        xSmartRefreshView.setEnableRefresh(true);
        //允许加载
        xSmartRefreshView.setEnableLoadMore(true);

        xSmartRefreshView.setOnRefreshListener(refreshLayout -> {
            if (mPresenter != null && getActivity() != null) {
                // Posts event 111 with true only when both the category and room filters are "0".
                // The string comparison needs non-null ids from the arguments.
                EventManage.postEvent(111, addOneClassId.equals("0") && roomId.equals("0"));
                mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId);
            }
        });
        xSmartRefreshView.setOnLoadMoreListener((refreshLayout) -> {
            if (mPresenter != null && getActivity() != null)
                mPresenter.getDeviceList((MVPBaseActivity) getActivity(), false, searchType, addOneClassId, roomId);
        });
    }

    /**
     * Scrolls to the top and reloads page one; both are skipped until the view and presenter
     * exist.
     */
    public void goTop() {
        if (mPresenter != null && getActivity() != null) {
            if (rcv_device != null) {
                rcv_device.smoothScrollToPosition(0);
                mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId);
            }
        }
    }

    /**
     * Inflated once in initView and added to rl_empty_view. The add button reference is kept so
     * isEnableEdit can update it when edit rights change later.
     */
    private View getEmptyView() {
        View emptyView = View.inflate(mContext, R.layout.layout_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText(R.string.no_device);
        btn_add_advice = emptyView.findViewById(R.id.btn_add_advice);
        btn_add_advice.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        btn_add_advice.setOnClickListener(view -> {
            jumpActivity(MultiGatewayUDPScanActivity.class);
        });
        return emptyView;
    }

    /**
     * Applies a new edit right from event 48; before the empty view exists, only the flag is
     * stored, and getEmptyView reads it.
     */
    private void isEnableEdit(boolean enableEdite) {
        enableEdit = enableEdite;
        if (btn_add_advice != null) {
            btn_add_advice.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides the dots when there are no scene pages, resets the count to the page count, then marks
     * the page of the last visible item.
     */
    private void updateIndicator() {
        if (deviceListSceneBeans == null || deviceListSceneBeans.isEmpty()) {
            circle_indicator.setVisibility(View.GONE);
        } else {
            circle_indicator.setVisibility(View.VISIBLE);
        }
        circle_indicator.initData(deviceListSceneBeans == null ? 0 : deviceListSceneBeans.size(), 0);
        if (rcv_scene != null && rcv_scene.getLayoutManager() != null) {
            int currentPosition = ((LinearLayoutManager) rcv_scene.getLayoutManager()).findLastVisibleItemPosition();
            circle_indicator.setCurrentPage(currentPosition);
        }
    }

    //普通设备控制
    private void deviceControl(DeviceListInfoBean.FastCommandViewBean fastCommandViewBean, int pos) {
        Observable.just(1).delay(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    if (fastCommandViewBean != null && fastCommandViewBean.isLoading()) {
                        ToastUtils.show(R.string.equipment_operation_timeout);
                        fastCommandViewBean.setLoading(false);
                        deviceListAdapter.notifyDataChanged();
                    }
                });
        if (deviceInfoBeans.size() > pos && pos >= 0)
            operateDevice(deviceInfoBeans.get(pos), fastCommandViewBean);
    }

    /**
     * The adapter is passed to the presenter along with the bean, presumably so the presenter can
     * refresh the affected row.
     */
    private void operateDevice(DeviceListInfoBean deviceListInfoBean, DeviceListInfoBean.FastCommandViewBean fastCommandViewBean) {
        if (mPresenter != null && getActivity() != null) {
            mPresenter.commandDevice((MVPBaseActivity) getActivity(), deviceListInfoBean, fastCommandViewBean, deviceListAdapter);
        }
    }

    private MyItemTouchHelper sceneHelper;

    /**
     * Runs on the main thread. Events 40 to 44 reload page one, but only while the fragment is
     * resumed; otherwise the next onResume reloads. Events 24 and 25 carry an MQTT JSON payload in
     * arg2, and 25 is applied only while MainActivity is on top. Event 48 carries edit rights in
     * arg3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        switch (event.getEvent()) {
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                // 设备变动后刷新列表
                if (getActivity() != null && isResumed()) {
                    mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId);
                }
                break;

            case 24:
            case 25:
                String str = event.arg2;
                if (str == null) {
                    return;
                }
                if (event.getEvent() == 25) {
                    if (!(AppManager.getAppManager().currentActivity() instanceof MainActivity)) {
                        return;
                    }
                }
                // arg1 2 means a list of device connection states, each matched by device id; any
                // other arg1 is a function report for a single device.
                if (event.arg1 == 2) {//设备在线离线
                    MqttDeviceStateResponse mqttDeviceStateResponse = new Gson().fromJson(str, MqttDeviceStateResponse.class);

                    if (mqttDeviceStateResponse != null && mqttDeviceStateResponse.getData() != null && mqttDeviceStateResponse.getData().size() > 0) {
                        for (MqttDeviceStateResponse.MqttStateData mqttStateData : mqttDeviceStateResponse.getData()) {
                            for (DeviceListInfoBean bean : deviceInfoBeans) {
                                if (bean.getDeviceId() == mqttStateData.getDeviceId()) {
                                    bean.setOnline(mqttStateData.isConnectStatus());
                                }
                            }
                        }
                        if (deviceListAdapter != null) {
                            deviceListAdapter.notifyDataChanged();
                        }
                    }
                } else {
                    MqttDeviceFunctionResponse mqttDeviceStateResponse = new Gson().fromJson(str, MqttDeviceFunctionResponse.class);

                    if (mqttDeviceStateResponse == null || mqttDeviceStateResponse.getData() == null || mqttDeviceStateResponse.getData().size() == 0) {
                        return;
                    }
                    List<MqttDeviceFunctionResponse.MqttResponseData> dataList = mqttDeviceStateResponse.getData();
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    // Finds the device named by the report, sets its online flag and applies every
                    // reported code to the matching switch, play or text bean, then stops at the
                    // first match.
                    for (int i = 0; i < deviceInfoBeans.size(); i++) {
                        DeviceListInfoBean infoBean = deviceInfoBeans.get(i);
                        if (infoBean.getDeviceId() == mqttDeviceStateResponse.getDeviceId()) {
                            infoBean.setOnline(mqttDeviceStateResponse.isOnline());
                            for (MqttDeviceFunctionResponse.MqttResponseData responseData : dataList) {
                                if (infoBean.getSwitchViewBean() != null &&// 更新开关状态
                                        responseData.getCode().equals(infoBean.getSwitchViewBean().getSignCode())) {
                                    Log.d("收到mqtt设备状态回复---", "更新开关状态：" + responseData.getValue());
                                    // Clearing loading here is what stops deviceControl's 3-second
                                    // timeout toast for this bean.
                                    infoBean.getSwitchViewBean().setLoading(false);
                                    infoBean.getSwitchViewBean().setValue(responseData.getValue());
                                }
                                if (infoBean.getPlayViewBean() != null && // 更新播放状态/预设状态
                                        responseData.getCode().equals(infoBean.getPlayViewBean().getSignCode())) {
                                    Log.d("收到mqtt设备状态回复---", "更新播放状态：" + responseData.getValue());
                                    infoBean.getPlayViewBean().setLoading(false);
                                    infoBean.getPlayViewBean().setValue(responseData.getValue());
                                }
                                if (infoBean.getTextViewBean() != null && // 更新数值
                                        responseData.getCode().equals(infoBean.getTextViewBean().getSignCode())) {
                                    Log.d("收到mqtt设备状态回复---", "更新值状态：" + responseData.getValue());
                                    infoBean.getTextViewBean().setAlarm(false);
                                    String value = responseData.getValue() == null ? "" : responseData.getValue();
                                    // For sensor products the "status" code becomes text. "1" sets
                                    // the alarm flag and shows the custom trigger prompt, or else
                                    // the product's default alarm text; any other non-empty value
                                    // shows the custom default prompt or the normal string; an
                                    // empty value shows "_ _". Custom prompts apply only when the
                                    // alarm setting exists and is enabled.
                                    if (ProductModelFactory.getInstance().isSensor(infoBean.getProductId()) && responseData.getCode() != null && responseData.getCode().equals("status")
                                    ) {
                                        //传感器值状态特殊处理
                                        if (!TextUtils.isEmpty(value)) {
                                            String defaultString = "";
                                            String alarmString = "";
                                            if (infoBean.getCustomAlarmSetting() != null && infoBean.getCustomAlarmSetting().isEnable()) {
                                                defaultString = infoBean.getCustomAlarmSetting().getDefaultPrompts() ;
                                                alarmString = infoBean.getCustomAlarmSetting().getTriggerPrompts() ;
                                            }
                                            if ("1".equals(value)) {
                                                //告警
                                                infoBean.getTextViewBean().setAlarm(true);
                                                if (TextUtils.isEmpty(alarmString)){
                                                    //没配置字符串就显示默认的有告警字样
                                                    value = ProductModelFactory.getInstance().getAlarmString(infoBean.getProductId()) ;
                                                }else {
                                                    value = alarmString;
                                                }
                                            } else {
                                                //正常
                                                if (TextUtils.isEmpty(defaultString)){
                                                    //没配置字符串就显示默认的无告警字样
                                                    value = getString(R.string.device_state_normal);
                                                }else {
                                                    value = defaultString;
                                                }

                                            }
                                        } else {
                                            value = "_ _";
                                        }
                                    }
                                    // Temperature values with a decimal point are rounded to one
                                    // place; Locale.ROOT keeps a dot as the separator. Example:
                                    // "23.46" becomes "23.5", while "23" is left unchanged.
                                    if (value != null && !TextUtils.isEmpty(value) && value.contains(".") && responseData.getCode().contains("temperature")) {
                                        value = String.format(Locale.ROOT, "%.1f", Double.parseDouble(value));
                                    }
                                    infoBean.getTextViewBean().setValue(value);
                                }
                            }
                            break;
                        }
                    }
                    if (deviceListAdapter != null) {
                        deviceListAdapter.notifyDataChanged();
                    }
                }
                break;
            case 48:
                isEnableEdit(event.arg3);
                break;
        }
    }

    /**
     * Sends the whole current order after a drag, not only the moved item. Each entry gets a
     * 1-based deviceNo from its list index, so the third row gets 3. The stored home id must parse
     * as an integer, and an existing sortId is copied only when it is non-null.
     */
    private void deviceSort() {
        String home_name = Hawk.get("now_home_id", "");
        int homeNo = Integer.parseInt(home_name);
        List<DeviceCustomParamBean.DeviceCustomList> DeviceCustomList = new ArrayList<DeviceCustomParamBean.DeviceCustomList>();

        for (int i = 0; i < deviceInfoBeans.size(); i++) {
            DeviceCustomParamBean.DeviceCustomList deviceCustomList = new DeviceCustomParamBean.DeviceCustomList();
            if (deviceInfoBeans.get(i).getSortId() != null) {
                deviceCustomList.setId(deviceInfoBeans.get(i).getSortId());
            }
            deviceCustomList.setDeviceId(deviceInfoBeans.get(i).getDeviceId());
            deviceCustomList.setDeviceNo((i + 1));
            deviceCustomList.setHomeId(homeNo);
            deviceCustomList.setClassId(deviceInfoBeans.get(i).getClassId());
            deviceCustomList.setRoomId(deviceInfoBeans.get(i).getRoomId());
            DeviceCustomList.add(deviceCustomList);
        }
        DeviceCustomParamBean deviceCustomParamBean = new DeviceCustomParamBean();
        deviceCustomParamBean.setDeviceCustomList(DeviceCustomList);
        if (mPresenter != null && getActivity() != null) {
            mPresenter.deviceSort((MVPBaseActivity) getActivity(), deviceCustomParamBean);
        }
    }

    @Override
    public void deviceSortSuccess(boolean deviceSortResultBean) {
        ToastUtils.show(R.string.tips_sort_success);
    }

    @Override
    public void deviceSortFail(String errorStr) {
        ToastUtils.show(R.string.tips_sort_fail);
    }

    @Override
    public void getDeviceListSuccess(DeviceListResultBean devListInfoBean, int pageNum) {
        EventManage.postEvent(49, false);
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        if (devListInfoBean != null && devListInfoBean.getScenesModelVOS() != null && devListInfoBean.getScenesModelVOS().size() > 0) {

            if (pageNum == 1) {
                rl_scene.setVisibility(View.VISIBLE);
                deviceListSceneBeans.clear();
                int totalItems = devListInfoBean.getScenesModelVOS().size();
                int groupSize = 4;
                // Ceiling division into pages of four. Example: 10 scenes give (10+3)/4 = 3 pages
                // holding items 0-3, 4-7 and 8-9.
                int totalGroups = (totalItems + groupSize - 1) / groupSize; // 向上取整
                for (int i = 0; i < totalGroups; i++) {
                    // subList returns views backed by the response's scene list, so the pages
                    // share that list rather than copying it.
                    List<ScenesModelBean> subList = devListInfoBean.getScenesModelVOS().subList(i * groupSize, Math.min((i + 1) * groupSize, totalItems));
                    deviceListSceneBeans.add(subList);
                }
                deviceListSceneAdapter.notifyDataSetChanged();
                updateIndicator();
            }
        } else {
            if (pageNum == 1) {
                rl_scene.setVisibility(View.GONE);
                deviceListSceneBeans.clear();
                deviceListSceneAdapter.notifyDataSetChanged();
            }
        }
        //传感器
        if (devListInfoBean != null && devListInfoBean.getSensorModelVOS() != null && devListInfoBean.getSensorModelVOS().size() > 0) {
            if (pageNum == 1) {
                rcv_sensor.setVisibility(View.GONE);
                sensorModelBeans.clear();
                sensorModelBeans.addAll(devListInfoBean.getSensorModelVOS());
                deviceListSensorAdapter.notifyDataSetChanged();
            }
        } else {
            if (pageNum == 1) {
                rcv_sensor.setVisibility(View.GONE);
                sensorModelBeans.clear();
                deviceListSensorAdapter.notifyDataSetChanged();
            }
        }
        if (devListInfoBean != null && devListInfoBean.getDevList() != null) {

            if (pageNum == 1) {
                deviceInfoBeans.clear();
            }
            deviceInfoBeans.addAll(devListInfoBean.getDevList());
            deviceListAdapter.notifyDataChanged();
        } else {
            // A page-1 response with no device list empties the list; a later page with none
            // leaves the loaded devices as they are.
            if (pageNum == 1) {
                deviceInfoBeans.clear();
                deviceListAdapter.notifyDataChanged();
            }
        }
        if (deviceInfoBeans.size() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDeviceListFail(String errorStr) {
        EventManage.postEvent(49, false);
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        ToastUtils.show(errorStr);
        if (deviceInfoBeans.size() == 0) {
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
        //修改成离线
        deviceInfoBeans.clear();
        deviceListAdapter.notifyDataChanged();
        View emptyView = View.inflate(mContext, R.layout.layout_off_line, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        deviceListAdapter.setEmptyView(emptyView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void getDeviceListSuccessCache(DeviceListResultBean devListInfoBean) {
        xSmartRefreshView.finishRefresh();
        xSmartRefreshView.finishLoadMore();
        if (devListInfoBean != null && devListInfoBean.getScenesModelVOS() != null && devListInfoBean.getScenesModelVOS().size() > 0) {
            rl_scene.setVisibility(View.VISIBLE);
            deviceListSceneBeans.clear();
            int totalItems = devListInfoBean.getScenesModelVOS().size();
            int groupSize = 4;
            int totalGroups = (totalItems + groupSize - 1) / groupSize; // 向上取整
            for (int i = 0; i < totalGroups; i++) {
                List<ScenesModelBean> subList = devListInfoBean.getScenesModelVOS().subList(i * groupSize, Math.min((i + 1) * groupSize, totalItems));
                deviceListSceneBeans.add(subList);
            }
            deviceListSceneAdapter.notifyDataSetChanged();
            updateIndicator();
        } else {
            rl_scene.setVisibility(View.GONE);
            deviceListSceneBeans.clear();
            deviceListSceneAdapter.notifyDataSetChanged();
        }
        //传感器
        if (devListInfoBean != null && devListInfoBean.getSensorModelVOS() != null && devListInfoBean.getSensorModelVOS().size() > 0) {
            rcv_sensor.setVisibility(View.GONE);
            sensorModelBeans.clear();
            sensorModelBeans.addAll(devListInfoBean.getSensorModelVOS());
            deviceListSensorAdapter.notifyDataSetChanged();
        } else {
            rcv_sensor.setVisibility(View.GONE);
            sensorModelBeans.clear();
            deviceListSensorAdapter.notifyDataSetChanged();
        }
        if (devListInfoBean != null && devListInfoBean.getDevList() != null) {
            deviceInfoBeans.clear();
            deviceInfoBeans.addAll(devListInfoBean.getDevList());
            deviceListAdapter.notifyDataChanged();
        } else {
            deviceInfoBeans.clear();
            deviceListAdapter.notifyDataChanged();
        }
        if (deviceListSceneBeans.size() == 0 && deviceInfoBeans.size() == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
        }
        if (mPresenter != null && getActivity() != null) {
            mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mPresenter != null && getActivity() != null) {
            mPresenter.getDeviceListCache((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId);
        }
    }

    @Override
    public void exeSceneSuccess() {
        // 创建一个新的Timer
        Timer timer = new Timer();

        // 使用TimerTask在1500毫秒后执行
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mPresenter != null && getActivity() != null) {
                    EventManage.postEvent(111, addOneClassId.equals("0") && roomId.equals("0"));
                    mPresenter.getDeviceList((MVPBaseActivity) getActivity(), true, searchType, addOneClassId, roomId);
                }
                // 取消该Timer，确保它只执行一次
                timer.cancel();
            }
        }, 1500);
    }

}
