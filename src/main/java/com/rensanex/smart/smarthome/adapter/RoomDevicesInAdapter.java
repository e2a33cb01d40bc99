/*
 * Shows the devices already in a room, one row per RoomDeviceBean with its name and a remove
 * button. Taps on that button are registered as child clicks, so the owning screen handles them
 * through the adapter's item-child click listener.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.RoomDeviceBean;

import java.util.List;

/**
 * 房间内已添加设备列表
 */
public class RoomDevicesInAdapter extends BaseQuickAdapter<RoomDeviceBean,BaseViewHolder> {

    public RoomDevicesInAdapter(List<RoomDeviceBean> data) {
        super(R.layout.item_room_devices_in, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomDeviceBean item) {

        helper.addOnClickListener(R.id.iv_device_subtraction);
        helper.setText(R.id.tv_device_name, item.getDeviceName() == null ? "" : item.getDeviceName());


    }
}
