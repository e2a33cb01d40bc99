/*
 * Shows gateway devices offered for sync, each with a name, a room and a checkbox. Items already
 * loaded are greyed and locked. For unloaded items, checkbox taps are forwarded to the adapter's
 * item-click listener so the caller can update the selection.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GatewaySyncBean;

import java.util.List;

public class GatewaySyncDeviceAdapter extends BaseQuickAdapter<GatewaySyncBean.DevicesSync, BaseViewHolder> {

    public GatewaySyncDeviceAdapter(List<GatewaySyncBean.DevicesSync> data) {
        super(R.layout.item_sync_secend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatewaySyncBean.DevicesSync item) {
        helper.setText(R.id.tv_sync_name, item.getDeviceName() == null ? "" : item.getDeviceName());
        helper.setText(R.id.tv_sync_desc, item.getRoomName() == null ? "" : item.getRoomName());
        CheckBox cb_select = helper.getView(R.id.cb_select);
        // The checked state comes from the bean, so the caller must update isSelected and rebind
        // for the change to persist across recycling.
        cb_select.setChecked(item.isSelected());

        // Loaded 1 disables the box, and any other value enables it.
        if (item.getLoaded() != 1) {
            cb_select.setEnabled(true);
        } else {
            cb_select.setEnabled(false);
        }

        if (item.getLoaded() == 1) {
            // Grey text marks loaded items, and dark text marks the rest.
            helper.setTextColor(R.id.tv_sync_name, mContext.getColor(R.color.color_999999));
        } else {
            helper.setTextColor(R.id.tv_sync_name, mContext.getColor(R.color.color_333333));
        }

        // The tap is forwarded only when loaded is exactly 0. The position is read when the tap
        // happens, so it reflects moves made since binding.
        cb_select.setOnClickListener(view -> {
            if (getOnItemClickListener() != null && item.getLoaded() == 0) {
                getOnItemClickListener().onItemClick(this, helper.itemView, helper.getAdapterPosition());
            }
        });
    }
}
