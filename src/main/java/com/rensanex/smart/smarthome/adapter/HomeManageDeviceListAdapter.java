/*
 * Lists the devices of one group in home management with their name and room. An adapter-wide edit
 * flag controls the trailing edit icon's visibility and image.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceGroupClassBean;

import java.util.List;

/**
 * 家居管理设备
 */
public class HomeManageDeviceListAdapter extends BaseQuickAdapter<DeviceGroupClassBean.DeviceDetailList, BaseViewHolder> {

    private boolean isEditMode;

    public HomeManageDeviceListAdapter(List<DeviceGroupClassBean.DeviceDetailList> data) {
        super(R.layout.item_home_device_list, data);
    }


    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Takes effect only for rows bound after the change, so callers must refresh the list.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceGroupClassBean.DeviceDetailList item) {
        // setGone ties the icon's visibility to isEditMode, so the icon shows only while editing.
        // The image is still chosen for each state below.
        helper.setGone(R.id.iv_edit, isEditMode);
        if (isEditMode) {
            helper.setImageResource(R.id.iv_edit, R.mipmap.ic_menu_gray);
        } else {
            helper.setImageResource(R.id.iv_edit, R.mipmap.icon_go);
        }
        // Null names and rooms show as empty text instead of "null".
        helper.setText(R.id.tv_device_name, item.getDeviceName() == null ? "" : item.getDeviceName());
        helper.setText(R.id.tv_device_room, item.getRoomName() != null ? item.getRoomName() : "");
    }
}
