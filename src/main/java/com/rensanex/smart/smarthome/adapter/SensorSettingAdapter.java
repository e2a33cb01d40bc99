/*
 * Binds a sectioned list of sensor devices to RecyclerView rows through the
 * BaseSectionQuickAdapter library. Header sections show a type label through convertHead. Each
 * device row gets its icon, name, room, value with unit and a selection checkbox through convert.
 * The row background and divider are chosen from the device's count and top/bottom flags, so
 * consecutive rows in a group draw as one rounded card. Taps on the checkbox image go to whatever
 * child-click listener the owner registers on the adapter.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SensorConfigBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class SensorSettingAdapter extends BaseSectionQuickAdapter<SensorConfigBean.SensorDeviceSection, BaseViewHolder> {

    /**
     * The row layout comes first and the header layout second; swapping them would draw headers
     * with the device-row layout.
     */
    public SensorSettingAdapter(List<SensorConfigBean.SensorDeviceSection> data) {
        super(R.layout.item_sensor_setting_list, R.layout.item_sensor_setting_head,data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SensorConfigBean.SensorDeviceSection item) {
        helper.setText(R.id.tv_sensor_type, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SensorConfigBean.SensorDeviceSection section) {
        helper.addOnClickListener(R.id.iv_state);
        SensorConfigBean.SensorDevice t = section.t;

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The icon path is appended to Http.img_url_v2; if loading fails, the flat color resource
        // is shown instead.
        Glide.with(mContext)
                .load(Http.img_url_v2+t.getDeviceIcon())
                .error(R.color.color_EBEBEB)
                .into(ivIcon);
        helper.setText(R.id.tv_name, t.getDeviceName());
        helper.setText(R.id.tv_room, t.getRoomName());
        // Value and unit are joined with no separator, so "23" and "°C" show as "23°C".
        helper.setText(R.id.tv_value, t.getValue() + t.getUnit());
        // Only isSelected equal to 1 shows the checked icon; any other value shows unchecked.
        helper.setImageResource(R.id.iv_state, t.getIsSelected() == 1 ? R.mipmap.icon_checbox_selected : R.mipmap.icon_checkbox_unslect);

        // A device count of 1 wins over the top/bottom flags and gives a fully rounded row with no
        // divider. Otherwise a top row is rounded at the top with a divider, a bottom row is
        // rounded at the bottom without one, and middle rows are plain white with a divider.
        if (t.getDeviceCount() == 1) {
            helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_12);
            helper.setVisible(R.id.v_line, false);
        } else if (t.isTop()) {
            helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_top_half_12);
            helper.setVisible(R.id.v_line, true);
        } else if (t.isBottom()) {
            helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_bottom_half_12);
            helper.setVisible(R.id.v_line, false);
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
            helper.setVisible(R.id.v_line, true);
        }

    }
}
