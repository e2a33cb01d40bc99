/*
 * Shows a refreshable list of devices for building an arming scene and opens the state screen for
 * the device tapped. The SCENE_DATA_TYPE argument picks the mode: 1 loads conditions through the
 * presenter and 2 loads commands, both on start and on each pull to refresh. Each result callback
 * refills the shared deviceList in place and tells the adapter which listed devices have ids among
 * the DEVICE_CONFIG_MAP keys. A tap filters the device's functions, writes the device, its
 * functions and, in command mode, any prefilled target values into this fragment's own arguments
 * Bundle, and hands that Bundle to ArmingStateFragment.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.OperateDeviceListAdapter;
import com.rensanex.smart.smarthome.bean.DeviceTargetValueBean;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.databinding.FragmentArmingDeviceBinding;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArmingDeviceFragment extends BaseSceneFragment<ArmingDeviceContract.View, ArmingDevicePresenter, FragmentArmingDeviceBinding>
        implements ArmingDeviceContract.View {

    /**
     * Backing list given to the adapter when it is created; result callbacks clear and refill it
     * rather than replacing it, and the click handler reads it by adapter position.
     */
    private List<GetSceneDeviceResultBean> deviceList = new ArrayList<>();
    private OperateDeviceListAdapter operateDeviceListAdapter;
    /**
     * Taken from the DEVICE_CONFIG_MAP argument; only its keys are read, as device ids to mark in
     * the adapter. Null when the argument is absent.
     */
    private HashMap<String, String> deviceConfigMap;
    /**
     * Mode from SCENE_DATA_TYPE: 1 for conditions, 2 for commands. It stays 0 without arguments;
     * then no list is requested and taps follow the command path.
     */
    private int dataType;
    /**
     * Device ids, each preceded by a space, passed to the adapter. It keeps its previous value
     * when a result arrives while the config map is null or empty.
     */
    private String unEnableArmingDevice = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_arming_device;
    }

    @Override
    protected void initView(android.view.View view) {
        super.initView(view);

        binding.idArmingDeviceIvBack.setOnClickListener(v -> back());

        Bundle arguments = getArguments();
        if (null != arguments) {
            dataType = arguments.getInt("SCENE_DATA_TYPE");
            // Only 1 and 2 start a request; any other value leaves the list empty, and pull to
            // refresh then does nothing either.
            if (dataType == 1) {
                if (getActivity() != null) {
                    mPresenter.getArmingCondition();
                }

            } else if (dataType == 2) {
                if (getActivity() != null) {
                    mPresenter.getArmingCommand();
                }
            }
            // The result callbacks read this map when they build the id string, so it must be set
            // before a result is delivered.
            deviceConfigMap = (HashMap<String, String>) arguments.getSerializable("DEVICE_CONFIG_MAP");
        }
        binding.rcvArmingDevice.setLayoutManager(new LinearLayoutManager(mContext));
        operateDeviceListAdapter = new OperateDeviceListAdapter(R.layout.item_operate_arming_device_list, deviceList);
        // Shown by the adapter while deviceList is empty, including after a null or empty result.
        operateDeviceListAdapter.setEmptyView(getEmptyView());

        binding.rcvArmingDevice.setAdapter(operateDeviceListAdapter);
        // Only pull to refresh is used. It repeats the request chosen by dataType, and each result
        // callback ends the indicator.
        binding.refreshArmingDevice.setEnableLoadMore(false);
        binding.refreshArmingDevice.setOnRefreshListener(refreshLayout -> {
            if (dataType == 1) {
                if (getActivity() != null) {
                    mPresenter.getArmingCondition();
                }

            } else if (dataType == 2) {
                if (getActivity() != null) {
                    mPresenter.getArmingCommand();
                }
            }
        });
        operateDeviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // This local shadows the field, so the list itself is reached through
                // ArmingDeviceFragment.this; the local holds the single tapped device.
                GetSceneDeviceResultBean deviceList = ArmingDeviceFragment.this.deviceList.get(position);
                if (dataType == 1) {
                    // Filter type 1 asks the product model for the device's condition functions;
                    // an empty list means the device offers nothing as a condition, so a toast is
                    // shown instead of navigating.
                    ArrayList<ProdcutModelBean.FunctionsBean> filterList = ProductModelFactory.getInstance().filterData(deviceList, 1);
                    Bundle bundleData = getArguments();
                    if (filterList.size() == 0 || bundleData == null) {
                        ToastUtils.show(R.string.no_condition);

                    } else {
                        // These keys go into the fragment's own arguments Bundle, which is the
                        // Bundle passed to the next fragment, so each tap overwrites the values
                        // from an earlier one.
                        bundleData.putSerializable("Device_info", deviceList);
                        bundleData.putSerializable("DEVICE_FUNCATION_BEAN", filterList);
                        toggleFragment4(ArmingStateFragment.class.getName(), bundleData);
                    }

                } else {
                    // Every dataType other than 1 takes this command path with filter type 2.
                    ArrayList<ProdcutModelBean.FunctionsBean> filterList = ProductModelFactory.getInstance().filterData(deviceList, 2);
                    Bundle bundleData = getArguments();
                    if (filterList.size() == 0 || bundleData == null) {
                        ToastUtils.show(R.string.no_task);

                    } else {
                        // Removed first so an array built for an earlier tapped device is not
                        // passed on when this device has no prior selection.
                        bundleData.remove("DEVICE_TARGET_BEAN");
                        if(bundleData.containsKey("DEVICE_SELECT_LIST")){
                            if (arguments != null) {
                                // Uses the arguments captured in initView, the same Bundle as
                                // bundleData. Its entries are earlier scene selections, matched to
                                // the tapped device by device id.
                                ArrayList<SceneCommonItemBean> selectDeviceList = (ArrayList<SceneCommonItemBean>) arguments.getSerializable("DEVICE_SELECT_LIST");
                                for (SceneCommonItemBean item:selectDeviceList){
                                    if(item.getDeviceId()!=null&&item.getDeviceId().equals(deviceList.getDeviceId())){
                                        // Slot i matches filterList index i. A slot stays null
                                        // when the selection has no entry for that function id or
                                        // the entry's common value is null. Example: three
                                        // filtered functions with only the second one selected
                                        // give {null, bean, null}.
                                        DeviceTargetValueBean[] deviceTarget = new DeviceTargetValueBean[filterList.size()];
                                        for(int i = 0 ; i < filterList.size() ; i++){
                                            ProdcutModelBean.FunctionsBean functionsBean = filterList.get(i);
                                            HashMap<Integer, SceneCommonItemBean.FunctionBean> funIdMap = item.getFunIdMap();
                                            if(funIdMap.containsKey(functionsBean.getFunctionId())){
                                                SceneCommonItemBean.FunctionBean functionBean = funIdMap.get(functionsBean.getFunctionId());
                                                String functionKey = functionBean==null?null:functionBean.getCommonValue();
                                                if (functionKey!=null){
                                                    // Turns the stored common value into the value for
                                                    // this function of the product model.
                                                    String value = ProductModelFactory.getInstance().getValue(functionBean.getCommonValue(), functionsBean);
                                                    deviceTarget[i]=new DeviceTargetValueBean(functionKey,value,item.getDeviceId(),functionsBean.getFunctionId(),item.getConType());
                                                }
                                            }
                                        }
                                        // Written once for each matching selection, so when
                                        // several selections share the device id the last one's
                                        // array is kept.
                                        bundleData.putSerializable("DEVICE_TARGET_BEAN",deviceTarget);
                                    }
                                }
                            }
                        }
                        bundleData.putSerializable("Device_info", deviceList);
                        bundleData.putSerializable("DEVICE_FUNCATION_BEAN", filterList);
                        toggleFragment4(ArmingStateFragment.class.getName(), bundleData);
                    }
                }
            }
        });
    }

    private android.view.View getEmptyView() {
        // Empty-state view sized to fill the list, showing the no-device text with its add button
        // hidden.
        android.view.View view = View.inflate(mContext, R.layout.layout_list_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(R.string.no_device);

        Button button = view.findViewById(R.id.btn_add_advice);
        button.setVisibility(android.view.View.GONE);
        return view;
    }

    @Override
    public void getArmingConditionResult(List<GetSceneDeviceResultBean> results) {
        // Both indicators are finished, since this callback answers both the first load and pull
        // to refresh.
        binding.refreshArmingDevice.finishRefresh();
        binding.refreshArmingDevice.finishLoadMore();
        // Cleared before the results are checked, so a null or empty answer leaves an empty list
        // and the empty view.
        deviceList.clear();
        if (results != null && results.size() > 0) {

            // Collects, for each config-map key, the ids of the results that match it, each with a
            // leading space. Example: keys A and C with results A, B, C give " A C", in the key
            // order of the HashMap.
            if (deviceConfigMap != null && deviceConfigMap.size() > 0) {
                StringBuilder unEnableBuild = new StringBuilder();
                for (String deviceId : deviceConfigMap.keySet()) {
                    for (GetSceneDeviceResultBean result : results) {
                        if (deviceId.equals(result.getDeviceId())) {
                            unEnableBuild.append(" ").append(result.getDeviceId());
                        }
                    }
                }
                unEnableArmingDevice = unEnableBuild.toString();
            }
            // Set on the adapter before the list is filled and redrawn, so rows are drawn against
            // the current id string.
            operateDeviceListAdapter.setUnEnableArmingDevice(unEnableArmingDevice);
            deviceList.addAll(results);
        }
        // Needed because deviceList was changed in place; it also runs when the list was only
        // cleared.
        operateDeviceListAdapter.notifyDataSetChanged();
    }


    @Override
    public void getArmingCommandResult(List<GetSceneDeviceResultBean> results) {
        // Same steps as the condition result, applied to the command list.
        binding.refreshArmingDevice.finishRefresh();
        binding.refreshArmingDevice.finishLoadMore();
        deviceList.clear();
        if (results != null && results.size() > 0) {

            // Each key is compared with every result, so cost grows with keys times results.
            if (deviceConfigMap != null && deviceConfigMap.size() > 0) {
                StringBuilder unEnableBuild = new StringBuilder();
                for (String deviceId : deviceConfigMap.keySet()) {
                    for (GetSceneDeviceResultBean result : results) {
                        if (deviceId.equals(result.getDeviceId())) {
                            unEnableBuild.append(" ").append(result.getDeviceId());
                        }
                    }
                }
                unEnableArmingDevice = unEnableBuild.toString();
            }
            operateDeviceListAdapter.setUnEnableArmingDevice(unEnableArmingDevice);
            deviceList.addAll(results);
        }
        operateDeviceListAdapter.notifyDataSetChanged();
    }


}
