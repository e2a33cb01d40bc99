/*
 * Shows gateway rooms offered for sync in the same row layout as devices, with a checkbox that is
 * locked and greyed for loaded rooms. Taps on unloaded rooms are forwarded to the item-click
 * listener.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GatewaySyncBean;

import java.util.List;

public class GatewaySyncRoomAdapter extends BaseQuickAdapter<GatewaySyncBean.RoomsSync, BaseViewHolder> {

    public GatewaySyncRoomAdapter(List<GatewaySyncBean.RoomsSync> data) {
        super(R.layout.item_sync_secend, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GatewaySyncBean.RoomsSync item) {
        helper.setText(R.id.tv_sync_name, item.getRoomName() == null ? "" : item.getRoomName());
        // The description is cleared explicitly because rooms have no subtitle, and a recycled
        // holder could still hold one from another row.
        helper.setText(R.id.tv_sync_desc, "");
        CheckBox cb_select = helper.getView(R.id.cb_select);
        cb_select.setChecked(item.isSelected());

        // Only loaded 1 disables the checkbox.
        if (item.getLoaded() != 1) {
            cb_select.setEnabled(true);
        } else {
            cb_select.setEnabled(false);
        }

        if (item.getLoaded() == 1) {
            // The greyed name matches the disabled checkbox.
            helper.setTextColor(R.id.tv_sync_name, mContext.getColor(R.color.color_999999));
        } else {
            helper.setTextColor(R.id.tv_sync_name, mContext.getColor(R.color.color_333333));
        }

        // The tap is forwarded only when loaded is 0. The listener then receives the current
        // adapter position of this row.
        cb_select.setOnClickListener(view -> {
            if (getOnItemClickListener() != null && item.getLoaded() == 0) {
                getOnItemClickListener().onItemClick(this, helper.itemView, helper.getAdapterPosition());
            }
        });
    }
}
