/*
 * Lists device class types with a single highlighted choice: selectItem stores a class id, and
 * each bind highlights the row whose addOneClassId matches it.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;

import java.util.List;

public class SelectDeviceTypeAdapter extends BaseQuickAdapter<GetDeviceTypeListResult.DeviceClassTypesBean, BaseViewHolder> {
    /**
     * Starts at 0, so no row is highlighted until selectItem is called, unless a class id is 0.
     */
    private int selectItem;

    public SelectDeviceTypeAdapter(List<GetDeviceTypeListResult.DeviceClassTypesBean> datas) {
        super(R.layout.item_select_device_type, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDeviceTypeListResult.DeviceClassTypesBean item) {
        TextView text = helper.getView(R.id.id_item_select_deviceType_tv);
        text.setText(item.getAddOneClassName() == null ? "" : item.getAddOneClassName());
        text.setSelected(selectItem == item.getAddOneClassId() ? true : false);
    }

    public void selectItem(int classId) {
        this.selectItem = classId;
        // Every row is redrawn, because the previously highlighted row must also lose its
        // highlight.
        notifyDataSetChanged();
    }
}
