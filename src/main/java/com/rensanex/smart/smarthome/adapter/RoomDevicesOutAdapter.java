/*
 * Shows the devices that are not yet in the room. Each row has the device name, its current room
 * name and an icon that Glide loads from Http.img_url plus the icon path. The add button is
 * registered as a child click for the owning screen to handle.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.RoomDeviceBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

/**
 * 房间外未添加设备列表
 */
public class RoomDevicesOutAdapter extends BaseQuickAdapter<RoomDeviceBean,BaseViewHolder> {

    public RoomDevicesOutAdapter(List<RoomDeviceBean> data) {
        super(R.layout.item_room_devices_out, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomDeviceBean item) {

        helper.addOnClickListener(R.id.iv_device_add);
        helper.setText(R.id.tv_device_name, item.getDeviceName() == null ? "" : item.getDeviceName());
        helper.setText(R.id.tv_device_room, item.getRoomName() == null ? "" : item.getRoomName());
        //设备icon
        ImageView iv = helper.getView(R.id.iv_device_icon);
        // A failed load shows the default user icon instead.
        Glide.with(mContext)
                .load(Http.img_url+item.getIcon())
                .error(R.mipmap.icon_default_user)
                .into(iv);

    }
}
