/*
 * Renders a three-level expandable list: type 2 items are gateway headers, type 0 items are rooms
 * that expand or collapse, and type 1 items are the devices under a room. convert casts each item
 * by its view type, so an item's getItemType must match its class: Rooms for 0,
 * GateWayConfigDeviceBean for 1 and GateWayConfigBean for 2. Tapping a room row calls the base
 * adapter's expand or collapse, and the arrow and divider lines are redrawn from isExpanded each
 * time the room is bound.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GateWayConfigBean;
import com.rensanex.smart.smarthome.bean.GateWayConfigDeviceBean;

import java.util.List;

public class KnxConfigContractAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    public KnxConfigContractAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each type constant is mapped to its own layout, and items must report one of these three
        // types.
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
        addItemType(TYPE_LEVEL_2, R.layout.item_expandable_header);

    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final GateWayConfigBean.Rooms lv0 = (GateWayConfigBean.Rooms) item;
                helper.setText(R.id.roomName, lv0.getRoomName() == null ? "" : lv0.getRoomName());
                helper.setText(R.id.floor, lv0.getAreaName() != null ? lv0.getAreaName() : "");
                // Expanded rooms show the down arrow and line2, collapsed rooms show the right
                // arrow and line1, so exactly one divider line is visible.
                if (lv0.isExpanded()) {
                    Glide.with(mContext).load(R.mipmap.knx_config_down).into((ImageView) helper.getView(R.id.iv_indicator));
                    helper.setVisible(R.id.line2, true);
                    helper.setVisible(R.id.line1, false);
                } else {
                    helper.setVisible(R.id.line2, false);
                    helper.setVisible(R.id.line1, true);
                    Glide.with(mContext).load(R.mipmap.knx_config_right).into((ImageView) helper.getView(R.id.iv_indicator));
                }


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens rather than at bind time,
                        // because expanding or collapsing other rooms shifts this row's adapter
                        // position.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                GateWayConfigDeviceBean lv1 = (GateWayConfigDeviceBean) item;
                helper.setText(R.id.deviceName, lv1.getDeviceName() != null ? lv1.getDeviceName() : "");
                break;
            case TYPE_LEVEL_2:
                GateWayConfigBean lv2 = (GateWayConfigBean) item;
                // The header row shows the gateway's device id in the gateway name field, or an
                // empty string when the id is null.
                helper.setText(R.id.tv_gateWayName, lv2.getDeviceId() != null ? lv2.getDeviceId() : "");
                break;
        }
    }
}
