/*
 * Builds the task list of a one-key scene and saves it. Each task arrives as event 2048 and is
 * kept in sceneTaskBeans, the list the SwipeLayout shows. Tapping a task asks the presenter for
 * its device list, and the reply opens SetTargetStateFragment filled with the task's current
 * values; swiping a task removes it. On save, each task's function map becomes a list of
 * CommandBean entries, some reshaped for particular product ids. That list is set on the scene
 * bean passed in ADDSCENE_BEAN, and the presenter submits it and answers through
 * addOneKeySceneSuccess or addOneKeySceneFailed.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene;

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
import com.rensanex.smart.smarthome.constant.FragmentTag;
import com.rensanex.smart.smarthome.databinding.FragmentAddSceneTaskBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.SetTargetStateFragment;
import com.rensanex.smart.smarthome.view.SwipeLayout;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加一键场景
 */
public class AddSceneTaskFragment extends BaseSceneFragment<AddSceneTaskContract.View, AddAutoSceneTaskPresenter,
        FragmentAddSceneTaskBinding> implements AddSceneTaskContract.View {
    
    /**
     * Scene read from the ADDSCENE_BEAN argument; saving sets its command list, so the fragment
     * needs that argument before save is tapped.
     */
    private SceneCommonBean sceneCommonBean;
    /**
     * Tasks shown in the swipe list; swipe positions index into this list, and the save handler
     * reads every entry.
     */
    private ArrayList<SceneCommonItemBean> sceneTaskBeans;
    /**
     * List view built over sceneTaskBeans; it is refreshed by hand after the presenter changes
     * that list.
     */
    private SwipeLayout<SceneCommonItemBean, SceneTaskListAdapter> taskLayout;
    
    
    @Override
    protected void handlerEvent(EventBean eventBean) {
        
        // Only event code 2048 is handled; every other event is ignored.
        if (eventBean.getEvent() == 2048) {
            
            // For this event, arg4 must hold a SceneCommonItemBean, or the cast throws
            // ClassCastException.
            SceneCommonItemBean commonBean = (SceneCommonItemBean) eventBean.getArg4();
            // The presenter gets the new task and the live list together, and the view is
            // refreshed right after it returns.
            mPresenter.handlerDeviceTask(commonBean, sceneTaskBeans);
            taskLayout.notifyDataChange();
        }
        
        
    }
    
    @Override
    protected void initView(View sceneView) {
        super.initView(sceneView);
        
        // The list is created before taskLayout, because the SwipeLayout constructor takes it.
        sceneTaskBeans = new ArrayList<>();
        
        Bundle arguments = getArguments();
        // Without arguments sceneCommonBean stays null.
        if (arguments != null) {
            sceneCommonBean = (SceneCommonBean) arguments.getSerializable("ADDSCENE_BEAN");
        }
        
        taskLayout = new SwipeLayout<SceneCommonItemBean, SceneTaskListAdapter>(this, sceneTaskBeans, SceneTaskListAdapter.class);
        binding.idAddSceneTaskLlTask.addView(taskLayout);
    }
    
    
    /**
     * Back, save and add-task buttons all route here, and the view id picks the action.
     */
    @OnClick({R.id.id_add_scene_task_iv_back, R.id.id_add_scene_task_tv_save, R.id.id_fragment_add_scene_task_iv_addTask})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_add_scene_task_iv_back:
                back();
                break;
            case R.id.id_add_scene_task_tv_save:
                
                // Stops a rapid second tap from sending the same scene twice.
                if (isFastClick()) {
                    return;
                }
                // An empty task list is refused with a hint and nothing is sent.
                if (sceneTaskBeans.isEmpty()) {
                    ToastUtils.show(R.string.add_task_tip);
                    return;
                }
                
                ArrayList<CommandBean> commandBeans = new ArrayList<>();
                for (SceneCommonItemBean itemBean : sceneTaskBeans) {
                    HashMap<Integer, SceneCommonItemBean.FunctionBean> funIdMap = itemBean.getFunIdMap();
                    // A task with function values makes device commands, and a task without them
                    // makes one scene-execution command in the else branch.
                    if (funIdMap != null && funIdMap.size() > 0) {
                        // Collects the colour channels of one task, so the r/g/b value and the w
                        // value end up in a single command.
                        JSONObject colorObj = null;
                        for (Integer key : funIdMap.keySet()) {
                            
                            // For this product id, keys 3 and 4 are merged into colorObj and make
                            // no command of their own; the product's other keys take the plain
                            // path at the end.
                            if (itemBean.getProductId() != null && itemBean.getProductId().equals("1e418326a8ca4504b686838d60f82fbf") &&
                                    (key == 3 || key == 4)) {//r/g/b 与 w 合并为一条指令
                                // Every channel starts at -1, so a task that sets only key 4 still
                                // sends r, g and b, each as -1.
                                if (colorObj == null) {
                                    colorObj = new JSONObject();
                                    colorObj.put("r", -1);
                                    colorObj.put("g", -1);
                                    colorObj.put("b", -1);
                                    colorObj.put("w", -1);
                                }
                                
                                SceneCommonItemBean.FunctionBean bean = funIdMap.get(key);
                                if (key == 3 && bean != null) {
                                    // Key 3's value is a JSON object, and its r, g and b fields
                                    // are copied across as they are.
                                    JSONObject jsonObject = JSON.parseObject(bean.getCommonValue());
                                    colorObj.put("r", jsonObject.get("r"));
                                    colorObj.put("g", jsonObject.get("g"));
                                    colorObj.put("b", jsonObject.get("b"));
                                }
                                
                                if (key == 4 && bean != null && bean.getCommonValue() != null) {
                                    // Turns a 0–100 value into 0–255: "50" gives 50 / 100f * 255 =
                                    // 127.5, which rounds to 128. A value that is not an integer
                                    // makes parseInt throw.
                                    colorObj.put("w", Math.round((Integer.parseInt(bean.getCommonValue()) / 100f) * 255));
                                }
                            } else if (itemBean.getProductId() != null && itemBean.getProductId().equals("7da607d214314b97bac0b241320aad84")) {//功能值经 filterUpdateEnergy 转换
                                
                                SceneCommonItemBean.FunctionBean bean = funIdMap.get(key);
                                
                                CommandBean commandBean = new CommandBean();
                                if (bean != null) {
                                    commandBean.setFuncId(bean.getFunId());
                                    // For this product every function value is converted by
                                    // filterUpdateEnergy with the key before it is sent.
                                    commandBean.setFuncValue(ProductModelFactory.getInstance().filterUpdateEnergy(key, null, bean.getCommonValue
                                            ()));
                                }
                                // A device id must be numeric or Long.valueOf throws. A null or
                                // empty id leaves the command without a device.
                                if (!TextUtils.isEmpty(itemBean.getDeviceId())) {
                                    commandBean.setDeviceId(Long.valueOf(itemBean.getDeviceId()));
                                }
                                commandBean.setProductId(itemBean.getProductId());
                                //添加到指令数组中
                                commandBeans.add(commandBean);
                                
                            }
                            else if (itemBean.getProductId() != null && (itemBean.getProductId().equals(
                                    "a82da4dce33c4410beb5d2e2f8c8518c") || itemBean.getProductId().equals(
                                    "729865a911194655b24fa1ccf63ad7bf"))) {
                                
                                SceneCommonItemBean.FunctionBean bean = funIdMap.get(key);
                                /**
                                 * 功能 5 值为 4 时换成各产品对应的功能指令
                                 */
                                if (key == 5 && bean != null && "4".equals(bean.getCommonValue())) {
                                    // The stored FunctionBean is changed in place, so the task in
                                    // sceneTaskBeans keeps the new function id and the value "1"
                                    // after saving.
                                    if (itemBean.getProductId().equals("a82da4dce33c4410beb5d2e2f8c8518c")) {
                                        bean.setFunId(14);
                                        bean.setCommonValue("1");
                                    }
                                    if (itemBean.getProductId().equals("729865a911194655b24fa1ccf63ad7bf")) {
                                        bean.setFunId(6);
                                        bean.setCommonValue("1");
                                    }
                                }
                                
                                CommandBean commandBean = new CommandBean();
                                if (bean != null) {
                                    commandBean.setFuncId(bean.getFunId());
                                    commandBean.setFuncValue(bean.getCommonValue());
                                }
                                if (!TextUtils.isEmpty(itemBean.getDeviceId())) {
                                    commandBean.setDeviceId(Long.valueOf(itemBean.getDeviceId()));
                                }
                                commandBean.setProductId(itemBean.getProductId());
                                //添加到指令数组中
                                commandBeans.add(commandBean);
                                
                                
                            } else {
                                
                                // Default path: the function id and value are copied from the bean
                                // without change.
                                SceneCommonItemBean.FunctionBean bean = funIdMap.get(key);
                                
                                CommandBean commandBean = new CommandBean();
                                if (bean != null) {
                                    commandBean.setFuncId(bean.getFunId());
                                    commandBean.setFuncValue(bean.getCommonValue());
                                }
                                if (!TextUtils.isEmpty(itemBean.getDeviceId())) {
                                    commandBean.setDeviceId(Long.valueOf(itemBean.getDeviceId()));
                                }
                                commandBean.setProductId(itemBean.getProductId());
                                //添加到指令数组中
                                commandBeans.add(commandBean);
                            }
                            
                            
                        }
                        // Added after the key loop, so the merged colour command comes after any
                        // other commands from the same task and is sent as function 2.
                        if (colorObj != null) {
                            
                            CommandBean commandBean = new CommandBean();
                            commandBean.setFuncId(2);
                            commandBean.setFuncValue(colorObj.toJSONString());
                            if (!TextUtils.isEmpty(itemBean.getDeviceId())) {
                                commandBean.setDeviceId(Long.valueOf(itemBean.getDeviceId()));
                            }
                            commandBean.setProductId(itemBean.getProductId());
                            //添加到指令数组中
                            commandBeans.add(commandBean);
                        }
                    } else {
                        // A task with no function map becomes a command that only carries the id
                        // of the scene to execute.
                        CommandBean commandBean = new CommandBean();
                        commandBean.setExecScenesId(itemBean.getExecScenesId());
                        commandBeans.add(commandBean);
                    }
                    
                }
                
                // The whole list is rebuilt on every save, so it always matches the current tasks.
                sceneCommonBean.setCommandList(commandBeans);
                mPresenter.addOneKeyScene(sceneCommonBean);
                
                break;
            case R.id.id_fragment_add_scene_task_iv_addTask:
                
                Bundle bundle = new Bundle();
                // Same two bundle values as clickSwipeLayoutEmpty, so the add button and tapping
                // the empty list open the device screen the same way.
                bundle.putInt("ACTION_SCENE_TOGGLE", 3);
                bundle.putInt("SCENE_DATA_TYPE", 2);
                toggleFragment4(FragmentTag.FRAGMENT_TAG_SET_DEVICE, bundle);
                
                break;
        }
    }
    
    @Override
    public void addOneKeySceneSuccess() {
        ToastUtils.show(R.string.add_scene_success);
        // Finishing the activity closes the whole add-scene flow, not just this fragment; it is
        // skipped when the fragment is no longer attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
        
    }
    
    @Override
    public void addOneKeySceneFailed(String msg) {
        ToastUtils.show(msg);
    }
    
    @Override
    public void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> data, SceneCommonItemBean itemBean) {
        // No device in the reply means the task cannot be edited, so a message is shown instead.
        if (data == null || data.size() == 0) {
            ToastUtils.show(R.string.no_task);
            return;
        }
        //取第一个设备
        GetSceneDeviceResultBean getSceneDeviceResultBean = data.get(0);
        // Only the first device is used, and its functions are filtered with mode 2; no functions
        // after filtering also stops the edit.
        ArrayList<ProdcutModelBean.FunctionsBean> functionsBeans = ProductModelFactory.getInstance().filterData(getSceneDeviceResultBean, 2);
        if (functionsBeans == null || functionsBeans.size() == 0) {
            ToastUtils.show(R.string.no_task);
            return;
        }
        
        // Has one slot for each filtered function, at the same index. A slot stays null when the
        // task has no value for that function.
        DeviceTargetValueBean[] targetValueBeans = new DeviceTargetValueBean[functionsBeans.size()];
        for (int i = 0; i < functionsBeans.size(); i++) {
            
            ProdcutModelBean.FunctionsBean bean = functionsBeans.get(i);
            HashMap<Integer, SceneCommonItemBean.FunctionBean> funIdMap = itemBean.getFunIdMap();
            // funIdMap is read on each pass and must not be null here; only functions the task
            // already sets are prefilled.
            if (funIdMap.containsKey(bean.getFunctionId())) {
                SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(bean.getFunctionId());
                String reallValue = null;
                if (functionBean != null) {
                    reallValue = functionBean.getCommonValue();
                }
                
                if (reallValue != null) {
                    // Keeps both the raw stored value and the value getValue derives from it for
                    // that function, so the target screen can show one and send the other.
                    String value = ProductModelFactory.getInstance().getValue(functionBean.getCommonValue(), bean);
                    targetValueBeans[i] = new DeviceTargetValueBean(reallValue, value, itemBean.getDeviceId(), bean.getFunctionId(),
                            itemBean.getConType());
                }
            }
        }
        
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_SCENE_TOGGLE", 3);
        bundle.putInt("SCENE_DATA_TYPE", 2);
        // The device, the prefilled values and the function list go to SetTargetStateFragment,
        // where the task's target state is edited.
        bundle.putSerializable("Device_info", getSceneDeviceResultBean);
        bundle.putSerializable("DEVICE_TARGET_BEAN", targetValueBeans);
        bundle.putSerializable("DEVICE_FUNCATION_BEAN", functionsBeans);
        toggleFragment4(SetTargetStateFragment.class.getName(), bundle);
        
    }
    
    @Override
    public void clickSwipeLayoutEmpty(int type) {
        
        // Tapping the empty list opens the same device screen as the add button.
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION_SCENE_TOGGLE", 3);
        bundle.putInt("SCENE_DATA_TYPE", 2);
        toggleFragment4(FragmentTag.FRAGMENT_TAG_SET_DEVICE, bundle);
        
    }
    
    @Override
    public void editSwipeLayoutItem(int type, int pos) {
        // The presenter gets the task so it can look up its device; the reply comes back in
        // getSceneCommandDeviceListResult.
        SceneCommonItemBean itemBean = sceneTaskBeans.get(pos);
        //获取此设备 信息
        mPresenter.getSceneCommandDeviceList(itemBean);
        
    }
    
    @Override
    public void removeSwipeLayoutItem(int type, int pos) {
        SceneCommonItemBean itemBean = sceneTaskBeans.get(pos);
        // Removes the first element equal to the task at pos, not the element at that index as
        // such.
        sceneTaskBeans.remove(itemBean);
        
    }
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_scene_task;
    }
}
