/*
 * Shows a device name per row together with a check mark whose selected state depends on whether
 * the device's id is in a shared list of selected ids.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;

import java.util.ArrayList;
import java.util.List;

public class FamilyDevicesAdapter extends BaseQuickAdapter<GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean, BaseViewHolder> {
    /**
     * The caller's list reference is stored as is, so ids the caller adds or removes show up the
     * next time rows are rebound, for example after a notify call.
     */
    private final ArrayList<String> selectDevices;

    public FamilyDevicesAdapter(List<GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean> data, ArrayList<String> selectDevices) {
        super(R.layout.item_device_no_distrub, data);
        this.selectDevices = selectDevices;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsCenterSettingResult.UserDevicesBean.DeviceDetailsBean item) {
        TextView id_item_device_no_distrub_tv_device_name = helper.getView(R.id.id_item_device_no_distrub_tv_device_name);
        ImageView id_item_device_no_distrub_iv_check = helper.getView(R.id.id_item_device_no_distrub_iv_check);
        id_item_device_no_distrub_tv_device_name.setText(item.getDeviceName() == null ? "" : item.getDeviceName());
        // Selection is recomputed on every bind through a linear contains on the id list, so a
        // recycled holder never keeps an old row's check state.
        id_item_device_no_distrub_iv_check.setSelected(selectDevices.contains(item.getDeviceId()));
    }
}
