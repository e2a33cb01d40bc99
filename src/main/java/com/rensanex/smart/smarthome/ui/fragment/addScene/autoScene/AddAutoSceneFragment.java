/*
 * Builds a new automatic scene from a form: a scene name, background, room, effective period, a
 * trigger type, a list of conditions and a list of tasks. Each detail is picked on another screen
 * opened through toggleFragment4 with a Bundle. The result comes back as an EventBean to
 * handlerEvent, which writes it into the draft sceneCommonBean or hands it to the presenter along
 * with the condition or task list. Editing a device item is two steps: the presenter is asked for
 * the device's data, and it answers through getSceneConditionDeviceListResult or
 * getSceneCommandDeviceListResult, which open the target-state screen. Tapping next runs the
 * presenter's checkData before addAutoScene, and success closes the hosting activity.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.autoScene;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneConditionListAdapter;
import com.rensanex.smart.smarthome.adapter.SceneTaskListAdapter;
import com.rensanex.smart.smarthome.bean.DeviceTargetValueBean;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.databinding.FragmentAddAutoSceneBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.listener.OnSelectCondition;
import com.rensanex.smart.smarthome.listener.OnSelectTask;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom.SelectRoomFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.SetEffectivePeriodFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.SetExeTimeFragment;
import com.rensanex.smart.smarthome.ui.fragment.selectScene.SelectSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.selectSceneBg.SelectSceneBgFragment;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.OperatDeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.SetTargetStateFragment;
import com.rensanex.smart.smarthome.ui.fragment.setSceneWeather.SetWeatherFragment;
import com.rensanex.smart.smarthome.ui.fragment.setSceneWeather.SetWeatherItemFragment;
import com.rensanex.smart.smarthome.view.SwipeLayout;
import com.rensanex.smart.smarthome.view.dialog.addScene.AddAutoSceneConditionDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.AddAutoSceneTaskDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SelectTriggerTypeDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetSceneNameDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the fragment and the contract view; the presenter (mPresenter) holds the list
 * rules such as conflict checks and device grouping.
 */
public class AddAutoSceneFragment extends BaseSceneFragment<AddAutoSceneContract.View, AddAutoAutoScenePresenter, FragmentAddAutoSceneBinding>
        implements AddAutoSceneContract.View {
    /**
     * Draft scene under edit; created in initView, then changed by events and dialogs, and passed
     * to addAutoScene when next is tapped.
     */
    private SceneCommonBean sceneCommonBean;
    private HashMap<String,ArrayList<SceneCommonItemBean>> deviceConditionMap = new HashMap<>();  //按设备ID分组的设备条件
    private SwipeLayout<SceneCommonItemBean, SceneTaskListAdapter> taskLayout;
    private SwipeLayout<SceneCommonItemBean, SceneConditionListAdapter> conditionLayout;
    /**
     * Task items in display order; removeSwipeLayoutItem deletes from it by position and
     * editSwipeLayoutItem reads from it by position.
     */
    private ArrayList<SceneCommonItemBean> sceneTaskBeans = new ArrayList<>();
    /**
     * Condition items shown by conditionLayout; device items here are also grouped in
     * deviceConditionMap, and removeSwipeLayoutItem updates both.
     */
    private ArrayList<SceneCommonItemBean> sceneConditionBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_auto_scene;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handlerEvent(EventBean eventBean) {
        // Dispatches on the event code sent back by a sub-screen; unknown codes are ignored.
        switch (eventBean.getEvent()) {
            case 1024:
                //条件
                if (eventBean.getArg1() == 1) {
                    String deviceId = eventBean.getArg2();
                    ArrayList<SceneCommonItemBean> commandBeans = (ArrayList<SceneCommonItemBean>) eventBean.getArg4();
                    mPresenter.handleDeviceCondition(sceneCommonBean.getTriggerType(), deviceId, commandBeans, deviceConditionMap, sceneConditionBeans);
                } else {
                    SceneCommonItemBean conditionBean = (SceneCommonItemBean) eventBean.getArg4();
                    mPresenter.handlerConditionData(conditionBean, sceneConditionBeans);
                }
                // Refresh runs for both branches, after the presenter has handled the list.
                conditionLayout.notifyDataChange();
                break;
            case 2048:
                //任务
                SceneCommonItemBean taskBean = (SceneCommonItemBean) eventBean.getArg4();
                mPresenter.handleTask(taskBean, sceneTaskBeans);
                taskLayout.notifyDataChange();
                break;
            case 256:
                //房间
                sceneCommonBean.setRoomId(eventBean.getArg1());
                sceneCommonBean.setRoomName(eventBean.getArg2());
                binding.setSceneCommonBean(sceneCommonBean);
                break;
            case 4:
                //背景图
                String backgroundName = eventBean.getArg2();
                // The image is loaded from a fixed base address with the picked name appended, and
                // the name is kept as the icon so the picker can preselect it next time.
                Glide.with(mContext)
                        .load("https://scene-images.example/iothub/smarthome/square/" + backgroundName)
                        .into(binding.idAddAutoSceneIvSceneBg);
                sceneCommonBean.setIconName(eventBean.getArg2());
                break;
            case 64:
                //生效时间段
                String autoTime = eventBean.getArg2();
                String cycleTime = eventBean.getArg5();
                sceneCommonBean.setAutoTimeArea(autoTime);
                sceneCommonBean.setExecuteCycle(cycleTime);
                sceneCommonBean.setEffectTimeType(eventBean.getArg1());
                binding.setSceneCommonBean(sceneCommonBean);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // New scenes start with scenes type 2 and trigger type 1; trigger type 1 is the value that
        // turns on the conflict and duplicate checks elsewhere in this class.
        sceneCommonBean = new SceneCommonBean();
        sceneCommonBean.setScenesType(2);
        sceneCommonBean.setTriggerType(1);
        binding.setSceneCommonBean(sceneCommonBean);
        // The layouts must exist before the bundled event is replayed, because handlerEvent calls
        // notifyDataChange on them.
        initSwipeLayout();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A start event passed in the arguments is handled like one returned from a
            // sub-screen, so the scene can begin with a first condition or task already set.
            handlerEvent((EventBean) bundle.getSerializable("EVENT_BEAN"));
        }
    }

    private void initSwipeLayout() {
        //初始化任务和条件布局
        taskLayout = new SwipeLayout<>(this, sceneTaskBeans, SceneTaskListAdapter.class);
        binding.idAddAutoSceneLlTask.addView(taskLayout);
        conditionLayout = new SwipeLayout<>(this, sceneConditionBeans, SceneConditionListAdapter.class);
        binding.idAddAutoSceneLlCondition.addView(conditionLayout);
    }

    @OnClick({R.id.id_add_auto_scene_sceneBg, R.id.id_add_auto_scene_sceneName, R.id.id_add_auto_scene_selectRoom,
            R.id.id_add_auto_scene_set_conditions, R.id.id_add_auto_scene_set_effective_period, R.id.id_add_auto_scene_iv_back,
            R.id.id_add_auto_scene_tv_next, R.id.id_add_auto_scene_iv_addTask, R.id.id_add_auto_scene_iv_addCondition})
    public void onViewClick(View view) {
        // Each navigation branch puts the current value into the bundle so the target screen can
        // show it as the current choice.
        switch (view.getId()) {
            case R.id.id_add_auto_scene_sceneBg:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("ACTION_SCENE_TOGGLE", 4);
                bundle1.putString("SCENE_ICON", sceneCommonBean.getIconName());
                toggleFragment4(SelectSceneBgFragment.class.getName(), bundle1);
                break;
            case R.id.id_add_auto_scene_sceneName:
                // The name is written both to the text view and to the bean; the bean is not
                // rebound here.
                SetSceneNameDialog setSceneNameDialog = new SetSceneNameDialog(mContext, new OnClickDialogListener() {
                    @Override
                    public void clickSure(String sceneName) {
                        binding.idAddAutoSceneTvSceneName.setText(sceneName);
                        sceneCommonBean.setScenesName(sceneName);

                    }
                });
                setSceneNameDialog.show();
                break;
            case R.id.id_add_auto_scene_selectRoom:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ACTION_SCENE_TOGGLE", 4);
                // A null room id is sent as 0.
                bundle2.putInt("ROOM_ID", sceneCommonBean.getRoomId() != null ? sceneCommonBean.getRoomId() : 0);
                toggleFragment4(SelectRoomFragment.class.getName(), bundle2);
                break;
            case R.id.id_add_auto_scene_set_conditions:
                Integer triggerType = sceneCommonBean.getTriggerType();
                // A null trigger type is shown in the dialog as 1.
                SelectTriggerTypeDialog triggerTypeDialog = new SelectTriggerTypeDialog(mContext, triggerType == null ? 1 : triggerType, new OnClickDialogListener() {
                    @Override
                    public void selectTriggerType(int triggerType) {
                        // Switching to trigger type 1 is refused when the presenter finds the
                        // current conditions in conflict; the old trigger type stays and nothing
                        // is rebound.
                        if (triggerType == 1 && mPresenter.isConditionConflict(sceneConditionBeans)) {
                            ToastUtils.show(R.string.condition_conflict);
                            return;
                        }
                        sceneCommonBean.setTriggerType(triggerType);
                        binding.setSceneCommonBean(sceneCommonBean);
                    }
                });
                triggerTypeDialog.show();
                break;
            case R.id.id_add_auto_scene_set_effective_period:
                //SetEffectivePeriodFragment
                Bundle bundle3 = new Bundle();
                bundle3.putInt("ACTION_SCENE_TOGGLE", 4);
                bundle3.putString("AUTO_TIME_AREA", sceneCommonBean.getAutoTimeArea());
                bundle3.putString("EXECUTE_CYCLE", sceneCommonBean.getExecuteCycle());
                // A null effect time type is sent as 0.
                bundle3.putInt("EFFECT_TIME_TYPE", sceneCommonBean.getEffectTimeType() != null ? sceneCommonBean.getEffectTimeType() : 0);
                toggleFragment4(SetEffectivePeriodFragment.class.getName(), bundle3);
                break;
            case R.id.id_add_auto_scene_iv_back:
                back();
                break;
            case R.id.id_add_auto_scene_tv_next:
                //检查数据
                if (isFastClick()) {
                    return;
                }
                // Validation checks the bean together with both lists, but addAutoScene receives
                // only the bean.
                boolean canCommit = mPresenter.checkData(sceneCommonBean,sceneTaskBeans,sceneConditionBeans);
                if (canCommit) {
                    mPresenter.addAutoScene(sceneCommonBean);
                } else {
                    ToastUtils.show(getString(R.string.commit_scene_tip));
                }
                break;
            case R.id.id_add_auto_scene_iv_addTask:
                showTaskDialog(sceneTaskBeans);
                break;
            case R.id.id_add_auto_scene_iv_addCondition:
                showConditionDialog(sceneCommonBean, sceneConditionBeans);
                break;
            default:
                break;
        }

    }

    @Override
    public void addAutoSceneSuccess() {
        ToastUtils.show(R.string.add_scene_success);
        // The activity may already be gone if the fragment was detached while the request ran.
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void addAutoSceneFailed(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void getSceneConditionDeviceListResult(List<GetSceneDeviceResultBean> resultBeans, SceneCommonItemBean commonBean) {
        // The answer to getSceneConditionDeviceList while editing a device condition; an empty
        // result shows the no-condition message.
        if (null == resultBeans || resultBeans.size() == 0) {
            ToastUtils.show(R.string.no_condition);
            return;
        }
        // Only the first returned device is used.
        GetSceneDeviceResultBean sceneDeviceResultBean = resultBeans.get(0);
        // Filter mode 1 picks the functions that can act as conditions; mode 2 is used for tasks
        // below.
        ArrayList<ProdcutModelBean.FunctionsBean> functionList = ProductModelFactory.getInstance().filterData(sceneDeviceResultBean, 1);
        if (functionList == null || functionList.size() == 0) {
            ToastUtils.show(R.string.no_condition);
        } else {
            // The array matches functionList index for index. Only the slot whose function id
            // equals the edited condition's funcId is filled; the rest stay null. Example:
            // functions with ids 3, 7 and 9 and a condition funcId of 7 give the array null, bean,
            // null.
            DeviceTargetValueBean[] deviceTargetBeans = new DeviceTargetValueBean[functionList.size()];
            for (int i = 0; i < functionList.size(); i++) {
                ProdcutModelBean.FunctionsBean functionsBean = functionList.get(i);
                if (functionsBean.getFunctionId() == commonBean.getFuncId().intValue()) {
                    // The stored raw value is turned into a display string using the function's
                    // model.
                    String showValue = ProductModelFactory.getInstance().getValue(commonBean.getCommonValue(), functionsBean);
                    DeviceTargetValueBean targetValueBean = new DeviceTargetValueBean(commonBean.getCommonValue(), showValue, commonBean.getDeviceId(), functionsBean.getFunctionId(), commonBean.getConType());
                    // The condition's timestamp is copied so it is kept when the edited condition
                    // comes back.
                    targetValueBean.setTimeStamp(commonBean.getTimeStamp());
                    deviceTargetBeans[i] = targetValueBean;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("ACTION_SCENE_TOGGLE", 4);
            bundle.putInt("SCENE_DATA_TYPE", 1);
            bundle.putSerializable("Device_info", sceneDeviceResultBean);
            bundle.putSerializable("DEVICE_TARGET_BEAN", deviceTargetBeans);
            bundle.putSerializable("DEVICE_FUNCATION_BEAN", functionList);
            // The target screen gets the device, the preset values and the function list under
            // SCENE_DATA_TYPE 1, the condition flow.
            toggleFragment4(SetTargetStateFragment.class.getName(), bundle);
        }
    }


    @Override
    public void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> resultBeans, SceneCommonItemBean commonBean) {
        if (null == resultBeans || resultBeans.size() == 0) {
            ToastUtils.show(R.string.no_task);
            return;
        }
        GetSceneDeviceResultBean sceneDeviceResultBean = resultBeans.get(0);
        ArrayList<ProdcutModelBean.FunctionsBean> functionList = ProductModelFactory.getInstance().filterData(sceneDeviceResultBean, 2);
        if (functionList == null || functionList.size() == 0) {
            ToastUtils.show(R.string.no_task);
            return;
        }
        DeviceTargetValueBean[] deviceTargetBeans = new DeviceTargetValueBean[functionList.size()];
        // Each function is looked up in the task's map keyed by function id; its slot is filled
        // only when the map holds a non-null entry with a non-null value. Example: a map with ids
        // 5 and 8, where 8 has no value, against functions 5, 6 and 8 gives the array bean, null,
        // null.
        for (int i = 0; i < functionList.size(); i++) {
            ProdcutModelBean.FunctionsBean functionsBean = functionList.get(i);
            HashMap<Integer, SceneCommonItemBean.FunctionBean> funIdMap = commonBean.getFunIdMap();
            if (funIdMap.containsKey(functionsBean.getFunctionId())) {
                SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(functionsBean.getFunctionId());
                String hexValue = null;
                if (functionBean != null) {
                    hexValue = functionBean.getCommonValue();
                }
                if (hexValue != null) {
                    String showValue = ProductModelFactory.getInstance().getValue(functionBean.getCommonValue(), functionsBean);
                    deviceTargetBeans[i] = new DeviceTargetValueBean(hexValue, showValue, commonBean.getDeviceId(), functionsBean.getFunctionId(), commonBean.getConType());
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_SCENE_TOGGLE", 4);
        // SCENE_DATA_TYPE 2 marks the task flow on the target screen.
        bundle.putInt("SCENE_DATA_TYPE", 2);
        bundle.putSerializable("Device_info", sceneDeviceResultBean);
        bundle.putSerializable("DEVICE_TARGET_BEAN", deviceTargetBeans);
        bundle.putSerializable("DEVICE_FUNCATION_BEAN", functionList);
        toggleFragment4(SetTargetStateFragment.class.getName(), bundle);
    }


    @Override
    public void clickSwipeLayoutEmpty(int type) {
        // Type 1 means the condition layout and type 2 the task layout; a tap on an empty layout
        // opens the matching add dialog, and other types do nothing.
        if (type == 1) {
            showConditionDialog(sceneCommonBean, sceneConditionBeans);
        } else if (type == 2) {
            showTaskDialog(sceneTaskBeans);
        }
    }

    @Override
    public void editSwipeLayoutItem(int type, int position) {
        // Editing routes by the item's datatype. Conditions use 1 for a device, 2 for timing and 3
        // for weather; tasks use 1 for a device and 4 for a scene. Other datatypes do nothing.
        if (type == 1) {
            SceneCommonItemBean conditionBean = sceneConditionBeans.get(position);
            switch (conditionBean.getDatatype()) {
                case 1:
                    //设备
                    mPresenter.getSceneConditionDeviceList(conditionBean);
                    break;
                case 2:
                    //定时
                    Bundle bundle = new Bundle();
                    bundle.putInt("ACTION_SCENE_TOGGLE", 4);
                    // SCENE_DATA_TYPE gets the layout type, so it is 1 here as in the other
                    // condition flows.
                    bundle.putInt("SCENE_DATA_TYPE", type);
                    bundle.putSerializable("ADD_SCENE_COMMON_BEAN", conditionBean);
                    toggleFragment4(SetExeTimeFragment.class.getName(), bundle);
                    break;
                case 3:
                    //天气
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("ACTION_SCENE_TOGGLE", 4);
                    bundle2.putInt("SCENE_DATA_TYPE", type);
                    // The weather type is passed so the weather screen opens on the right item.
                    bundle2.putInt("WEATHER_SET_ITEM", conditionBean.getWeatherType());
                    bundle2.putSerializable("ADD_SCENE_COMMON_BEAN", conditionBean);
                    toggleFragment4(SetWeatherItemFragment.class.getName(), bundle2);
                    break;
                default:
                    break;
            }
        } else if (type == 2) {
            SceneCommonItemBean taskBean = sceneTaskBeans.get(position);
            switch (taskBean.getDatatype()) {
                case 1:
                    //设备
                    mPresenter.getSceneCommandDeviceList(taskBean);
                    break;
                case 4:
                    //场景
                    Bundle bundle = new Bundle();
                    bundle.putInt("ACTION_SCENE_TOGGLE", 4);
                    // SCENE_DATA_TYPE gets the layout type, which is 2 for tasks.
                    bundle.putInt("SCENE_DATA_TYPE", type);
                    bundle.putSerializable("ADD_SCENE_COMMON_BEAN", taskBean);
                    toggleFragment4(SelectSceneFragment.class.getName(), bundle);
                    break;
            }
        }
    }


    @Override
    public void removeSwipeLayoutItem(int type, int position) {
        if (type == 1) {
            SceneCommonItemBean conditionBean = sceneConditionBeans.get(position);
            // A device condition is also removed from its device's group, and a group left empty
            // loses its key, so the map never holds an empty list.
            if (conditionBean.getDatatype() == 1) {
                String deviceId = conditionBean.getDeviceId();
                if (deviceId != null) {
                    ArrayList<SceneCommonItemBean> deviceBeans = deviceConditionMap.get(deviceId);
                    if (deviceBeans != null) {
                        deviceBeans.remove(conditionBean);
                        if (deviceBeans.size() == 0) {
                            deviceConditionMap.remove(deviceId);
                        }
                    }
                }
            }
            // Conditions are removed by object, so the same bean goes out of both the list and the
            // map group.
            sceneConditionBeans.remove(conditionBean);
        } else if (type == 2) {
            // Tasks are removed by index, with no map to keep in step.
            sceneTaskBeans.remove(position);
        }
    }

    /**
     * Opens the add-condition dialog; for trigger type 1 the dialog is told whether a timing
     * condition already exists, and each choice opens its picker with SCENE_DATA_TYPE 1.
     */
    public void showConditionDialog(SceneCommonBean commonBean, ArrayList<SceneCommonItemBean> sceneConditionBeans) {
        Integer triggerType = commonBean.getTriggerType();
        boolean containTimeingCondition = false;
        if (triggerType != null && triggerType == 1) {
            containTimeingCondition = mPresenter.isContainTimeingCondition(sceneConditionBeans);
        }
        AddAutoSceneConditionDialog autoSceneConditionDialog = new AddAutoSceneConditionDialog(mContext, containTimeingCondition, new OnSelectCondition() {
            @Override
            public void onSelectTiming() {
                Bundle bundle3 = new Bundle();
                bundle3.putInt("ACTION_SCENE_TOGGLE", 4);
                bundle3.putInt("SCENE_DATA_TYPE", 1);
                toggleFragment4(SetExeTimeFragment.class.getName(), bundle3);
            }

            @Override
            public void onSelectWeather() {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ACTION_SCENE_TOGGLE", 4);
                bundle2.putInt("SCENE_DATA_TYPE", 1);
                // The trigger type is read again when the choice is made; only type 1 sends the
                // list of weather items the presenter marks as unavailable given the current
                // conditions.
                Integer triggerType = commonBean.getTriggerType();
                if (triggerType != null && triggerType == 1) {
                    ArrayList<Integer> weatherConfigList = mPresenter.getWeatherConfigList(sceneConditionBeans);
                    bundle2.putIntegerArrayList("WEATHER_UNENABLE_LIST", weatherConfigList);
                }
                toggleFragment4(SetWeatherFragment.class.getName(), bundle2);
            }

            @Override
            public void onSelectDevice() {
                Bundle bundle1 = new Bundle();
                bundle1.putInt("ACTION_SCENE_TOGGLE", 4);
                bundle1.putInt("SCENE_DATA_TYPE", 1);
                Integer triggerType = commonBean.getTriggerType();
                // For trigger type 1 the presenter's per-device map built from the current
                // conditions is sent under DEVICE_CONFIG_MAP; other trigger types send none.
                if (triggerType != null && triggerType == 1) {
                    bundle1.putSerializable("DEVICE_CONFIG_MAP", mPresenter.getDeviceConfigMap(sceneConditionBeans));
                }
                toggleFragment4(OperatDeviceFragment.class.getName(), bundle1);
            }
        });
        autoSceneConditionDialog.show();
    }

    /**
     * Opens the add-task dialog; both choices open their picker with SCENE_DATA_TYPE 2, and the
     * result comes back as the task event in handlerEvent.
     */
    public void showTaskDialog(ArrayList<SceneCommonItemBean> sceneTaskBeans) {
        AddAutoSceneTaskDialog autoSceneTaskDialog = new AddAutoSceneTaskDialog(mContext, new OnSelectTask() {
            @Override
            public void onSelectDevice() {
                Bundle bundle1 = new Bundle();
                bundle1.putInt("ACTION_SCENE_TOGGLE", 4);
                bundle1.putInt("SCENE_DATA_TYPE", 2);
                // The current task list is sent so the device picker can see which devices are
                // already chosen.
                bundle1.putSerializable("DEVICE_SELECT_LIST", sceneTaskBeans);
                toggleFragment4(OperatDeviceFragment.class.getName(), bundle1);
            }

            @Override
            public void onSelectOnkeyScene() {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ACTION_SCENE_TOGGLE", 4);
                bundle2.putInt("SCENE_DATA_TYPE", 2);
                // The scene picker gets no current selection; an existing scene task is passed
                // only through editSwipeLayoutItem.
                toggleFragment4(SelectSceneFragment.class.getName(), bundle2);
            }
        });
        autoSceneTaskDialog.show();
    }
}
