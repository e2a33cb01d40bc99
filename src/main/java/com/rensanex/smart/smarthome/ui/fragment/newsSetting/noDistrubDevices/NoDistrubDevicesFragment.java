/*
 * Lets the user choose whether do-not-disturb covers all devices or only chosen ones, then posts
 * that choice on EventBus and leaves the screen. initView wires the device list and restores the
 * earlier mode and selection from the arguments. initData asks the presenter for the user's
 * devices, which arrive in getNewsCenterSettingResult and are appended to the datas list the
 * adapter renders. deviceSelect is the state shared by the two marks, row taps and the back
 * button. The back button reads the adapter's selection, posts it with the mode and pops this
 * fragment off the back stack.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.noDistrubDevices;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectFamilyAdapter;
import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.databinding.FragmentNoDistrubDevicesBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnDeviceSelectListener;
import com.rensanex.smart.smarthome.mvp.BaseFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.newsCenterSetting.NewsCenterSettingContract;
import com.rensanex.smart.smarthome.ui.activity.newsCenterSetting.NewsCenterSettingPresenter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备勿扰设置
 */
public class NoDistrubDevicesFragment extends BaseFragment<NewsCenterSettingContract.View, NewsCenterSettingPresenter, FragmentNoDistrubDevicesBinding>
        implements NewsCenterSettingContract.View {
    @BindView(R.id.id_no_distrub_devices_rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.id_no_distrub_devices_iv_partDevices)
    ImageView ivPartDevices;
    @BindView(R.id.id_no_distrub_devices_iv_allDevices)
    ImageView ivAllDevices;
    @BindView(R.id.id_no_distrub_devices_iv_down)
    ImageView ivDown;
    /**
     * This one list instance is handed to the adapter and only ever filled in place, so addAll
     * plus notifyDataSetChanged is enough to show new devices.
     */
    private ArrayList<GetNewsCenterSettingResult.UserDevicesBean> datas;
    private SelectFamilyAdapter selectDeviceAdapter;
    /**
     * Stays 0 when no arguments arrive, because Bundle.getInt returns 0 for a missing key.
     */
    private int deviceSelect;//0 为全部设备，1为部分设备

    @Override
    protected void initView(View view) {
        rvDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        datas = new ArrayList<>();
        // The adapter is built over datas itself rather than a copy.
        selectDeviceAdapter = new SelectFamilyAdapter(datas, new OnDeviceSelectListener() {
            // Only toggle == true switches the marks and deviceSelect to partial; a false toggle
            // leaves whichever mark is showing.
            @Override
            public void onClickDeviceItem(boolean toggle) {
                //多选事件回掉
                if (toggle) {
                    //部分设备
                    deviceSelect = 1;
                    ivAllDevices.setVisibility(View.INVISIBLE);
                    ivPartDevices.setVisibility(View.VISIBLE);
                }
            }
        });
        rvDevices.setAdapter(selectDeviceAdapter);
        // Tapping a row selects it, shows the partial-devices mark and switches deviceSelect to
        // partial mode.
        selectDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                //部分设备
                deviceSelect = 1;
                // The position indexes datas because that is the list the adapter displays.
                selectDeviceAdapter.selectItem(datas.get(postion));
                ivAllDevices.setVisibility(View.INVISIBLE);
                ivPartDevices.setVisibility(View.VISIBLE);
            }
        });
        // Restores the mode and the earlier device id list passed in by whoever opened this
        // screen.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> devices = null;
            deviceSelect = bundle.getInt("DEVICE_SELECT");
            devices = bundle.getStringArrayList("DEVICE_SELECT_LIST");
            // The saved list is applied only in partial mode; in all-devices mode it is ignored,
            // because every device is selected on back anyway.
            if (deviceSelect == 1) {
                //部分家庭选择时，需要展示
                selectDeviceAdapter.setSelectDevices(devices);
            }
        }
        // Only one mark is made visible here; the other keeps whatever visibility the layout gives
        // it.
        if (deviceSelect == 0) {
            ivAllDevices.setVisibility(View.VISIBLE);

        } else {
            ivPartDevices.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The cast requires the host activity to be an MVPBaseActivity; the device list comes back
        // through getNewsCenterSettingResult.
        mPresenter.getNewsCenterSetting((MVPBaseActivity) getActivity());
    }

    @OnClick({R.id.id_no_distrub_devices_allDevices, R.id.id_no_distrub_devices_iv_down, R.id.id_no_distrub_devices_partDevices, R.id.id_no_distrub_devices_iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_no_distrub_devices_iv_back:
                //返回

                ArrayList<String> devices = null;
                // In all-devices mode the selection is rebuilt from every device loaded so far
                // before it is read back, so any partial picks are overwritten.
                if (deviceSelect == 0) {
                    //全部设备，返回全部设备
                    selectDeviceAdapter.selectAll(datas);
                    devices = selectDeviceAdapter.getSelectDevices();
                } else {
                    //判断选择部分设备时，设备是否为空，空给出提示
                    devices = selectDeviceAdapter.getSelectDevices();
                    // A partial choice with no device picked, null or empty, shows a toast and
                    // stays on screen without posting anything.
                    if (devices == null || devices.size() == 0) {
                        ToastUtils.show(R.string.device_is_not_empty);
                        return;
                    }
                }
                // The code passed to the constructor is what listeners use to recognise this
                // event; arg1 carries the mode and arg4 the device id list.
                EventBean bean = new EventBean(8192);
                bean.setArg1(deviceSelect);
                bean.setArg4(devices);
                EventBus.getDefault().post(bean);
                // Leaves the screen only after the result has been posted.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.id_no_distrub_devices_allDevices:
                //全部设备
                deviceSelect = 0;
                ivAllDevices.setVisibility(View.VISIBLE);
                ivPartDevices.setVisibility(View.INVISIBLE);
                break;
            case R.id.id_no_distrub_devices_partDevices:
                //部分设备
                deviceSelect = 1;
                ivAllDevices.setVisibility(View.INVISIBLE);
                ivPartDevices.setVisibility(View.VISIBLE);
                break;
            case R.id.id_no_distrub_devices_iv_down:
                //展开
                boolean selected = !ivDown.isSelected();
                rvDevices.setVisibility(selected ? View.VISIBLE : View.GONE);
                ivDown.setSelected(selected);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_distrub_devices;
    }


    @Override
    public void getNewsCenterSettingResult(GetNewsCenterSettingResult result) {
        if (result != null) {
            List<GetNewsCenterSettingResult.UserDevicesBean> userDevices = result.getUserDevices();
            if (userDevices != null && userDevices.size() > 0) {
                // Devices are appended, not replaced, so each result adds to what is already
                // listed; a null or empty list changes nothing.
                datas.addAll(userDevices);
                selectDeviceAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void updateNewsCenterSettingSuccess() {

    }
}
