/*
 * Shows one sensor per row: its icon, loaded with Glide from the v2 image base with a light grey
 * fallback, and its value as the row text.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SensorModelBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

/**
 * 设备传感器列表
 */
public class DeviceListSensorAdapter extends BaseQuickAdapter<SensorModelBean, BaseViewHolder> {
    public DeviceListSensorAdapter(List<SensorModelBean> data) {
        super(R.layout.item_device_list_sensor, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SensorModelBean item) {
        ImageView ivSensor = holder.getView(R.id.iv_sensor);
        // The icon is treated as a path under the v2 base, unlike AuthorizeListAdapter, which
        // loads its bean's value as given.
        Glide.with(mContext).load(Http.img_url_v2 + item.getIcon()).error(R.color.color_EBEBEB).into(ivSensor);
        holder.setText(R.id.tv_value, item.getValue());
    }
}
