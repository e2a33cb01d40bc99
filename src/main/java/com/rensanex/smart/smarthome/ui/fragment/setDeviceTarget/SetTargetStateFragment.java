/*
 * Lets the user pick target values for one device's functions, for use either as linkage
 * conditions (scene data type 1) or as a smart-scene task (other types). initView reads the
 * device, its function list and any earlier values from the arguments, then builds two pairs of
 * index-aligned lists: the full pair and the pair the adapter displays, which is narrowed to a
 * single switch row in some smart-scene states. Each row click picks a dialog from the function's
 * data type and writes the result into both pairs. The confirm button turns the filled values into
 * an event passed to backToDestination.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SetTargetStateAdapter;
import com.rensanex.smart.smarthome.bean.DeviceTargetValueBean;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.databinding.FragmentTargetStateBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.view.dialog.addScene.DoubleValueSetDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SelectItemDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetPercentDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SettRgbDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设置条件或者动作（联动，智能场景）
 * 设备本身状态
 */

public class SetTargetStateFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentTargetStateBinding> {

    @BindView(R.id.id_setTargetState_rv)
    RecyclerView recyclerView;

    @BindView(R.id.id_setTargetState_tv_deviceMsg)
    TextView tvDeviceMsg;

    private SetTargetStateAdapter setTargetStateAdapter;
    /**
     * Functions currently listed; in smart-scene mode this can shrink to just the switch or
     * curtain_switch row, so its indices may differ from the full list.
     */
    private ArrayList<ProdcutModelBean.FunctionsBean> functionConfigsBeans = new ArrayList<>();
    /**
     * Device being configured; its id tags every created value and the outgoing event, so it is
     * dereferenced without a null check in the dialog callbacks and on confirm.
     */
    private GetSceneDeviceResultBean deviceInfo;
    /**
     * 1 builds linkage conditions on confirm; any other value builds a smart-scene task, and 2
     * also enables the switch narrowing.
     */
    private int sceneDataType;

    /**
     * Device-specific function restrictions looked up in the config map by device id; empty when
     * the map has no entry for the device.
     */
    private String unEnableFunctions = "";
    //功能点值
    private List<DeviceTargetValueBean> deviceTargetValueBeans = new ArrayList<>();
    /**
     * Function id and timestamp of the last non-null preset value with a function id;
     * getConditions uses them to mark that condition as edited rather than new.
     */
    private int editFunId = -1;
    private long editTimeStamp = -1;
    /**
     * Index in the full (Temp) lists of the row last clicked; the dialog callbacks use it to
     * mirror edits into the full lists.
     */
    int tempPosition = 0;
    /**
     * Full, never-narrowed copies of the function and value lists; used to restore the displayed
     * lists and to keep values for rows that are hidden.
     */
    private ArrayList<ProdcutModelBean.FunctionsBean> functionConfigsBeansTemp = new ArrayList<>();
    private List<DeviceTargetValueBean> deviceTargetValueBeansTemp = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        // With no arguments the lists stay empty and only the empty adapter is set up.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sceneDataType = bundle.getInt("SCENE_DATA_TYPE");
            deviceInfo = (GetSceneDeviceResultBean) bundle.getSerializable("Device_info");
            ArrayList<ProdcutModelBean.FunctionsBean> bean = (ArrayList<ProdcutModelBean.FunctionsBean>) bundle.getSerializable("DEVICE_FUNCATION_BEAN");
            // Both function lists get the same elements, so index i in either names the same
            // function until narrowing happens.
            functionConfigsBeans.addAll(bean);
            functionConfigsBeansTemp.addAll(bean);
            DeviceTargetValueBean[] deviceTargetValueBeanArray = (DeviceTargetValueBean[]) bundle.getSerializable("DEVICE_TARGET_BEAN");
            int switchIndex = -1;
            int curtainSwitchIndex = -1;
            // Records the last index whose sign code is switch or curtain_switch, and fills both
            // value lists with one null per function so set(i, ...) below and in the dialogs has a
            // slot.
            for (int i = 0; i < functionConfigsBeans.size(); i++) {
                if (functionConfigsBeans.get(i).getSignCode() != null && functionConfigsBeans.get(i).getSignCode().equals("switch")) {
                    switchIndex = i;
                }
                if (functionConfigsBeans.get(i).getSignCode() != null && functionConfigsBeans.get(i).getSignCode().equals("curtain_switch")) {
                    curtainSwitchIndex = i;
                }
                deviceTargetValueBeans.add(null);
                deviceTargetValueBeansTemp.add(null);
            }

            if (deviceTargetValueBeanArray != null) {
                // Preset values are copied by array position, so the array is read as aligned with
                // the function list; for example an array of [null, v] sets only the second
                // function.
                for (int i = 0; i < deviceTargetValueBeanArray.length; i++) {
                    deviceTargetValueBeans.set(i, deviceTargetValueBeanArray[i]);
                    deviceTargetValueBeansTemp.set(i, deviceTargetValueBeanArray[i]);
                    if (deviceTargetValueBeanArray[i] != null && deviceTargetValueBeanArray[i].getFunId() != null) {
                        editFunId = deviceTargetValueBeanArray[i].getFunId();
                        editTimeStamp = deviceTargetValueBeanArray[i].getTimeStamp();
                    }
                }
            }
            // The config map is keyed by device id; the string found there is passed on to the
            // adapter unchanged.
            HashMap<String, String> deviceConfigMap = (HashMap<String, String>) bundle.getSerializable("DEVICE_CONFIG_MAP");
            if (deviceConfigMap != null && deviceConfigMap.size() > 0) {
                if (deviceConfigMap.containsKey(deviceInfo.getDeviceId())) {
                    unEnableFunctions = deviceConfigMap.get(deviceInfo.getDeviceId());
                }
            }

            // Example: if switch is at index 3 with preset value "0", both displayed lists become
            // just that one row, while the Temp lists keep every function and value.
            if (sceneDataType == 2) {//智能场景，如果灯关闭，只能设置开关为0
                if (switchIndex > -1 && switchIndex < deviceTargetValueBeans.size() && deviceTargetValueBeans.get(switchIndex) != null && deviceTargetValueBeans.get(switchIndex).getValue() != null && deviceTargetValueBeans.get(switchIndex).getValue().equals("0")) {
                    deviceTargetValueBeans.clear();
                    deviceTargetValueBeans.add(deviceTargetValueBeansTemp.get(switchIndex));
                    functionConfigsBeans.clear();
                    functionConfigsBeans.add(functionConfigsBeansTemp.get(switchIndex));
                }
            }
            // This check reads the value list that the switch check may already have narrowed to
            // one entry; in that case the bounds test passes only when curtainSwitchIndex is 0.
            if (sceneDataType == 2) {//智能场景，如果开关开启，只能设置开关为1
                if (curtainSwitchIndex > -1 && curtainSwitchIndex < deviceTargetValueBeans.size() && deviceTargetValueBeans.get(curtainSwitchIndex) != null && deviceTargetValueBeans.get(curtainSwitchIndex).getValue() != null && deviceTargetValueBeans.get(curtainSwitchIndex).getValue().equals("1")) {
                    deviceTargetValueBeans.clear();
                    deviceTargetValueBeans.add(deviceTargetValueBeansTemp.get(curtainSwitchIndex));
                    functionConfigsBeans.clear();
                    functionConfigsBeans.add(functionConfigsBeansTemp.get(curtainSwitchIndex));
                }
            }
        }

        // Falls back to an empty product id when the device or its id is missing, so the adapter
        // always gets a non-null string.
        String productId = "";
        if (deviceInfo != null && deviceInfo.getProductId() != null) {
            productId = deviceInfo.getProductId();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        setTargetStateAdapter = new SetTargetStateAdapter(functionConfigsBeans, deviceTargetValueBeans, sceneDataType, productId);
        setTargetStateAdapter.setUnEnableFunctions(unEnableFunctions);
        recyclerView.setAdapter(setTargetStateAdapter);
        setTargetStateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the displayed lists; valueBean is the live object from the
                // list, so the update branches below change it in place.
                ProdcutModelBean.FunctionsBean functionsBean = functionConfigsBeans.get(position);
                ProdcutModelBean.FunctionsBean.FunctionDefinitionBean definitionBean = functionsBean.getFunctionDefinition();
                DeviceTargetValueBean valueBean = deviceTargetValueBeans.get(position);
                String defValue = valueBean == null ? "" : valueBean.getValue();
                // Unset values open the dialogs with an empty default and comparison type 1.
                int conType = valueBean == null || valueBean.getConType() == null ? 1 : valueBean.getConType();
                ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean dataTypeDefinitionBean = definitionBean.getDataTypeDefinition();
                tempPosition = position;
                // Maps the clicked row back to the full list by sign code, taking the last match;
                // if no sign code matches, tempPosition stays equal to position, which is only
                // correct while the lists are not narrowed.
                for (int i = 0; i < functionConfigsBeansTemp.size(); i++) {
                    if (functionsBean.getSignCode() != null && functionsBean.getSignCode().equals(functionConfigsBeansTemp.get(i).getSignCode())) {
                        tempPosition = i;
                    }
                }
                // Dialog choice order: enumerated values first, then any sign code containing
                // "rgb", then the two temperature codes, and everything else goes to the percent
                // dialog. A function without a data-type definition opens nothing.
                if (dataTypeDefinitionBean != null) {
                    String scope = dataTypeDefinitionBean.getScope();
                    List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> valueDefinitions = dataTypeDefinitionBean.getValueDefinitions();
                    //设置枚举型
                    if (valueDefinitions != null && valueDefinitions.size() > 0) {
                        new SelectItemDialog(mContext, defValue, functionsBean.getFunctionName(), valueDefinitions, new OnClickDialogListener() {
                            @Override
                            public void noSetting() {
                                // Clearing applies only when a value existed; for switch or
                                // curtain_switch in smart-scene mode it also restores every
                                // function row, since the narrowing condition no longer holds.
                                if (valueBean != null) {
                                    deviceTargetValueBeans.set(position, null);
                                    deviceTargetValueBeansTemp.set(tempPosition, null);
                                    if (sceneDataType == 2 && functionsBean.getSignCode() != null && (functionsBean.getSignCode().equals("switch") || functionsBean.getSignCode().equals("curtain_switch"))) {
                                        deviceTargetValueBeans.clear();
                                        deviceTargetValueBeans.addAll(deviceTargetValueBeansTemp);
                                        functionConfigsBeans.clear();
                                        functionConfigsBeans.addAll(functionConfigsBeansTemp);
                                    }
                                    setTargetStateAdapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void selectItem(ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean bean) {
                                // The stored value is the enum's numeric value as a string and the
                                // description is its label; the entry is then copied into the full
                                // list so it survives a later restore.
                                if (valueBean == null) {
                                    deviceTargetValueBeans.set(position, new DeviceTargetValueBean(bean.getValue() + "", bean.getDescription(), deviceInfo.getDeviceId(), functionsBean.getFunctionId(), conType));
                                } else {
                                    valueBean.setValue(bean.getValue() + "");
                                    valueBean.setDes(bean.getDescription());
                                    valueBean.setConType(conType);
                                }
                                deviceTargetValueBeansTemp.set(tempPosition, deviceTargetValueBeans.get(position));
                                // Choosing switch = 0 in smart-scene mode collapses the view to
                                // the switch row; any other switch choice expands back to the full
                                // lists, bringing back values kept in the Temp list.
                                if (functionsBean.getSignCode() != null && functionsBean.getSignCode().equals("switch")) {
                                    if (sceneDataType == 2 && bean.getValue() == 0) {
                                        deviceTargetValueBeans.clear();
                                        deviceTargetValueBeans.add(deviceTargetValueBeansTemp.get(tempPosition));
                                        functionConfigsBeans.clear();
                                        functionConfigsBeans.add(functionConfigsBeansTemp.get(tempPosition));
                                    } else {
                                        deviceTargetValueBeans.clear();
                                        deviceTargetValueBeans.addAll(deviceTargetValueBeansTemp);
                                        functionConfigsBeans.clear();
                                        functionConfigsBeans.addAll(functionConfigsBeansTemp);
                                    }
                                }
                                // Same rule for curtain_switch, but here the value 1 triggers the
                                // collapse.
                                if (functionsBean.getSignCode() != null && functionsBean.getSignCode().equals("curtain_switch")) {
                                    if (sceneDataType == 2 && bean.getValue() == 1) {
                                        deviceTargetValueBeans.clear();
                                        deviceTargetValueBeans.add(deviceTargetValueBeansTemp.get(tempPosition));
                                        functionConfigsBeans.clear();
                                        functionConfigsBeans.add(functionConfigsBeansTemp.get(tempPosition));
                                    } else {
                                        deviceTargetValueBeans.clear();
                                        deviceTargetValueBeans.addAll(deviceTargetValueBeansTemp);
                                        functionConfigsBeans.clear();
                                        functionConfigsBeans.addAll(functionConfigsBeansTemp);
                                    }
                                }
                                // Every path in this callback changes a list, so the adapter is
                                // refreshed unconditionally.
                                setTargetStateAdapter.notifyDataSetChanged();
                            }
                        }).show();
                    }
                    //设置rgb
                    else if (functionsBean.getSignCode() != null && functionsBean.getSignCode().contains("rgb")) {
                        new SettRgbDialog(mContext, defValue, new OnClickDialogListener() {
                            @Override
                            public void noSetting() {
                                if (valueBean != null) {
                                    deviceTargetValueBeans.set(position, null);
                                    deviceTargetValueBeansTemp.set(tempPosition, null);
                                    setTargetStateAdapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void setColor(String color, String colorRgb) {
                                // The color string from the dialog becomes the description and the
                                // RGB string becomes the stored value.
                                if (valueBean == null) {
                                    deviceTargetValueBeans.set(position, new DeviceTargetValueBean(colorRgb, color, deviceInfo.getDeviceId(), functionsBean.getFunctionId(), conType));
                                } else {
                                    valueBean.setValue(colorRgb);
                                    valueBean.setDes(color);
                                    valueBean.setConType(conType);
                                }
                                deviceTargetValueBeansTemp.set(tempPosition, deviceTargetValueBeans.get(position));
                                setTargetStateAdapter.notifyDataSetChanged();
                            }
                        }).show();
                    } else if ("set_temperature".equals(functionsBean.getSignCode()) || "temperature".equals(functionsBean.getSignCode())) {
                        //设置温度
                        new DoubleValueSetDialog(mContext, defValue, conType, sceneDataType, functionsBean, new OnClickDialogListener() {
                            @Override
                            public void noSetting() {
                                if (valueBean != null) {
                                    deviceTargetValueBeans.set(position, null);
                                    deviceTargetValueBeansTemp.set(tempPosition, null);
                                    setTargetStateAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void setValue(int conType, String value) {
                                if (valueBean == null) {
                                    // Description is the value followed by the unit, or just the
                                    // value when the unit is null; for example "26" with unit "°C"
                                    // gives "26°C".
                                    DeviceTargetValueBean deviceTargetValueBean = new DeviceTargetValueBean(value + "", value + (dataTypeDefinitionBean.getUnit() == null ? "" : dataTypeDefinitionBean.getUnit()), deviceInfo.getDeviceId(), functionsBean.getFunctionId(), conType);
                                    deviceTargetValueBeans.set(position, deviceTargetValueBean);
                                } else {
                                    valueBean.setValue(value + "");
                                    valueBean.setDes(value + (dataTypeDefinitionBean.getUnit() == null ? "" : dataTypeDefinitionBean.getUnit()));
                                    valueBean.setConType(conType);
                                }
                                deviceTargetValueBeansTemp.set(tempPosition, deviceTargetValueBeans.get(position));
                                setTargetStateAdapter.notifyDataSetChanged();
                            }
                        }).show();
                    } else {
                        // Unit is resolved once so that both the dialog and the description it
                        // builds see the same string; for example "50" and "%" give "50%".
                        String unit = dataTypeDefinitionBean.getUnit() == null ? "" : dataTypeDefinitionBean.getUnit();
                        //设置百分比
                        new SetPercentDialog(mContext, defValue, functionsBean, scope, unit, conType, sceneDataType, new OnClickDialogListener() {
                            @Override
                            public void noSetting() {
                                if (valueBean != null) {
                                    deviceTargetValueBeans.set(position, null);
                                    deviceTargetValueBeansTemp.set(tempPosition, null);
                                    setTargetStateAdapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void setValue(int conType, String value) {
                                if (valueBean == null) {
                                    DeviceTargetValueBean deviceTargetValueBean = new DeviceTargetValueBean(value + "", value + unit, deviceInfo.getDeviceId(), functionsBean.getFunctionId(), conType);
                                    deviceTargetValueBeans.set(position, deviceTargetValueBean);
                                } else {
                                    valueBean.setValue(value + "");
                                    valueBean.setDes(value + unit);
                                    valueBean.setConType(conType);
                                }
                                deviceTargetValueBeansTemp.set(tempPosition, deviceTargetValueBeans.get(position));
                                setTargetStateAdapter.notifyDataSetChanged();
                            }
                        }).show();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target_state;
    }

    /**
     * 获取已设置的联动条件
     */

    private ArrayList<SceneCommonItemBean> getConditions() {
        // One condition per displayed row whose value is non-null and non-empty; rows hidden by
        // narrowing are not included.
        ArrayList<SceneCommonItemBean> bean = new ArrayList<>();
        for (int i = 0; i < deviceTargetValueBeans.size(); i++) {
            DeviceTargetValueBean valueBean = deviceTargetValueBeans.get(i);
            if (valueBean != null && !TextUtils.isEmpty(valueBean.getValue())) {
                SceneCommonItemBean itemBean = new SceneCommonItemBean();
                itemBean.setDeviceId(deviceInfo.getDeviceId());
                itemBean.setProductId(deviceInfo.getProductId());
                itemBean.setDeviceName(deviceInfo != null ? deviceInfo.getDeviceName() : "");
                itemBean.setSceneIcon(deviceInfo != null ? deviceInfo.getIcon() : "");
                itemBean.setDatatype(1);
                itemBean.setCommonValue(valueBean.getValue());
                itemBean.setFuncId(valueBean.getFunId());
                itemBean.setConType(valueBean.getConType());
                // The preset value being edited keeps operation type 1 and its original timestamp;
                // every other condition is type 0 and stamped with the current time.
                if (valueBean.getFunId() != null && editFunId == valueBean.getFunId()) {
                    itemBean.setOperationType(1);
                    itemBean.setTimeStamp(editTimeStamp);
                } else {
                    itemBean.setOperationType(0);
                    itemBean.setTimeStamp(System.currentTimeMillis());
                }


                bean.add(itemBean);
            }
        }
        return bean;
    }

    /**
     * 获取已设置的智能场景任务
     */
    private SceneCommonItemBean getTask() {
        // Collects chosen values keyed by function id, so two rows with the same id leave only the
        // later one; the function id comes from the function list at the same index.
        HashMap<Integer, SceneCommonItemBean.FunctionBean> map = new HashMap<>();
        for (int i = 0; i < deviceTargetValueBeans.size(); i++) {
            DeviceTargetValueBean targetValueBean = deviceTargetValueBeans.get(i);
            if (targetValueBean != null && !TextUtils.isEmpty(targetValueBean.getValue())) {
                ProdcutModelBean.FunctionsBean functionsBean = functionConfigsBeans.get(i);
                SceneCommonItemBean.FunctionBean functionBean = new SceneCommonItemBean.FunctionBean(functionsBean.getFunctionId(), targetValueBean.getValue());
                map.put(functionBean.getFunId(), functionBean);
            }
        }
        // Returns null when nothing is set, which onViewClick treats as a reason to warn the user
        // instead of leaving.
        if (map.size() > 0) {
            SceneCommonItemBean bean = new SceneCommonItemBean();
            bean.setDeviceId(deviceInfo.getDeviceId());
            bean.setProductId(deviceInfo.getProductId());
            bean.setDeviceName(deviceInfo != null ? deviceInfo.getDeviceName() : "");
            bean.setSceneIcon(deviceInfo != null ? deviceInfo.getIcon() : "");
            bean.setDatatype(1);
            bean.setFunIdMap(map);
            return bean;
        } else {
            return null;
        }

    }

    @OnClick({R.id.id_target_state_tv_sure, R.id.id_target_state_iv_back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.id_target_state_tv_sure:
                // In both modes an empty selection shows a toast and keeps the page open;
                // otherwise an event with the same device id and arg1 = 1 is handed to
                // backToDestination along with the original arguments.
                if (sceneDataType == 1) {
                    //获取条件
                    ArrayList<SceneCommonItemBean> conditions = getConditions();
                    if (conditions.size() == 0) {
                        ToastUtils.show(getString(R.string.target_state_choose_tips));
                        return;
                    }
                    // Event 1024 carries the list of conditions in arg4; event 2048 below carries
                    // a single task item.
                    EventBean eventBean = new EventBean(1024);
                    eventBean.setArg4(conditions);
                    eventBean.setArg2(deviceInfo.getDeviceId());
                    eventBean.setArg1(1);
                    backToDestination(eventBean, getArguments());
                } else {
                    SceneCommonItemBean task = getTask();
                    if (task == null) {
                        ToastUtils.show(getString(R.string.target_state_choose_tips));
                        return;
                    }
                    EventBean eventBean = new EventBean(2048);
                    eventBean.setArg4(task);
                    eventBean.setArg2(deviceInfo.getDeviceId());
                    eventBean.setArg1(1);
                    backToDestination(eventBean, getArguments());
                }
                break;
            case R.id.id_target_state_iv_back:
                // Back leaves without sending any event, so the choices made here are discarded.
                back();
                break;
        }
    }

}
