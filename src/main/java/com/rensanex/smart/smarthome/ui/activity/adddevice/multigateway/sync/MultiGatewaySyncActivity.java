/*
 * Lets the user pick which of a gateway's devices, internal scenes, automation scenes and rooms to
 * sync, then sends the choice to the presenter. initData reads the gateway id and name from the
 * Intent and asks the presenter for the candidates. getGatewaySyncSuccess fills four backing lists
 * and preselects every item whose getLoaded() is not 1. Items whose getLoaded() is 1 cannot be
 * toggled from this screen. The sync button first checks any selected rooms for conflicts, may
 * show a dialog whose confirm button is locked for a countdown, then builds a
 * GatewaySyncParamBean. A successful sync clears the stack back to MainActivity and posts event
 * 14; failures show a toast and a retry dialog.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.sync;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.GatewaySyncDeviceAdapter;
import com.rensanex.smart.smarthome.adapter.GatewaySyncRoomAdapter;
import com.rensanex.smart.smarthome.adapter.GatewaySyncSceneAdapter;
import com.rensanex.smart.smarthome.bean.GatewaySyncBean;
import com.rensanex.smart.smarthome.bean.GatewaySyncConflictBean;
import com.rensanex.smart.smarthome.bean.GatewaySyncParamBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.util.timer.ExTimerManage;
import com.rensanex.smart.smarthome.view.dialog.RoomConflictTipDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiGatewaySyncActivity extends MVPBaseActivity<MultiGatewaySyncContract.View, MultiGatewaySyncPresenter> implements MultiGatewaySyncContract.View {

    /**
     * Key under which the conflict countdown is registered with ExTimerManage; startTimer,
     * checkGatewaySyncConflictSuccess and onDestroy all address the timer by this name.
     */
    private static final String TAG = "MultiGatewaySyncActivity";
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.cb_device_select)
    CheckBox cb_device_select;
    @BindView(R.id.rcv_device)
    RecyclerView rcv_device;
    @BindView(R.id.rcv_scene)
    RecyclerView rcv_scene;
    @BindView(R.id.rcv_auto)
    RecyclerView rcv_auto;
    @BindView(R.id.rcv_room)
    RecyclerView rcv_room;
    @BindView(R.id.cb_scene_select)
    CheckBox cb_scene_select;
    @BindView(R.id.cb_auto_select)
    CheckBox cb_auto_select;
    @BindView(R.id.cb_room_select)
    CheckBox cb_room_select;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.ll_bind_success_tips)
    LinearLayout ll_bind_success_tips;
    @BindView(R.id.ll_device_list)
    LinearLayout ll_device_list;
    @BindView(R.id.ll_scene_list)
    LinearLayout ll_scene_list;
    @BindView(R.id.ll_auto_list)
    LinearLayout ll_auto_list;
    @BindView(R.id.ll_room_list)
    LinearLayout ll_room_list;

    @BindView(R.id.tv_device_num)
    TextView tv_device_num;
    @BindView(R.id.tv_scene_num)
    TextView tv_scene_num;
    @BindView(R.id.tv_auto_num)
    TextView tv_auto_num;
    @BindView(R.id.tv_room_num)
    TextView tv_room_num;


    private boolean isFromWeb;//是否来自Web页面
    private String deviceName;//网关名称
    private long deviceId;//网关id

    private GatewaySyncDeviceAdapter deviceAdapter;
    private GatewaySyncSceneAdapter sceneAdapter;
    private GatewaySyncSceneAdapter autoSceneAdapter;
    private GatewaySyncRoomAdapter roomAdapter;

    /**
     * Backing lists for the four adapters, handed to them in initView; the click handlers and
     * getGatewaySyncSuccess change the items in place and then refresh the adapter, and doSync
     * reads the final selection from these same lists.
     */
    private List<GatewaySyncBean.DevicesSync> devicesSyncs = new ArrayList<>();
    private List<GatewaySyncBean.ScenesSync> scenesSyncs = new ArrayList<>();
    private List<GatewaySyncBean.ScenesSync> autoScenesSyncs = new ArrayList<>();
    private List<GatewaySyncBean.RoomsSync> roomsSyncs = new ArrayList<>();


    /**
     * Kept as a field so the timer callback in startTimer can update the dialog's confirm button
     * after checkGatewaySyncConflictSuccess has created it.
     */
    private RoomConflictTipDialog conflictTipDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_sync;
    }

    @Override
    protected void initView() {
        super.initView();
        rl_toolbar.setBackgroundColor(getColor(R.color.F2F2F6));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.device_sync_pass);
        //设备列表的初始化
        rcv_device.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new GatewaySyncDeviceAdapter(devicesSyncs);
        rcv_device.setAdapter(deviceAdapter);
        //场景列表的初始化
        rcv_scene.setLayoutManager(new LinearLayoutManager(this));
        sceneAdapter = new GatewaySyncSceneAdapter(scenesSyncs);
        rcv_scene.setAdapter(sceneAdapter);
        //自动化的场景列表
        rcv_auto.setLayoutManager(new LinearLayoutManager(this));
        autoSceneAdapter = new GatewaySyncSceneAdapter(autoScenesSyncs);
        rcv_auto.setAdapter(autoSceneAdapter);
        //房间列表初始化
        rcv_room.setLayoutManager(new LinearLayoutManager(this));
        roomAdapter = new GatewaySyncRoomAdapter(roomsSyncs);
        rcv_room.setAdapter(roomAdapter);


        // Only items whose getLoaded() is 0 flip their selection; any other value returns at once
        // and leaves the select-all box untouched. The box is then recomputed: it is checked only
        // if every item either has getLoaded() 1 or is selected. For example, [loaded 1], [loaded
        // 0, selected] gives true, while any loaded-0 item that is unselected gives false and
        // stops the loop.
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (devicesSyncs.get(position).getLoaded() == 0) {
                devicesSyncs.get(position).setSelected(!devicesSyncs.get(position).isSelected());
                deviceAdapter.notifyItemChanged(position);
            } else {
                return;
            }
            boolean hasAll = false;
            for (GatewaySyncBean.DevicesSync devicesSync : devicesSyncs) {
                if (devicesSync.getLoaded() == 1) {
                    hasAll = true;
                } else if (!devicesSync.isSelected()) {
                    hasAll = false;
                    break;
                } else {
                    hasAll = true;
                }
            }
            cb_device_select.setChecked(hasAll);
        });
        // Same toggle and select-all rule as the device list, applied to internal scenes and
        // cb_scene_select.
        sceneAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (scenesSyncs.get(position).getLoaded() == 0) {
                scenesSyncs.get(position).setSelected(!scenesSyncs.get(position).isSelected());
                sceneAdapter.notifyItemChanged(position);
            } else {
                return;
            }
            boolean hasAll = false;
            for (GatewaySyncBean.ScenesSync scenesSync : scenesSyncs) {
                if (scenesSync.getLoaded() == 1) {
                    hasAll = true;
                } else if (!scenesSync.isSelected()) {
                    hasAll = false;
                    break;
                } else {
                    hasAll = true;
                }
            }
            cb_scene_select.setChecked(hasAll);
        });
        // Same rule for automation scenes; they use the scene adapter type but have their own list
        // and select-all box.
        autoSceneAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (autoScenesSyncs.get(position).getLoaded() == 0) {
                autoScenesSyncs.get(position).setSelected(!autoScenesSyncs.get(position).isSelected());
                autoSceneAdapter.notifyItemChanged(position);
            } else {
                return;
            }
            boolean hasAll = false;
            for (GatewaySyncBean.ScenesSync autoScenesSync : autoScenesSyncs) {
                if (autoScenesSync.getLoaded() == 1) {
                    hasAll = true;
                } else if (!autoScenesSync.isSelected()) {
                    hasAll = false;
                    break;
                } else {
                    hasAll = true;
                }
            }
            cb_auto_select.setChecked(hasAll);
        });
        // Same rule for rooms; the room selection decides which rooms checkConflict sends for a
        // conflict check.
        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (roomsSyncs.get(position).getLoaded() == 0) {
                roomsSyncs.get(position).setSelected(!roomsSyncs.get(position).isSelected());
                roomAdapter.notifyItemChanged(position);
            } else {
                return;
            }
            boolean hasAll = false;
            for (GatewaySyncBean.RoomsSync roomsSync : roomsSyncs) {
                if (roomsSync.getLoaded() == 1) {
                    hasAll = true;
                } else if (!roomsSync.isSelected()) {
                    hasAll = false;
                    break;
                } else {
                    hasAll = true;
                }
            }
            cb_room_select.setChecked(hasAll);
        });
    }


    /**
     * 初始化设备数据。
     * 从Intent中获取是否来自网关Web页面、设备ID和设备名称等信息。
     * 根据是否来自Web页面来决定是否显示绑定成功提示。
     * 调用presenter获取设备同步信息。
     */
    @Override
    protected void initData() {
        // deviceId falls back to 0 when the extra is absent and is still passed to the presenter
        // and later into the sync parameters. A missing name leaves the title empty.
        super.initData();
        // 从Intent中获取是否为Web来源，若未指定，默认为false
        isFromWeb = getIntent().getBooleanExtra("isFromWeb", false);
        // 从Intent中获取设备ID，若未指定，默认为0
        deviceId = getIntent().getLongExtra("deviceId", 0L);
        // 从Intent中获取设备名称
        deviceName = getIntent().getStringExtra("deviceName");
        // 设置标题文本为设备名称
        tvTittle.setText(deviceName);

        // 根据是否为Web来源，决定是否显示绑定成功提示
        if (isFromWeb) {
            ll_bind_success_tips.setVisibility(View.GONE);
        } else {
            ll_bind_success_tips.setVisibility(View.VISIBLE);
        }

        // 调用presenter获取设备同步信息
        mPresenter.getGatewaySync(this, deviceId);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.cb_device_select, R.id.cb_scene_select, R.id.rl_device_option,
            R.id.rl_scene_option, R.id.rl_auto_option, R.id.rl_room_option, R.id.cb_auto_select, R.id.cb_room_select,
            R.id.bt_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaves without syncing and without clearing the stack.
                finish();
                break;
            case R.id.tv_right:
                // Skips the sync entirely and takes the same exit as syncGatewaySuccess: the stack
                // is cleared to the main screen, MainActivity is opened and event 14 is posted.
                AppManager.getAppManager().finishAllToMain();
                jumpActivity(MainActivity.class);
                EventManage.postEvent(14);
                break;
            case R.id.cb_device_select:
                cb_device_select.setChecked(cb_device_select.isChecked());
                // The CheckBox has already toggled itself before this handler runs, so its new
                // state is copied to every item whose getLoaded() is not 1. Items with getLoaded()
                // 1 keep whatever selection they arrived with.
                for (GatewaySyncBean.DevicesSync devicesSync : devicesSyncs) {
                    if (devicesSync.getLoaded() != 1) {
                        devicesSync.setSelected(cb_device_select.isChecked());
                    }
                }
                deviceAdapter.setNewData(devicesSyncs);
                break;
            case R.id.cb_scene_select:
                // Same bulk select/deselect for internal scenes.
                cb_scene_select.setChecked(cb_scene_select.isChecked());
                for (GatewaySyncBean.ScenesSync scenesSync : scenesSyncs) {
                    if (scenesSync.getLoaded() != 1) {
                        scenesSync.setSelected(cb_scene_select.isChecked());
                    }
                }
                sceneAdapter.setNewData(scenesSyncs);
                break;
            case R.id.cb_auto_select:
                // Same bulk select/deselect for automation scenes.
                cb_auto_select.setChecked(cb_auto_select.isChecked());
                for (GatewaySyncBean.ScenesSync autoScenesSync : autoScenesSyncs) {
                    if (autoScenesSync.getLoaded() != 1) {
                        autoScenesSync.setSelected(cb_auto_select.isChecked());
                    }
                }
                autoSceneAdapter.setNewData(autoScenesSyncs);
                break;
            case R.id.cb_room_select:
                // Same bulk select/deselect for rooms.
                cb_room_select.setChecked(cb_room_select.isChecked());
                for (GatewaySyncBean.RoomsSync roomsSync : roomsSyncs) {
                    if (roomsSync.getLoaded() != 1) {
                        roomsSync.setSelected(cb_room_select.isChecked());
                    }
                }
                roomAdapter.setNewData(roomsSyncs);
                break;
            case R.id.rl_device_option:

                // Only collapses or expands the list. Hidden items keep their selection and are
                // still sent by doSync.
                if (rcv_device.getVisibility() == View.GONE) {
                    rcv_device.setVisibility(View.VISIBLE);
                } else {
                    rcv_device.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_scene_option:
                if (rcv_scene.getVisibility() == View.GONE) {
                    rcv_scene.setVisibility(View.VISIBLE);
                } else {
                    rcv_scene.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_auto_option:
                if (rcv_auto.getVisibility() == View.GONE) {
                    rcv_auto.setVisibility(View.VISIBLE);
                } else {
                    rcv_auto.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_room_option:
                if (rcv_room.getVisibility() == View.GONE) {
                    rcv_room.setVisibility(View.VISIBLE);
                } else {
                    rcv_room.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_sync:
                // The waiting dialog shown here is dismissed when a conflict dialog opens, when a
                // check or sync fails, or when the sync succeeds. When there is no conflict it
                // stays up through doSync until the sync result arrives.
                showWaitingDialog(this);
                checkConflict();
                break;
        }
    }


    /**
     * 检查同步过程中是否存在房间冲突。
     * 遍历所有房间同步信息，筛选出被选中或已加载状态为1的房间，
     * 然后调用presenter方法检查这些房间是否与当前网关存在冲突。
     */
    private void checkConflict() {
        // 初始化一个空的List来存储需要检查冲突的房间信息
        List<GatewaySyncBean.RoomsSync> roomsSyncsTmp = new ArrayList<>();

        // 遍历所有房间同步信息，筛选出需要检查冲突的房间
        for (GatewaySyncBean.RoomsSync roomsSync : roomsSyncs) {
            // 只有被选中或已加载状态为1的房间才需要检查冲突
            if (roomsSync.isSelected() || roomsSync.getLoaded() == 1) {
                roomsSyncsTmp.add(roomsSync);
            }
        }

        // 如果存在需要检查冲突的房间，则调用presenter方法进行冲突检查
        if (roomsSyncsTmp.size() > 0) {
            // Example: rooms A (selected), B (loaded 1, unselected) and C (loaded 0, unselected)
            // send A and B for checking. The presenter replies through
            // checkGatewaySyncConflictSuccess or checkGatewaySyncConflictFail.
            mPresenter.checkGatewaySyncConflict(this, roomsSyncsTmp);
        } else {
            // 如果没有需要检查的房间冲突，直接进行同步操作
            doSync(null, null);
        }
    }


    /**
     * 执行设备同步操作。
     * 此方法负责将选定的设备、场景和房间信息进行同步处理，可能在发现配置冲突的情况下执行解决策略。
     *
     * @param tmpRooms 房间冲突信息列表，存在配置冲突的房间列表。
     * @param type 冲突处理类型，用于告知服务器如何处理发现的配置冲突。
     */
    private void doSync(List<GatewaySyncBean.RoomsSync> tmpRooms, Integer type) {
        // 准备设备同步参数列表
        List<GatewaySyncParamBean.DevicesSyncParam> devicesSyncParams = new ArrayList<>();
        // Only the selected flag is tested. Items with getLoaded() 1 are never changed by this
        // screen, so they are sent only if they were already selected when received; their loaded
        // value is passed along in the parameter.
        for (GatewaySyncBean.DevicesSync devicesSync : devicesSyncs) {
            if (devicesSync.isSelected()) {
                devicesSyncParams.add(new GatewaySyncParamBean.DevicesSyncParam(devicesSync.getConfigRoomId(), devicesSync.getDeviceId(), devicesSync.getDeviceName(), devicesSync.getLoaded(), devicesSync.getRoomName()));
            }
        }
        // 准备场景同步参数列表
        List<GatewaySyncParamBean.ScenesSyncParam> scenesSyncParams = new ArrayList<>();
        for (GatewaySyncBean.ScenesSync scenesSync : scenesSyncs) {
            if (scenesSync.isSelected()) {
                scenesSyncParams.add(new GatewaySyncParamBean.ScenesSyncParam(scenesSync.getConfigRoomId(), scenesSync.getScenesId()));
            }
        }
        // Automation scenes go into the same scenes parameter list as internal scenes, with
        // nothing to tell the two apart.
        for (GatewaySyncBean.ScenesSync scenesSync : autoScenesSyncs) {
            if (scenesSync.isSelected()) {
                scenesSyncParams.add(new GatewaySyncParamBean.ScenesSyncParam(scenesSync.getConfigRoomId(), scenesSync.getScenesId()));
            }
        }
        // 准备房间同步参数列表
        List<Integer> roomSyncParams = new ArrayList<>();
        // Rooms are sent only as their config room ids. Room names and loaded flags are not
        // included.
        for (GatewaySyncBean.RoomsSync roomsSync : roomsSyncs) {
            if (roomsSync.isSelected()) {
                roomSyncParams.add(roomsSync.getConfigRoomId());
            }
        }
        // 构建同步参数Bean
        GatewaySyncParamBean gatewaySyncParamBean = new GatewaySyncParamBean();
        gatewaySyncParamBean.setGatewayDeviceId(deviceId);
        // The conflict type is set only on the path through the conflict dialog: 2 from the
        // confirm button and 1 from the cancel button. A null type leaves the bean's default in
        // place.
        if(type!=null){
            gatewaySyncParamBean.setConflictType(type);
        }
        // Each conflicting room is sent as a pair of its config room id and its room id.
        if (tmpRooms != null) {
            List<GatewaySyncParamBean.ConflictRoomsSyncParam> params = new ArrayList<>();
            for (GatewaySyncBean.RoomsSync roomsSync : tmpRooms) {
                params.add(new GatewaySyncParamBean.ConflictRoomsSyncParam(roomsSync.getConfigRoomId(), roomsSync.getRoomId()));
            }
            gatewaySyncParamBean.setConfigConflictRooms(params);
        }
        gatewaySyncParamBean.setDevices(devicesSyncParams);
        gatewaySyncParamBean.setScenes(scenesSyncParams);
        gatewaySyncParamBean.setRooms(roomSyncParams);
        // 通过Presenter进行设备同步
        mPresenter.syncGateway(this, gatewaySyncParamBean);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that may still be running, so its callback no longer updates the
        // conflict dialog after the activity is gone.
        ExTimerManage.destoryExTimer(TAG);
    }



    private void syncFail() {
        // Retry shows the waiting dialog again and reruns the whole conflict check and sync with
        // the current selections. Both a failed conflict check and a failed sync lead here.
        TipDialog syncFailDialog = new TipDialog(this, () -> {
            showWaitingDialog(this);
            checkConflict();
        });
        syncFailDialog.setText(getString(R.string.tips_device_sync_fail));
        syncFailDialog.setTitleText(getString(R.string.dialog_tip));
        syncFailDialog.setSureText(getString(R.string.device_scan_retry));
        syncFailDialog.show();
    }


    @Override
    public void getGatewaySyncSuccess(GatewaySyncBean gatewaySyncBean) {
        // A null response disables all four select-all boxes and shows a count of 0 for each
        // category.
        if (gatewaySyncBean != null) {
            // Per category: append the received items, show the count, then test whether every
            // item has getLoaded() 1. If so, the select-all box is disabled and nothing is
            // preselected. Otherwise the box is enabled and checked, and every item not loaded 1
            // is selected. Example: loaded values [1, 0, 1] give allLoad false, a checked box, and
            // only the second item newly selected. A null or empty category disables its box and
            // shows 0.
            if (gatewaySyncBean.getDevices() != null && gatewaySyncBean.getDevices().size() > 0) {
                devicesSyncs.addAll(gatewaySyncBean.getDevices());
                deviceAdapter.setNewData(devicesSyncs);
                tv_device_num.setText(devicesSyncs.size() + getString(R.string.device_sync_count_unit));
                boolean allLoad = false;
                for (GatewaySyncBean.DevicesSync devicesSync : devicesSyncs) {
                    if (devicesSync.getLoaded() == 1) {
                        allLoad = true;
                    } else {
                        allLoad = false;
                        break;
                    }
                }
                cb_device_select.setEnabled(!allLoad);
                if (!allLoad) {
                    cb_device_select.setChecked(true);
                    for (GatewaySyncBean.DevicesSync devicesSync : devicesSyncs) {
                        if (devicesSync.getLoaded() != 1) {
                            devicesSync.setSelected(cb_device_select.isChecked());
                        }
                    }
                    deviceAdapter.setNewData(devicesSyncs);
                }
            } else {
                cb_device_select.setEnabled(false);
                tv_device_num.setText("0" + getString(R.string.device_sync_count_unit));
            }
            // Same handling for internal scenes.
            if (gatewaySyncBean.getInternalScenes() != null && gatewaySyncBean.getInternalScenes().size() > 0) {
                scenesSyncs.addAll(gatewaySyncBean.getInternalScenes());
                sceneAdapter.setNewData(scenesSyncs);
                tv_scene_num.setText(scenesSyncs.size() + getString(R.string.device_sync_count_unit));
                boolean allLoad = false;
                for (GatewaySyncBean.ScenesSync scenesSync : scenesSyncs) {
                    if (scenesSync.getLoaded() == 1) {
                        allLoad = true;
                    } else {
                        allLoad = false;
                        break;
                    }
                }
                cb_scene_select.setEnabled(!allLoad);
                if (!allLoad) {
                    cb_scene_select.setChecked(true);
                    for (GatewaySyncBean.ScenesSync scenesSync : scenesSyncs) {
                        if (scenesSync.getLoaded() != 1) {
                            scenesSync.setSelected(cb_scene_select.isChecked());
                        }
                    }
                    sceneAdapter.setNewData(scenesSyncs);
                }
            } else {
                cb_scene_select.setEnabled(false);
                tv_scene_num.setText("0" + getString(R.string.device_sync_count_unit));
            }
            // Same handling for automation scenes.
            if (gatewaySyncBean.getAutomationScenes() != null && gatewaySyncBean.getAutomationScenes().size() > 0) {
                autoScenesSyncs.addAll(gatewaySyncBean.getAutomationScenes());
                autoSceneAdapter.setNewData(autoScenesSyncs);
                tv_auto_num.setText(autoScenesSyncs.size() + getString(R.string.device_sync_count_unit));
                boolean allLoad = false;
                for (GatewaySyncBean.ScenesSync autoScenesSync : autoScenesSyncs) {
                    if (autoScenesSync.getLoaded() == 1) {
                        allLoad = true;
                    } else {
                        allLoad = false;
                        break;
                    }
                }
                cb_auto_select.setEnabled(!allLoad);
                if (!allLoad) {
                    cb_auto_select.setChecked(true);
                    for (GatewaySyncBean.ScenesSync autoScenesSync : autoScenesSyncs) {
                        if (autoScenesSync.getLoaded() != 1) {
                            autoScenesSync.setSelected(cb_auto_select.isChecked());
                        }
                    }
                    autoSceneAdapter.setNewData(autoScenesSyncs);
                }
            } else {
                cb_auto_select.setEnabled(false);
                tv_auto_num.setText("0" + getString(R.string.device_sync_count_unit));
            }
            // Same handling for rooms. The room preselection here means the sync button will send
            // any such room for a conflict check unless the user deselects it.
            if (gatewaySyncBean.getRooms() != null && gatewaySyncBean.getRooms().size() > 0) {
                roomsSyncs.addAll(gatewaySyncBean.getRooms());
                roomAdapter.setNewData(roomsSyncs);
                tv_room_num.setText(roomsSyncs.size() + getString(R.string.device_sync_count_unit));
                boolean allLoad = false;
                for (GatewaySyncBean.RoomsSync roomsSync : roomsSyncs) {
                    if (roomsSync.getLoaded() == 1) {
                        allLoad = true;
                    } else {
                        allLoad = false;
                        break;
                    }
                }
                cb_room_select.setEnabled(!allLoad);
                if (!allLoad) {
                    cb_room_select.setChecked(true);
                    for (GatewaySyncBean.RoomsSync roomsSync : roomsSyncs) {
                        if (roomsSync.getLoaded() != 1) {
                            roomsSync.setSelected(cb_room_select.isChecked());
                        }
                    }
                    roomAdapter.setNewData(roomsSyncs);
                }
            } else {
                cb_room_select.setEnabled(false);
                tv_room_num.setText("0" + getString(R.string.device_sync_count_unit));
            }
        } else {
            cb_device_select.setEnabled(false);
            cb_scene_select.setEnabled(false);
            cb_auto_select.setEnabled(false);
            cb_room_select.setEnabled(false);
            tv_device_num.setText("0" + getString(R.string.device_sync_count_unit));
            tv_scene_num.setText("0" + getString(R.string.device_sync_count_unit));
            tv_auto_num.setText("0" + getString(R.string.device_sync_count_unit));
            tv_room_num.setText("0" + getString(R.string.device_sync_count_unit));
        }


    }

    @Override
    public void getGatewaySyncFail(String e) {
        // The candidate lists stay empty and their counts keep their layout text; the message is
        // shown as a toast without a retry dialog.
        dismissWaittingDialog();
        ToastUtils.show(e);
    }

    @Override
    public void checkGatewaySyncConflictSuccess(GatewaySyncConflictBean conflictBean) {
        // The name loop appends "、" after every room, and substring removes the last separator.
        // For example, "Living" and "Bed" become "Living、Bed、" and then "Living、Bed". The size
        // check above guarantees at least one name, so the cut always has something to remove.
        // Confirm syncs with type 2 and cancel with type 1, both passing the conflicting rooms.
        // Confirm starts disabled until the countdown ends.
        if (conflictBean != null && conflictBean.getConflictRooms() != null && conflictBean.getConflictRooms().size() > 0) {
            dismissWaittingDialog();
            String name = "";
            for (GatewaySyncBean.RoomsSync roomsSync : conflictBean.getConflictRooms()) {
                name += roomsSync.getRoomName() + "、";
            }
            name = name.substring(0, name.length() - 1);
            conflictTipDialog = new RoomConflictTipDialog(this, () ->
                    doSync(conflictBean.getConflictRooms(), 2));
            conflictTipDialog.setCancelClickListener(() -> doSync(conflictBean.getConflictRooms(), 1));
            conflictTipDialog.setRoomName(name);
            conflictTipDialog.setSureEnable(false);
            conflictTipDialog.show();
            // Any earlier countdown under the same key is stopped first, so a second conflict
            // result does not leave two timers updating the dialog.
            ExTimerManage.destoryExTimer(TAG);
            startTimer();
        } else {
            // A null or empty conflict list means the sync goes ahead without a conflict type or
            // conflict rooms, while the waiting dialog is still shown.
            doSync(null, null);
        }
    }

    @Override
    public void checkGatewaySyncConflictFail(String e) {
        // Shows the error and then offers a retry through syncFail.
        dismissWaittingDialog();
        ToastUtils.show(e);
        syncFail();
    }

    @Override
    public void syncGatewaySuccess() {
        // Uses the same navigation and event as the skip button in onViewClicked.
        dismissWaittingDialog();
        //清除栈内activity 然后回到主页
        AppManager.getAppManager().finishAllToMain();
        jumpActivity(MainActivity.class);
        EventManage.postEvent(14);
    }

    @Override
    public void syncGatewayFail(String e) {
        // Shows the error and then offers a retry, which repeats the conflict check before syncing
        // again.
        dismissWaittingDialog();
        ToastUtils.show(e);
        syncFail();
    }

    /*******************************************防冲突代码********************************************************/
    /**
     * 启动冲突提示对话框的倒计时定时器。
     *
     * 每次回调时更新确认按钮上显示的剩余秒数，计数到5时恢复按钮文本并使其可用。
     */
    private void startTimer() {
        // 注册一个定时器到定时器管理器中
        ExTimerManage.registerExTimer(TAG, 5, 0, 1000, new ExTimerManage.TimerRun() {
            // The callback only touches the UI through runOnUiThread, and it does nothing if no
            // conflict dialog has been created.
            @Override
            public void run(String name, int count) {
                // 如果冲突提示对话框不为空，则更新其状态
                if (conflictTipDialog != null) {
                    // 在UI线程上更新UI组件，以确保异步操作的安全性
                    MultiGatewaySyncActivity.this.runOnUiThread(() -> {
                        // 更新对话框确认按钮的文本，显示剩余的秒数
                        conflictTipDialog.setSureText(getContext().getString(R.string.room_conflict_normal_sync) + "(" + (5 - count) + ")");
                        // 当计数结束时，恢复确认按钮的文本和可用性
                        if (count == 5) {
                            // At count 5 the suffix just written ("(0)", since 5 - 5 = 0) is
                            // replaced by the plain label and confirm becomes clickable. Earlier
                            // counts show 5 - count, so count 1 shows "(4)".
                            conflictTipDialog.setSureText(getContext().getString(R.string.room_conflict_normal_sync));
                            conflictTipDialog.setSureEnable(true);
                        }
                    });
                }
            }
        });
    }


    @Override
    protected int getStatusBarColor() {
        // Matches the toolbar background set in initView.
        return R.color.F2F2F6;
    }
}
