/*
 * Lists class or room entries by name and tints the text of entries whose bean reports itself as
 * selected. The selection lives in the beans, not in the adapter.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeBean;

import java.util.List;

public class DeviceClassMenuAdapter extends BaseQuickAdapter<DeviceClassTypeBean, BaseViewHolder> {
    public DeviceClassMenuAdapter(List<DeviceClassTypeBean> data) {
        super(R.layout.item_device_class_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceClassTypeBean item) {

        TextView textView = helper.getView(R.id.tv_class_name);

        String classIeName = item.getAddOneClassName();
        // TextUtils.isEmpty treats null and "" alike, so an empty class name falls back to the
        // room name: "" and Kitchen shows Kitchen. If both are null, the text is blank.
        if (TextUtils.isEmpty(classIeName)) {
            classIeName = item.getRoomName();

        }
        textView.setText(classIeName == null ? "" : classIeName);

        if (item.isSelected()) {
            textView.setTextColor(mContext.getColor(R.color.color_FEB946));
        } else {
            textView.setTextColor(mContext.getColor(R.color.color_666666));
        }
    }


}
