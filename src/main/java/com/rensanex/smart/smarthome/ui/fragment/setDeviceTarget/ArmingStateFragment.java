/*
 * Lets the user pick one value of a device's "armed_status" function and returns the choice as
 * either a scene condition or a scene task. initView fills two index-aligned lists from the
 * arguments bundle: slot i of deviceTargetValueBeans holds the chosen target for function i of
 * functionConfigsBeans. The adapter shows that function's value definitions from datas, and each
 * click toggles the selection and writes or clears the target at deviceTargetPosition. The confirm
 * button builds items with getConditions or getTask, depending on sceneDataType, and passes them
 * back in an EventBean through backToDestination.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectItemAdapter;
import com.rensanex.smart.smarthome.bean.DeviceTargetValueBean;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.databinding.FragmentArmingStateBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArmingStateFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentArmingStateBinding> {
    /**
     * Function definitions from the bundle; their indexes line up with deviceTargetValueBeans.
     */
    private ArrayList<ProdcutModelBean.FunctionsBean> functionConfigsBeans = new ArrayList<>();
    /**
     * One slot per function, holding null until a target value is chosen for that function.
     */
    private List<DeviceTargetValueBean> deviceTargetValueBeans = new ArrayList<>();
    private SceneCommonItemBean commonItemBean;

    private GetSceneDeviceResultBean deviceInfo;
    //条件：1，其他为任务
    private int sceneDataType;

    /**
     * Together with editTimeStamp, this identifies an existing condition being edited, so
     * getConditions can keep its timestamp instead of stamping a new one.
     */
    private int editFunId = -1;
    private long editTimeStamp = -1;
    private int funId;

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            commonItemBean = (SceneCommonItemBean) bundle.getSerializable("ADD_SCENE_COMMON_BEAN");
            funId = bundle.getInt("SCENE_CONDITION_FUNC_ID", -1);
            sceneDataType = bundle.getInt("SCENE_DATA_TYPE");
            deviceInfo = (GetSceneDeviceResultBean) bundle.getSerializable("Device_info");

            ArrayList<ProdcutModelBean.FunctionsBean> afunctionConfigsBeans = (ArrayList<ProdcutModelBean.FunctionsBean>) bundle.getSerializable("DEVICE_FUNCATION_BEAN");
            functionConfigsBeans.addAll(afunctionConfigsBeans);
            DeviceTargetValueBean[] beans = (DeviceTargetValueBean[]) bundle.getSerializable("DEVICE_TARGET_BEAN");
            // Pre-filling with nulls lets set(i, ...) below and in the click handler address any
            // function index without growing the list.
            for (int i = 0; i < functionConfigsBeans.size(); i++) {
                deviceTargetValueBeans.add(null);
            }

            if (beans != null) {
                // beans[i] is stored at function index i, so set needs beans to be no longer than
                // the function list.
                for (int i = 0; i < beans.length; i++) {
                    deviceTargetValueBeans.set(i, beans[i]);
                    // Later beans overwrite earlier ones, so the last bean carrying a function id
                    // decides the edit id and timestamp.
                    if(beans[i] != null && beans[i].getFunId() != null){
                        editFunId = beans[i].getFunId();
                        editTimeStamp = beans[i].getTimeStamp();
                    }
                }
            }
        }
        binding.rcvArmingDevice.setLayoutManager(new LinearLayoutManager(mContext));
        SelectItemAdapter selectItemAdapter = new SelectItemAdapter(R.layout.item_arming_state, datas, true);
        binding.rcvArmingDevice.setAdapter(selectItemAdapter);
        // Stays 0, the first function, when no function has the sign code "armed_status".
        int index = 0;
        for (int i = 0; i < functionConfigsBeans.size(); i++) {
            if (functionConfigsBeans.get(i) != null && "armed_status".equals(functionConfigsBeans.get(i).getSignCode())) {
                index = i;
                break;
            }
        }

        ProdcutModelBean.FunctionsBean bean = functionConfigsBeans.get(index);
        ProdcutModelBean.FunctionsBean.FunctionDefinitionBean functionDefinition = bean.getFunctionDefinition();


        // With no stored target, nothing is preselected and conType defaults to 1.
        String value = "";
        int conType = 1;
        DeviceTargetValueBean targetValueBean = deviceTargetValueBeans.get(index);
        if (targetValueBean != null) {
            value = targetValueBean.getValue();
            if(targetValueBean.getConType() != null){
                conType = targetValueBean.getConType();
            }
        }
        // Records which slot the click handler writes into.
        deviceTargetPosition = index;

        if (functionDefinition.getDataTypeDefinition() != null) {
            List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> valueDefinitions = functionDefinition.getDataTypeDefinition().getValueDefinitions();
            if (valueDefinitions != null && valueDefinitions.size() > 0) {
                datas.addAll(valueDefinitions);
            }
        }

        // The stored value is parsed as an int and matched against each definition's numeric
        // value; for example, a stored "2" preselects the definition whose getValue() is 2.
        if (!TextUtils.isEmpty(value)) {
            int val = Integer.parseInt(value);
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getValue() == val) {
                    selectItemAdapter.setSelectItem(datas.get(i));
                    break;
                }
            }
        }
        // This copy is effectively final, so the anonymous listener can capture it.
        int finalConType = conType;
        selectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This is a reference comparison against the selected definition, so clicking the
                // selected row again clears both the selection and the target slot.
                if (selectItemAdapter.getSelectItem() == datas.get(position)) {
                    selectItemAdapter.setSelectItem(null);
                    deviceTargetValueBeans.set(deviceTargetPosition, null);
                } else {
                    ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean valueDefinitionsBean = datas.get(position);
                    selectItemAdapter.setSelectItem(valueDefinitionsBean);
                    // targetValueBean was captured at setup. When it is absent, a new bean is
                    // built from the device id, function id and conType; otherwise that same
                    // object is updated in place and stored back.
                    if (targetValueBean == null) {
                        deviceTargetValueBeans.set(deviceTargetPosition, new DeviceTargetValueBean(valueDefinitionsBean.getValue() + "", valueDefinitionsBean.getDescription(), deviceInfo.getDeviceId(), bean.getFunctionId(), finalConType));
                    } else {
                        targetValueBean.setValue(valueDefinitionsBean.getValue() + "");
                        targetValueBean.setDes(valueDefinitionsBean.getDescription());
                        targetValueBean.setConType(finalConType);
                        deviceTargetValueBeans.set(deviceTargetPosition, targetValueBean);
                    }
                }

            }
        });

    }

    /**
     * These are field initializers, so they run at construction, before initView uses them.
     */
    int deviceTargetPosition = 0;
    List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> datas = new ArrayList<>();



    /**
     * Builds one condition item for each slot with a non-empty value, always with datatype 1. A
     * slot whose function id equals editFunId gets operation type 1 and the original timestamp.
     * Any other slot gets operation type 0 and the current time. For example, with editFunId 5, a
     * slot with funId 5 keeps editTimeStamp.
     */
    private ArrayList<SceneCommonItemBean> getConditions() {
        ArrayList<SceneCommonItemBean> beans = new ArrayList<>();

        for (int i = 0; i < deviceTargetValueBeans.size(); i++) {
            DeviceTargetValueBean bean = deviceTargetValueBeans.get(i);
            if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
                SceneCommonItemBean itemBean = new SceneCommonItemBean();

                itemBean.setDeviceId(deviceInfo.getDeviceId());
                itemBean.setProductId(deviceInfo.getProductId());
                itemBean.setDeviceName(deviceInfo != null ? deviceInfo.getDeviceName() : "");
                itemBean.setSceneIcon(deviceInfo != null ? deviceInfo.getIcon() : "");
                itemBean.setDatatype(1);

                itemBean.setCommonValue(bean.getValue());
                itemBean.setFuncId(bean.getFunId());
                itemBean.setConType(bean.getConType());
                itemBean.setOnline(true);

                // Comparing with editFunId unboxes the Integer, so the null check must come first.
                if(bean.getFunId() != null && editFunId == bean.getFunId()){
                    itemBean.setOperationType(1);
                    itemBean.setTimeStamp(editTimeStamp);
                }else {
                    itemBean.setOperationType(0);
                    itemBean.setTimeStamp(System.currentTimeMillis());
                }

                beans.add(itemBean);
            }
        }

        return beans;
    }


    /**
     * Merges every chosen slot into a single task. funMap is keyed by function id, so a duplicate
     * id keeps the last entry, and the task value is the value of the last chosen slot. Returns
     * null when nothing is chosen, which onViewClick reports with a toast.
     */
    private SceneCommonItemBean getTask() {

        HashMap<Integer, SceneCommonItemBean.FunctionBean> funMap = new HashMap<>();
        String singleValue = null;

        for (int i = 0; i < deviceTargetValueBeans.size(); i++) {
            DeviceTargetValueBean bean = deviceTargetValueBeans.get(i);

            if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
                // The function id comes from the config at the same index, not from the target
                // bean's own funId.
                ProdcutModelBean.FunctionsBean functionsBean = functionConfigsBeans.get(i);

                SceneCommonItemBean.FunctionBean functionBean = new SceneCommonItemBean.FunctionBean(functionsBean.getFunctionId(), bean.getValue());
                funMap.put(functionBean.getFunId(), functionBean);
                singleValue = bean.getValue();
            }
        }

        if (funMap.size() > 0) {
            SceneCommonItemBean task = new SceneCommonItemBean();
            //执行顺序
            if(commonItemBean != null){
                task.setExecOrder(commonItemBean.getExecOrder());
            }

            task.setType(3);
            task.setValue(singleValue);

            task.setDeviceId(deviceInfo.getDeviceId());
            task.setProductId(deviceInfo.getProductId());
            task.setDeviceName(deviceInfo != null ? deviceInfo.getDeviceName() : "");
            task.setSceneIcon(deviceInfo != null ? deviceInfo.getIcon() : "");
            task.setDatatype(1);
            task.setOnline(true);
            task.setFunIdMap(funMap);

            return task;
        }

        return null;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_arming_state;
    }

    @OnClick({R.id.id_arming_state_iv_back, R.id.id_arming_state_tv_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_arming_state_iv_back:
                back();
                break;
            case R.id.id_arming_state_tv_sure:

                // Conditions are sent under event code 1024 as a list, together with the function
                // id from the arguments. Tasks are sent under 2048 as one item.
                if (sceneDataType == 1) {
                    ArrayList<SceneCommonItemBean> itemBeans = getConditions();

                    // An empty selection stops here: a toast is shown and the fragment stays open.
                    if (itemBeans.size() == 0) {
                        ToastUtils.show(getString(R.string.target_state_choose_tips));
                        return;
                    }

                    EventBean eventBean = new EventBean(1024);
                    eventBean.setArg4(itemBeans);
                    eventBean.setArg2(deviceInfo.getDeviceId());
                    eventBean.setArg1(1);
                    eventBean.setArg6(funId);

                    // The original arguments are passed back along with the event.
                    backToDestination(eventBean, getArguments());

                } else {

                    SceneCommonItemBean itemBeans = getTask();

                    if (itemBeans == null) {
                        ToastUtils.show(getString(R.string.target_state_choose_tips));
                        return;
                    }


                    EventBean eventBean = new EventBean(2048);
                    eventBean.setArg4(itemBeans);
                    eventBean.setArg2(deviceInfo.getDeviceId());
                    eventBean.setArg1(1);

                    backToDestination(eventBean, getArguments());

                }

                break;
        }
    }
}
