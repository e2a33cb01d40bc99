/*
 * Edits an existing automatic scene. It loads the scene whose id comes in the arguments, splits it
 * into a condition list and a task list shown in two swipeable list views, and lets the user
 * change those lists along with room, icon, name, effective period, trigger type and common flag,
 * then submit or delete the scene through the presenter. Sub-screens are opened with
 * toggleFragment4 and a bundle whose SCENE_DATA_TYPE is 1 for conditions and 2 for tasks. Their
 * picks come back as events in handlerEvent, which passes them to presenter methods that change
 * the shared lists in place before the matching view is refreshed. The presenter reports back
 * through the view callbacks, and the success callbacks for save, edit and delete close the
 * activity.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editAutoScene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneConditionListAdapter;
import com.rensanex.smart.smarthome.adapter.SceneTaskListAdapter;
import com.rensanex.smart.smarthome.bean.DeviceTargetValueBean;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.databinding.FragmentEditAutoSceneBinding;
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
import com.rensanex.smart.smarthome.view.dialog.addScene.DeleteSceneDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SelectTriggerTypeDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetSceneNameDialog;
import com.rensanex.smart.smarthome.window.GeneralErrorPageWindow;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑自动场景设置界面
 */
public class EditAutoSceneFragment extends BaseSceneFragment<EditAutoSceneContract.ViewI, EditAutoAutoScenePresenter, FragmentEditAutoSceneBinding> implements EditAutoSceneContract.ViewI {

    /**
     * Read from Hawk in initView with a default of 3; it is bound to the layout and decides
     * whether the submit button does anything.
     */
    private int roleId;  // 角色Id
    /**
     * Starts as a default bean in initData and is replaced wholesale by the server copy in
     * getSceneDetailSuccess, so later edits, submits and deletes work on the loaded object.
     */
    private SceneCommonBean sceneCommonBean;  // 场景详情数据
    /**
     * Groups device conditions per device id next to sceneConditionBeans. The presenter fills it
     * from the scene detail and from batch device events, and removeSwipeLayoutItem drops a key
     * once its group is empty.
     */
    private HashMap<String, ArrayList<SceneCommonItemBean>> deviceConditionMap = new HashMap<>();  // key 为设备Id
    /**
     * These two list instances are handed to the SwipeLayouts when they are built and are
     * afterwards only changed in place, by the presenter and by removal; assigning a new list to a
     * field would leave its view showing the old one.
     */
    private ArrayList<SceneCommonItemBean> sceneTaskBeans = new ArrayList<>();  // 所有任务
    private ArrayList<SceneCommonItemBean> sceneConditionBeans = new ArrayList<>();  // 所有条件
    /**
     * Created in initSwipeLayout; notifyDataChange redraws it after sceneTaskBeans changes.
     */
    private SwipeLayout<SceneCommonItemBean, SceneTaskListAdapter> taskLayout;
    /**
     * Same role for sceneConditionBeans; it is refreshed after every condition change in
     * handlerEvent and after the detail is parsed.
     */
    private SwipeLayout<SceneCommonItemBean, SceneConditionListAdapter> conditionLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_auto_scene;
    }

    /**
     * Receives results from the sub-screens this fragment opens and dispatches on the event code;
     * each branch updates sceneCommonBean or one of the lists, then refreshes the matching view.
     * Codes not listed here are ignored.
     */
    @Override
    protected void handlerEvent(EventBean eventBean) {
        switch (eventBean.getEvent()) {
            case 2048:  // 设置任务
                ((EditAutoAutoScenePresenter) mPresenter).handleTask((SceneCommonItemBean) eventBean.getArg4(), sceneTaskBeans);  // 处理任务数据
                taskLayout.notifyDataChange();  // 刷新数据
                break;
            case 1024:  // 设置设备状态
                // A batch result carries the device id in arg2 and that device's chosen states in
                // arg4. These go to the presenter together with the current trigger type, and it
                // updates deviceConditionMap and sceneConditionBeans.
                if (eventBean.getArg1() == 1) {  // 批量设置
                    String deviceId = eventBean.getArg2();
                    ArrayList<SceneCommonItemBean> devicestates = (ArrayList<SceneCommonItemBean>) eventBean.getArg4();
                    ((EditAutoAutoScenePresenter) mPresenter).handleDeviceCondition(sceneCommonBean.getTriggerType(),
                            deviceId, devicestates, deviceConditionMap, sceneConditionBeans);
                } else { // 普通设置
                    SceneCommonItemBean bean = (SceneCommonItemBean) eventBean.getArg4(); //  实际是SceneCommonItemBean对象
                    ((EditAutoAutoScenePresenter) mPresenter).handlerConditionData(bean, sceneConditionBeans);
                }
                conditionLayout.notifyDataChange();  // 刷新视图
                break;
            case 256:  // 选择完房间
                // arg1 is the room id and arg2 its name; the name is written straight to the text
                // view, without rebinding the whole bean.
                sceneCommonBean.setRoomId(eventBean.getArg1());
                sceneCommonBean.setRoomName(eventBean.getArg2());
                binding.idEditAutoSceneTvRoomName.setText(eventBean.getArg2());
                break;
            case 64:  // 执行周期
                // arg2 holds the time area, arg1 the effect time type and arg5 the cycle.
                // Rebinding the bean afterwards is what refreshes the displayed period.
                String autoTimeArea = eventBean.getArg2();
                String executeCycle = eventBean.getArg5();  // 执行周期
                sceneCommonBean.setAutoTimeArea(autoTimeArea);
                sceneCommonBean.setEffectTimeType(eventBean.getArg1());
                sceneCommonBean.setExecuteCycle(executeCycle);
                binding.setSceneCommonBean(sceneCommonBean);
                break;
            case 4:  // 选择场景图标回调
                // The icon is loaded by appending the chosen file name to the same fixed image
                // folder used in getSceneDetailSuccess. The name is then kept in the bean that
                // editAutoScene later sends.
                String iconName = eventBean.getArg2();
                Glide.with(mContext).load("https://images.example/iothub/smarthome/square/" + iconName).into(binding.idEditAutoSceneIvSceneBg);
                sceneCommonBean.setIconName(eventBean.getArg2());
                break;
        }
    }

    @Override
    protected void initData() {
        // These defaults hold only until the detail arrives. Trigger type 1 and scenes type 2 stay
        // in effect if there are no arguments or the request fails.
        sceneCommonBean = new SceneCommonBean();  // 设置默认值
        sceneCommonBean.setTriggerType(1);
        sceneCommonBean.setScenesType(2);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // getInt returns 0 when SCENE_ID is absent, so a bundle without that key still sends a
            // request, for id 0.
            int sceneId = bundle.getInt("SCENE_ID");
            mPresenter.getSceneDetail(sceneId);  // 获取场景详情
        }
    }

    @Override
    protected void initView(View view) {
        // Hawk returns 3 when nothing is stored under RoleId; the cast expects an Integer to have
        // been saved there.
        roleId = (int) Hawk.get("RoleId", 3);
        binding.setRoleId(roleId);
        // The layouts must exist before getSceneDetailSuccess or handlerEvent call
        // notifyDataChange on them.
        initSwipeLayout();
    }

    /**
     * 初始化条件和任务公用组建
     */
    private void initSwipeLayout() {
        // Each layout shares its backing list with this fragment, which is why the lists are only
        // mutated in place and never reassigned.
        taskLayout = new SwipeLayout<>(this, sceneTaskBeans, SceneTaskListAdapter.class);
        binding.idEditAutoSceneLlTask.addView(taskLayout);
        conditionLayout = new SwipeLayout<>(this, sceneConditionBeans, SceneConditionListAdapter.class);
        binding.idEditAutoSceneLlCondition.addView(conditionLayout);
    }

    /**
     * 点击事件监听
     */
    @OnClick({R.id.id_edit_auto_scene_iv_back, R.id.id_edit_auto_scene_iv_addCondition,
            R.id.id_edit_auto_scene_iv_addTask, R.id.id_edit_auto_scene_tv_delete,
            R.id.id_edit_auto_scene_tv_next, R.id.id_edit_auto_scene_selectRoom,
            R.id.id_edit_auto_scene_set_effective_period, R.id.id_edit_auto_scene_isCommon,
            R.id.id_edit_auto_scene_sceneName, R.id.id_edit_auto_scene_set_conditions,
            R.id.id_edit_auto_scene_sceneBg})
    public void onViewClick(View view) {
        // ButterKnife routes clicks on the eleven listed ids here, and each id has its own case.
        switch (view.getId()) {
            case R.id.id_edit_auto_scene_iv_back:
                getActivity().finish();
                break;
            case R.id.id_edit_auto_scene_iv_addCondition:
                showConditionDialog(sceneCommonBean, sceneConditionBeans);
                break;
            case R.id.id_edit_auto_scene_iv_addTask:
                showTaskDialog(sceneTaskBeans);
                break;
            case R.id.id_edit_auto_scene_tv_delete: // 删除场景
                new DeleteSceneDialog(mContext, getString(R.string.delete_scene),
                        getString(R.string.delete_scene_tip) + " " + sceneCommonBean.getScenesName(),
                        new OnClickDialogListener() {
                            @Override
                            public void clickSure() { // 删除场景
                                // The outcome arrives in deleteSceneSuccess or deleteSceneFailed.
                                mPresenter.deleteScene(sceneCommonBean.getScenesId());
                            }
                        }).show();
                break;
            case R.id.id_edit_auto_scene_tv_next:  // 编辑场景
                // With role 3, which is also the default when no role is stored, the click does
                // nothing and shows no message.
                if (roleId != 3) {
                    // The presenter checks the bean together with both lists, and only a passing
                    // check sends the bean. A failing check shows one generic tip whatever the
                    // reason was.
                    if (((EditAutoAutoScenePresenter) mPresenter).checkData(sceneCommonBean, sceneTaskBeans, sceneConditionBeans)) {
                        mPresenter.editAutoScene(sceneCommonBean);
                    } else {
                        ToastUtils.show(getString(R.string.commit_scene_tip));
                    }
                }
                break;
            case R.id.id_edit_auto_scene_selectRoom:  // 选择房间
                Bundle bundle1 = new Bundle();
                bundle1.putInt("ACTION_SCENE_TOGGLE", 1);
                // A null room id is sent as 0, so the room picker always receives an int.
                bundle1.putInt("ROOM_ID", sceneCommonBean.getRoomId() == null ? 0 : sceneCommonBean.getRoomId().intValue());
                toggleFragment4(SelectRoomFragment.class.getName(), bundle1);
                break;
            case R.id.id_edit_auto_scene_set_effective_period:  // 设置自动场景执行周期
                Bundle bundle0 = new Bundle();
                bundle0.putInt("ACTION_SCENE_TOGGLE", 1);
                bundle0.putString("AUTO_TIME_AREA", sceneCommonBean.getAutoTimeArea());
                bundle0.putString("EXECUTE_CYCLE", sceneCommonBean.getExecuteCycle());
                // A null effect time type is likewise sent as 0; the time area and cycle strings
                // are passed as they are, including null.
                bundle0.putInt("EFFECT_TIME_TYPE", sceneCommonBean.getEffectTimeType() == null ? 0 : sceneCommonBean.getEffectTimeType().intValue());
                toggleFragment4(SetEffectivePeriodFragment.class.getName(), bundle0);
                break;
            case R.id.id_edit_auto_scene_isCommon:  // 设置是否是常用场景
                // Flips between 0 and 1, treating null as 0: null becomes 1, 0 becomes 1 and 1
                // becomes 0. The icon is updated and the server is told at once, separately from
                // submitting the scene, and setSceneCommonSuccess then shows a toast.
                sceneCommonBean.setIsCommon(1 - (sceneCommonBean.getIsCommon() == null ? 0 : sceneCommonBean.getIsCommon().intValue()));
                binding.idEditAutoSceneIvSetCommon.setSelected(sceneCommonBean.getIsCommon().intValue() == 1);
                mPresenter.setSceneCommon(sceneCommonBean.getScenesId(), sceneCommonBean.getIsCommon());
                break;
            case R.id.id_edit_auto_scene_sceneName: // 设置场景名称
                new SetSceneNameDialog(getContext(), new OnClickDialogListener() {
                    @Override
                    public void clickSure(String data) {
                        // The new name is kept only in the local bean and rebound for display; it
                        // reaches the server with the next submit.
                        sceneCommonBean.setScenesName(data);
                        binding.setSceneCommonBean(sceneCommonBean);
                    }
                }).show();
                break;
            case R.id.id_edit_auto_scene_set_conditions:  // 选择触发方式
                // A missing trigger type is shown in the dialog as type 1.
                int triegrType = (sceneCommonBean.getTriggerType() == null ? 1 : sceneCommonBean.getTriggerType().intValue());
                new SelectTriggerTypeDialog(getContext(), triegrType, new OnClickDialogListener() {
                    @Override
                    public void selectTriggerType(int type) {
                        // Switching to type 1 is refused while the presenter reports conflicting
                        // conditions, so the old type stays in place. Any other type is applied
                        // without a check.
                        if (type == 1 && ((EditAutoAutoScenePresenter) mPresenter).isConditionConflict(sceneConditionBeans)) {
                            ToastUtils.show(R.string.condition_conflict);
                            return;
                        }
                        sceneCommonBean.setTriggerType(type);
                        binding.setSceneCommonBean(sceneCommonBean);
                    }
                }).show();
                break;
            case R.id.id_edit_auto_scene_sceneBg: // 选择场景图标
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ACTION_SCENE_TOGGLE", 1);
                bundle2.putString("SCENE_ICON", sceneCommonBean.getIconName());
                // The picker's choice returns as event 4 in handlerEvent, where the image and the
                // bean's icon name are updated.
                toggleFragment4(SelectSceneBgFragment.class.getName(), bundle2);
                break;
        }
    }

    @Override
    public void editAutoSceneSuccess() {
        // Closing the activity after a successful edit discards this fragment's local state along
        // with it.
        ToastUtils.show(R.string.edit_scene_success);
        getActivity().finish();
    }

    @Override
    public void editAutoSceneFailed(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void getSceneDetailSuccess(SceneCommonBean datas) {
        // A null result is ignored, which leaves the defaults from initData and empty lists in
        // place.
        if (null == datas) {
            return;
        }
        sceneCommonBean = datas;
        Glide.with(mContext).load("https://images.example/iothub/smarthome/square/" + datas.getIconName()).into(binding.idEditAutoSceneIvSceneBg);
        binding.idEditAutoSceneIvSetCommon.setSelected(datas.getIsCommon().intValue() == 1);
        binding.setSceneCommonBean(sceneCommonBean);
        ((EditAutoAutoScenePresenter) mPresenter).analyConditionData(datas, sceneConditionBeans, deviceConditionMap);  // 解析条件
        ((EditAutoAutoScenePresenter) mPresenter).analyTaskData(datas, sceneTaskBeans);  // 解析任务
        taskLayout.notifyDataChange();
        conditionLayout.notifyDataChange();
    }

    @Override
    public void getSceneDetailFailed(String code) {  // 获取场景详情失败
        // Only this error code is handled. Any other failure leaves the screen open with the
        // defaults from initData and shows no message.
        if (code.equals("1004005001")) {  // 场景不存在
            // The error page is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is set. It receives the message, the title and the code, and
            // this activity is then closed.
            Intent intent = new Intent(MyApplication.getContext(), GeneralErrorPageWindow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content", getString(R.string.scenes_does_not_exist));
            intent.putExtra("title", getString(R.string.edit_scene));
            intent.putExtra("errorCode", code);
            MyApplication.getContext().startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void getSceneConditionDeviceListResult(List<GetSceneDeviceResultBean> datas, SceneCommonItemBean bean) {
        if (null == datas || datas.size() == 0) {
            ToastUtils.show(R.string.no_condition);
            return;
        }
        GetSceneDeviceResultBean deviceResultBean = datas.get(0);
        ArrayList<ProdcutModelBean.FunctionsBean> conditionFunctionBean =
                ProductModelFactory.getInstance().filterData(deviceResultBean, 1);
        // The array has one slot per function. Only the slot whose function id equals the edited
        // condition's funcId is filled; the rest stay null. For example, functions with ids [5, 7]
        // and a funcId of 7 give [null, value for 7].
        DeviceTargetValueBean[] targetValueBeans = new DeviceTargetValueBean[conditionFunctionBean.size()];
        for (int i = 0; i < conditionFunctionBean.size(); i++) {
            ProdcutModelBean.FunctionsBean functionsBean = conditionFunctionBean.get(i);
            if (functionsBean.getFunctionId() == bean.getFuncId().intValue()) {  //  需要和传进来的数据id对应起来
                // getValue turns the stored raw value into the text shown for this function.
                String displayValue = ProductModelFactory.getInstance().getValue(bean.getCommonValue(), functionsBean);
                DeviceTargetValueBean targetValueBean =
                        new DeviceTargetValueBean(bean.getCommonValue(), displayValue, bean.getDeviceId(), functionsBean.getFunctionId(), bean.getConType());
                targetValueBean.setTimeStamp(bean.getTimeStamp());  // 设置此功能点的更新时间戳
                targetValueBeans[i] = targetValueBean;
            }
        }

        // Opens the same target-state screen used for tasks, and SCENE_DATA_TYPE 1 marks the edit
        // as a condition; the device, the prefilled values and the function list travel as
        // serializable extras.
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_SCENE_TOGGLE", 1);
        bundle.putInt("SCENE_DATA_TYPE", 1);  // 代表条件
        bundle.putSerializable("Device_info", deviceResultBean);
        bundle.putSerializable("DEVICE_TARGET_BEAN", targetValueBeans);
        bundle.putSerializable("DEVICE_FUNCATION_BEAN", conditionFunctionBean);
        toggleFragment4(SetTargetStateFragment.class.getName(), bundle);
    }

    @Override
    public void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> datas, SceneCommonItemBean bean) {
        if (null == datas || datas.size() == 0) {
            ToastUtils.show(R.string.no_task);
            return;
        }
        GetSceneDeviceResultBean deviceResultBean = datas.get(0);
        ArrayList<ProdcutModelBean.FunctionsBean> taskFunctionBean =
                ProductModelFactory.getInstance().filterData(deviceResultBean, 2);
        if (null == taskFunctionBean || taskFunctionBean.size() == 0) {
            ToastUtils.show(R.string.no_task);
            return;
        }

        // A slot is filled only when the task's funIdMap has that function id as a key and a
        // non-null value; every other slot stays null. For example, functions [3, 4, 9] with map
        // {4: "1", 9: null} give [null, value for 4, null].
        DeviceTargetValueBean[] targetValueBeans = new DeviceTargetValueBean[taskFunctionBean.size()];
        for (int i = 0; i < taskFunctionBean.size(); i++) {
            ProdcutModelBean.FunctionsBean functionsBean = taskFunctionBean.get(i);
            HashMap<Integer, SceneCommonItemBean.FunctionBean> funMapBean = bean.getFunIdMap();
            if (funMapBean.containsKey(functionsBean.getFunctionId())) {
                SceneCommonItemBean.FunctionBean taskTargetValue = funMapBean.get(functionsBean.getFunctionId());
                String commonValue = taskTargetValue.getCommonValue();
                if (commonValue == null) {
                    continue;
                }
                String displayValue = ProductModelFactory.getInstance().getValue(taskTargetValue.getCommonValue(), functionsBean);
                targetValueBeans[i] = new DeviceTargetValueBean(commonValue, displayValue, bean.getDeviceId(), functionsBean.getFunctionId(), bean.getConType());
            }
        }
        // Same target-state screen as for conditions, told by SCENE_DATA_TYPE 2 that it edits a
        // task.
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_SCENE_TOGGLE", 1);
        bundle.putInt("SCENE_DATA_TYPE", 2);  // 代表任务
        bundle.putSerializable("Device_info", deviceResultBean);
        bundle.putSerializable("DEVICE_FUNCATION_BEAN", taskFunctionBean);
        bundle.putSerializable("DEVICE_TARGET_BEAN", targetValueBeans);
        toggleFragment4(SetTargetStateFragment.class.getName(), bundle);
    }

    @Override
    public void deleteSceneSuccess() {
        ToastUtils.show(R.string.delete_scene_success);
        // A successful delete closes the activity, so the now removed scene is no longer on
        // screen.
        getActivity().finish();
    }

    @Override
    public void deleteSceneFailed() {
        // A failed delete only shows a toast; the screen and its data stay as they were.
        ToastUtils.show(R.string.delete_scene_fail);
    }

    @Override
    public void saveSuccess() {
        ToastUtils.show(R.string.save_scene_success);
        getActivity().finish();
    }

    @Override
    public void setSceneCommonSuccess() {
        ToastUtils.show(R.string.deal_success);
    }

    @Override
    public void clickSwipeLayoutEmpty(int type) {  // 点击空列表添加条件或任务
        if (type == 1) {  // 条件
            showConditionDialog(sceneCommonBean, sceneConditionBeans);
        } else if (type == 2) {  // 任务
            showTaskDialog(sceneTaskBeans);
        }
    }

    @Override
    public void editSwipeLayoutItem(int type, int position) {
        if (type == 1) {
            SceneCommonItemBean bean = sceneConditionBeans.get(position);
            switch (bean.getDatatype()) {
                case 1: // 设备
                    // A device item needs the device's function model, so the presenter first
                    // fetches the device list, and the editor opens later in
                    // getSceneConditionDeviceListResult.
                    mPresenter.getSceneConditionDeviceList(bean);
                    break;
                case 2: // 时间
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ACTION_SCENE_TOGGLE", 1);
                    bundle1.putInt("SCENE_DATA_TYPE", 1);  // 代表条件
                    // Time and weather editors receive the existing bean so they open prefilled;
                    // the weather editor also gets the weather type to show which item was set.
                    bundle1.putSerializable("ADD_SCENE_COMMON_BEAN", bean);
                    toggleFragment4(SetExeTimeFragment.class.getName(), bundle1);
                    break;
                case 3: // 天气
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("ACTION_SCENE_TOGGLE", 1);
                    bundle2.putInt("SCENE_DATA_TYPE", 1);  // 代表条件
                    bundle2.putInt("WEATHER_SET_ITEM", bean.getWeatherType());  // 设置了哪项天气信息
                    bundle2.putSerializable("ADD_SCENE_COMMON_BEAN", bean);
                    toggleFragment4(SetWeatherItemFragment.class.getName(), bundle2);
                    break;
            }
        } else if (type == 2) {  // 编辑任务
            SceneCommonItemBean bean = sceneTaskBeans.get(position);
            switch (bean.getDatatype()) {
                case 1: // 设备
                    // The editor for a device task opens later, in
                    // getSceneCommandDeviceListResult.
                    mPresenter.getSceneCommandDeviceList(bean);
                    break;
                // Datatype 4 opens the same scene picker as onSelectOnkeyScene in showTaskDialog,
                // but with the existing bean attached.
                case 4:
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ACTION_SCENE_TOGGLE", 1);
                    bundle1.putInt("SCENE_DATA_TYPE", 2);  // 代表任务
                    bundle1.putSerializable("ADD_SCENE_COMMON_BEAN", bean);
                    toggleFragment4(SelectSceneFragment.class.getName(), bundle1);
                    break;
            }
        }
    }

    @Override
    public void removeSwipeLayoutItem(int type, int position) {
        if (type == 1) {
            SceneCommonItemBean bean = sceneConditionBeans.get(position);
            if (bean.getDatatype() == 1) {  // 是设备
                String deviceId = bean.getDeviceId();
                if (deviceId != null) {
                    ArrayList<SceneCommonItemBean> values = deviceConditionMap.get(deviceId);
                    if (values != null) {
                        values.remove(bean);
                        if (values.size() == 0) {
                            deviceConditionMap.remove(deviceId);
                        }
                    }
                }
            }
            sceneConditionBeans.remove(bean);
        } else if (type == 2) {
            SceneCommonItemBean bean = sceneTaskBeans.get(position);
            sceneTaskBeans.remove(bean);  // 删除某个任务
        }
    }

    /**
     * 显示条件对话框
     */
    public void showConditionDialog(final SceneCommonBean sceneCommonBean, ArrayList<SceneCommonItemBean> sceneConditionBeans) {
        // The parameters shadow the fields of the same name; the callers pass the fields, and the
        // listener callbacks capture the final bean.
        boolean isContainTimeing = false;
        // Filtering applies only when the trigger type is 1. The dialog is then told whether a
        // timing condition already exists, and the weather and device pickers receive the existing
        // conditions to filter against. With any other or a null type nothing is passed.
        if (sceneCommonBean.getTriggerType() != null && sceneCommonBean.getTriggerType().intValue() == 1) {
            isContainTimeing = ((EditAutoAutoScenePresenter) mPresenter).isContainTimeingCondition(sceneConditionBeans);
        }
        new AddAutoSceneConditionDialog(getContext(), isContainTimeing, new OnSelectCondition() {
            @Override
            public void onSelectTiming() {
                Bundle bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 1);
                bundle.putInt("SCENE_DATA_TYPE", 1);  // 代表条件
                toggleFragment4(SetExeTimeFragment.class.getName(), bundle);
            }

            @Override
            public void onSelectWeather() {
                Bundle bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 1);
                bundle.putInt("SCENE_DATA_TYPE", 1);  // 代表条件
                if (sceneCommonBean.getTriggerType() != null && sceneCommonBean.getTriggerType().intValue() == 1) {  // 触发方式为1时把已有条件传给天气页面过滤
                    bundle.putIntegerArrayList("WEATHER_UNENABLE_LIST", ((EditAutoAutoScenePresenter) mPresenter).getWeatherConfigList(sceneConditionBeans));
                }
                toggleFragment4(SetWeatherFragment.class.getName(), bundle);
            }

            @Override
            public void onSelectDevice() {
                Bundle bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 1);
                bundle.putInt("SCENE_DATA_TYPE", 1);  // 代表条件
                if (sceneCommonBean.getTriggerType() != null && sceneCommonBean.getTriggerType().intValue() == 1) {  // 触发方式为1时把已有条件传给设备选择页面过滤
                    bundle.putSerializable("DEVICE_CONFIG_MAP", ((EditAutoAutoScenePresenter) mPresenter).getDeviceConfigMap(sceneConditionBeans));
                }
                toggleFragment4(OperatDeviceFragment.class.getName(), bundle);
            }
        }).show();
    }

    /**
     * 显示任务对话框
     */
    public void showTaskDialog(ArrayList<SceneCommonItemBean> sceneTaskBeans) {
        // The device picker receives the current task list as DEVICE_SELECT_LIST, while the
        // one-key scene picker is opened without any existing data.
        new AddAutoSceneTaskDialog(mContext, new OnSelectTask() {
            @Override
            public void onSelectDevice() {
                Bundle bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 1);
                bundle.putInt("SCENE_DATA_TYPE", 2);  // 代表任务
                bundle.putSerializable("DEVICE_SELECT_LIST", sceneTaskBeans);
                toggleFragment4(OperatDeviceFragment.class.getName(), bundle);
            }

            @Override
            public void onSelectOnkeyScene() {
                Bundle bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 1);
                bundle.putInt("SCENE_DATA_TYPE", 2);  // 代表任务
                toggleFragment4(SelectSceneFragment.class.getName(), bundle);
            }
        }).show();
    }

}
