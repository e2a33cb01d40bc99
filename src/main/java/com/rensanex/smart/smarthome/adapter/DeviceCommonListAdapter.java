/*
 * Binds devices into a caller-chosen, drag-capable layout, showing a checked or unchecked mark
 * from the common flag, the name, the room and the type icon loaded from the v2 image base. The
 * layout passed in must contain every view id looked up here.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

/**
 * Describe:设备列表适配器
 */
public class DeviceCommonListAdapter extends BaseItemDraggableAdapter<DeviceListInfoBean, BaseViewHolder> {

    public DeviceCommonListAdapter(int layoutResId, List<DeviceListInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListInfoBean item) {
        // A null entry is skipped, so the row keeps whatever the recycled view last showed.
        if (item == null) {
            return;
        }
        //选中图标
        ImageView selectIv = helper.getView(R.id.id_device_list_item_select_iv);
        // Both images are set explicitly because rows are recycled.
        if (item.getCommon()) {
            selectIv.setImageResource(R.mipmap.icon_choose_show);
        } else {
            selectIv.setImageResource(R.mipmap.icon_rb_nocheck);
        }
        //设备名称
        TextView tvDeviceName = helper.getView(R.id.id_device_list_tv_deviceName);
        tvDeviceName.setText(item.getDeviceName() == null ? "" : item.getDeviceName());
        //所在房间
        helper.setText(R.id.id_device_list_tv_room, item.getRoomName() != null ? item.getRoomName() : "");
        //设备类型icon
        ImageView ivDevice = helper.getView(R.id.id_device_list_iv_device);
        Glide.with(mContext).load(Http.img_url_v2 + item.getIcon()).error(R.color.color_EBEBEB).into(ivDevice);
    }
}
