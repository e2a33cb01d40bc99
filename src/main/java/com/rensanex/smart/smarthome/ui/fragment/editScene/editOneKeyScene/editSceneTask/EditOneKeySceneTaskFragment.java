/*
 * Lets the user edit the task list of a one-key scene. It shows the tasks in a SwipeLayout, opens
 * device pickers and target-state editors, and on save turns each task into CommandBean entries
 * that the presenter sends with the scene. sceneTaskBeans is the single list shared by the
 * SwipeLayout, the event handler and the save step, so changes to it show after notifyDataChange.
 * Editing a task is a round trip: editSwipeLayoutItem asks the presenter for the device, and
 * getSceneCommandDeviceListResult opens the target editor with the task's current values.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene.editSceneTask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SceneTaskListAdapter;
import com.rensanex.smart.smarthome.bean.CommandBean;
import com.rensanex.smart.smarthome.bean.DeviceTargetValueBean;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.databinding.FragmentEditSceneTaskBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.OperatDeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.SetTargetStateFragment;
import com.rensanex.smart.smarthome.view.SwipeLayout;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EditOneKeySceneTaskFragment extends BaseSceneFragment<EditSceneTaskContract.View, EditAutoSceneTaskPresenter, FragmentEditSceneTaskBinding> implements EditSceneTaskContract.View {
    /**
     * Holds the scene being edited, read from the "ADDSCENE_BEAN" argument. Save writes the
     * command list into it, so it must be non-null before save is pressed.
     */
    private SceneCommonBean sceneCommonBean;
    private SwipeLayout<SceneCommonItemBean, SceneTaskListAdapter> taskLayout;
    /**
     * This same list object is given to taskLayout, so adding or removing items here changes what
     * it displays.
     */
    private ArrayList<SceneCommonItemBean> sceneTaskBeans;   // 任务列表数据


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_scene_task;
    }

    /**
     * 接收订阅事件
     */
    @Override
    protected void handlerEvent(EventBean eventBean) {
        // Event 2048 carries a task item in arg4, which is handed with the shared list to the
        // presenter's handlerDeviceTask; the list view is refreshed afterwards.
        int event = eventBean.getEvent();
        if (event == 2048) {
            SceneCommonItemBean sceneCommonItemBean = (SceneCommonItemBean) eventBean.getArg4();
            mPresenter.handlerDeviceTask(sceneCommonItemBean, sceneTaskBeans);
            taskLayout.notifyDataChange();
        }
    }


    /**
     * 判断任务是否重复
     */
    private boolean isContainRepeatTask(SceneCommonItemBean sceneCommonItemBean) {
        // A match is the first task with the same non-null deviceId. For every funId present in
        // both maps, the new commonValue is copied into the old FunctionBean, and true is returned
        // even when no funId overlaps. Example: old {1:"0"} and new {1:"1",2:"5"} for the same
        // device leave old as {1:"1"} and return true. Both maps must be non-null when the device
        // ids match.
        for (int i = 0; i < sceneTaskBeans.size(); i++) {
            SceneCommonItemBean oldTaskBean = sceneTaskBeans.get(i);
            if (sceneCommonItemBean.getDeviceId() != null && sceneCommonItemBean.getDeviceId().equals(oldTaskBean.getDeviceId())) {
                HashMap<Integer, SceneCommonItemBean.FunctionBean> oldFunIdMap = oldTaskBean.getFunIdMap();
                HashMap<Integer, SceneCommonItemBean.FunctionBean> newFunIdMap = sceneCommonItemBean.getFunIdMap();
                Set<Integer> newFunIdMapKey = newFunIdMap.keySet();
                Iterator<Integer> iterator = newFunIdMapKey.iterator();
                while (iterator.hasNext()) {
                    Integer funId = iterator.next();
                    if (oldFunIdMap.containsKey(funId)) {
                        SceneCommonItemBean.FunctionBean functionBean = oldFunIdMap.get(funId);
                        if (functionBean != null) {
                            SceneCommonItemBean.FunctionBean newfunctionBean = newFunIdMap.get(funId);
                            functionBean.setCommonValue(newfunctionBean.getCommonValue());
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The list is created before the arguments are read, so the layout gets a non-null list;
        // the argument list is copied into it rather than used directly.
        sceneTaskBeans = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            sceneCommonBean = (SceneCommonBean) bundle.getSerializable("ADDSCENE_BEAN");
            ArrayList<SceneCommonItemBean> list = (ArrayList<SceneCommonItemBean>) bundle.getSerializable("ADD_SCENE_COMMON_BEANS");
            if (list != null && list.size() > 0) {
                sceneTaskBeans.addAll(list);
            }
        }
        // taskLayout is built on this fragment and the shared list, added to the task container
        // and drawn once with the initial data.
        taskLayout = new SwipeLayout<>(this, sceneTaskBeans, SceneTaskListAdapter.class);
        binding.idEditSceneTaskLlTask.addView(taskLayout);
        taskLayout.notifyDataChange();
    }

    @OnClick({R.id.id_add_scene_task_iv_back, R.id.id_fragment_add_scene_task_iv_addTask, R.id.id_add_scene_task_tv_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_add_scene_task_iv_back:
                back();
                break;
            case R.id.id_fragment_add_scene_task_iv_addTask:  // 添加任务
                // Opens the device picker in scene data type 2 without a selection list.
                Bundle bundle = new Bundle();
                bundle.putInt("ACTION_SCENE_TOGGLE", 0);
                bundle.putInt("SCENE_DATA_TYPE", 2);
                toggleFragment4(OperatDeviceFragment.class.getName(), bundle);
                break;
            case R.id.id_add_scene_task_tv_save:   // 保存
                // Saving needs at least one task; with none, a toast is shown and nothing is sent.
                if (sceneTaskBeans.isEmpty()) {
                    ToastUtils.show(R.string.add_task_tip);
                    return;
                }
                ArrayList<CommandBean> commandBeans = new ArrayList<>();
                // Each task yields commands in its funIdMap iteration order; a task with a null or
                // empty map yields a single command carrying only its execScenesId.
                for (SceneCommonItemBean commonItemBean : sceneTaskBeans) {
                    HashMap<Integer, SceneCommonItemBean.FunctionBean> funIdMap = commonItemBean.getFunIdMap();
                    if (funIdMap != null && funIdMap.size() > 0) {
                        JSONObject rgbwJsonObject = null;
                        Iterator<Integer> iterator = funIdMap.keySet().iterator();
                        while (iterator.hasNext()) {
                            Integer funId = iterator.next();
                            // For this product, functions 3 and 4 are not sent on their own. They
                            // are merged into one object that starts with all four channels at -1,
                            // and the product's other functions fall through to the last branch.
                            if (commonItemBean.getProductId() != null && commonItemBean.getProductId().equals("1e418326a8ca4504b686838d60f82fbf") && (funId == 3 || funId == 4)) {
                                if (rgbwJsonObject == null) {
                                    rgbwJsonObject = new JSONObject();
                                    rgbwJsonObject.put("r", -1);
                                    rgbwJsonObject.put("g", -1);
                                    rgbwJsonObject.put("b", -1);
                                    rgbwJsonObject.put("w", -1);
                                }
                                SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(funId);
                                if (funId == 3 && functionBean != null) {
                                    String commonValue = functionBean.getCommonValue();
                                    // The function 3 value must be JSON object text with r, g and
                                    // b keys; those three replace the -1 defaults.
                                    JSONObject jsonObject = JSON.parseObject(commonValue);
                                    rgbwJsonObject.put("r", jsonObject.get("r"));
                                    rgbwJsonObject.put("g", jsonObject.get("g"));
                                    rgbwJsonObject.put("b", jsonObject.get("b"));
                                }
                                if (funId == 4 && functionBean != null && functionBean.getCommonValue() != null) {
                                    // Function 4 is a percentage scaled to 0-255 and rounded: "50"
                                    // gives 0.5 × 255 = 127.5, rounded to 128, and "100" gives
                                    // 255. A non-integer value throws NumberFormatException.
                                    int i = Integer.parseInt(functionBean.getCommonValue());
                                    float scaleSource = (float) i / 100;
                                    float scaleTarget = scaleSource * 255;
                                    int r = Math.round(scaleTarget);
                                    rgbwJsonObject.put("w", r);
                                }
                            } else if (commonItemBean.getProductId() != null && commonItemBean.getProductId().equals("7da607d214314b97bac0b241320aad84")) {
                                SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(funId);
                                CommandBean commandBean = new CommandBean();
                                if (functionBean != null) {
                                    commandBean.setFuncId(functionBean.getFunId());
                                    // For this product the stored value goes through
                                    // ProductModelFactory.filterUpdateEnergy before it becomes the
                                    // command value.
                                    commandBean.setFuncValue(ProductModelFactory.getInstance().filterUpdateEnergy(functionBean.getFunId(), null, functionBean.getCommonValue()));
                                }
                                if (!TextUtils.isEmpty(commonItemBean.getDeviceId())) {
                                    commandBean.setDeviceId(Long.valueOf(commonItemBean.getDeviceId()));
                                }
                                commandBean.setProductId(commonItemBean.getProductId());
                                commandBeans.add(commandBean);
                            } else if (commonItemBean.getProductId() != null && (commonItemBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c") || commonItemBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf"))) {
                                SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(funId);
                                // For these two products, function 5 with value "4" is rewritten
                                // to function 14 or 6, depending on the product, with value "1".
                                // This changes the FunctionBean stored in the task itself, while
                                // its map key stays 5.
                                if (funId == 5 && functionBean != null && "4".equals(functionBean.getCommonValue())) {
                                    if (commonItemBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c")) {
                                        functionBean.setFunId(14);
                                        functionBean.setCommonValue("1");
                                    }
                                    if (commonItemBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf")) {
                                        functionBean.setFunId(6);
                                        functionBean.setCommonValue("1");
                                    }
                                }
                                CommandBean commandBean = new CommandBean();
                                // If the map holds null for this funId, the command is still
                                // added, with only device and product set.
                                if (functionBean != null) {
                                    commandBean.setFuncId(functionBean.getFunId());
                                    commandBean.setFuncValue(functionBean.getCommonValue());
                                }
                                if (!TextUtils.isEmpty(commonItemBean.getDeviceId())) {
                                    // The device id must be numeric text, since Long.valueOf
                                    // throws NumberFormatException otherwise; an empty id leaves
                                    // it unset.
                                    commandBean.setDeviceId(Long.valueOf(commonItemBean.getDeviceId()));
                                }
                                commandBean.setProductId(commonItemBean.getProductId());
                                commandBeans.add(commandBean);
                            } else {
                                SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(funId);
                                CommandBean commandBean = new CommandBean();
                                if (functionBean != null) {
                                    commandBean.setFuncId(functionBean.getFunId());
                                    commandBean.setFuncValue(functionBean.getCommonValue());
                                }
                                if (!TextUtils.isEmpty(commonItemBean.getDeviceId())) {
                                    commandBean.setDeviceId(Long.valueOf(commonItemBean.getDeviceId()));
                                }
                                commandBean.setProductId(commonItemBean.getProductId());
                                commandBeans.add(commandBean);
                            }
                        }
                        // The merged colour object is sent as a single function 2 command after
                        // the task's other commands. For example, a task with only function 4 at
                        // "50" yields r, g and b at -1 and w at 128.
                        if (rgbwJsonObject != null) {
                            CommandBean commandBean = new CommandBean();
                            commandBean.setFuncId(2);
                            commandBean.setFuncValue(rgbwJsonObject.toJSONString());
                            if (!TextUtils.isEmpty(commonItemBean.getDeviceId())) {
                                commandBean.setDeviceId(Long.valueOf(commonItemBean.getDeviceId()));
                            }
                            commandBean.setProductId(commonItemBean.getProductId());
                            commandBeans.add(commandBean);
                        }

                    } else {
                        CommandBean commandBean = new CommandBean();
                        commandBean.setExecScenesId(commonItemBean.getExecScenesId());
                        commandBeans.add(commandBean);
                    }
                }
                // The built list replaces the scene's command list before sending; the case then
                // falls through to default, which only breaks.
                sceneCommonBean.setCommandList(commandBeans);
                mPresenter.editOneKeyScene(sceneCommonBean);

            default:
                break;
        }
    }

    @Override
    public void editOneKeySceneSuccess() {  // 编辑场景成功
        // On success the user is told and the screen exits.
        ToastUtils.show(R.string.edit_scene_success);
        exit();
    }

    @Override
    public void editOneKeySceneFailed() { // 编辑场景失败

    }

    @Override
    public void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> beans, SceneCommonItemBean sceneCommonItemBean) {  // 获取设备标准版属性数据
        // Only the first device in the result is used; an empty result or a task without a
        // function map shows a toast and opens nothing.
        if (beans == null || beans.size() == 0) {
            ToastUtils.show(R.string.no_task_edit);
            return;
        }
        if (sceneCommonItemBean.getFunIdMap() == null) {
            ToastUtils.show(R.string.data_error);
            return;
        }
        GetSceneDeviceResultBean deviceResultBean = beans.get(0);
        ArrayList<ProdcutModelBean.FunctionsBean> allList = ProductModelFactory.getInstance().filterData(deviceResultBean, 2);
        if (allList != null && allList.size() != 0) {
            // bean2 is parallel to allList: slot i holds the task's current value for function i,
            // or stays null when the task has none or its value is null. Example: three functions
            // with a value only for the second give [null, bean, null].
            DeviceTargetValueBean[] bean2 = new DeviceTargetValueBean[allList.size()];
            for (int i = 0; i < allList.size(); i++) {
                ProdcutModelBean.FunctionsBean functionsBean = allList.get(i);
                HashMap<Integer, SceneCommonItemBean.FunctionBean> funIdMap = sceneCommonItemBean.getFunIdMap();
                if (funIdMap.containsKey(functionsBean.getFunctionId())) {
                    SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(functionsBean.getFunctionId());
                    if (functionBean != null) {
                        String funIdStr = functionBean.getCommonValue();
                        if (funIdStr != null) {
                            // Each target keeps the raw stored value and a display value that
                            // ProductModelFactory.getValue derives from it and the function
                            // description.
                            String fat = ProductModelFactory.getInstance().getValue(functionBean.getCommonValue(), functionsBean);
                            DeviceTargetValueBean deviceTargetValueBean = new DeviceTargetValueBean(funIdStr, fat, sceneCommonItemBean.getDeviceId(), functionsBean.getFunctionId(), sceneCommonItemBean.getConType());
                            bean2[i] = deviceTargetValueBean;
                        }
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("ACTION_SCENE_TOGGLE", 0);
            bundle.putInt("SCENE_DATA_TYPE", 2);
            bundle.putSerializable("Device_info", deviceResultBean);  // 设备数据
            bundle.putSerializable("DEVICE_FUNCATION_BEAN", allList);   // 属性数据
            bundle.putSerializable("DEVICE_TARGET_BEAN", bean2);  // 目标值数据
            // The editor receives the device, its filtered functions and the parallel target
            // array.
            toggleFragment4(SetTargetStateFragment.class.getName(), bundle);
        } else {
            ToastUtils.show(R.string.no_task_edit);
        }

    }

    /**
     * 滑动列表空页面事件
     */
    @Override
    public void clickSwipeLayoutEmpty(int dat) {
        // Opens the same picker as the add button, but also passes the current task list under
        // "DEVICE_SELECT_LIST".
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_SCENE_TOGGLE", 0);
        bundle.putInt("SCENE_DATA_TYPE", 2);
        bundle.putSerializable("DEVICE_SELECT_LIST", sceneTaskBeans);
        toggleFragment4(OperatDeviceFragment.class.getName(), bundle);
    }

    /**
     * 滑动列表item点击事件
     */
    @Override
    public void editSwipeLayoutItem(int dat, int position) {
        // The presenter looks the device up, and the answer comes back through
        // getSceneCommandDeviceListResult with this same item.
        SceneCommonItemBean sceneCommonItemBean = sceneTaskBeans.get(position);
        mPresenter.getSceneCommandDeviceList(sceneCommonItemBean);

    }

    /**
     * 删除滑动列表item事件
     */
    @Override
    public void removeSwipeLayoutItem(int dat, int position) {
        // The item is taken out of the shared list that the layout displays.
        SceneCommonItemBean sceneCommonItemBean = sceneTaskBeans.get(position);
        sceneTaskBeans.remove(sceneCommonItemBean);

    }
}
