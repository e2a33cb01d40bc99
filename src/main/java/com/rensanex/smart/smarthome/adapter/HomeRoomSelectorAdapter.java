/*
 * Lists rooms to choose from in home management, showing each name with a checked or unchecked
 * background taken from the bean's selected flag.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;

import java.util.List;

/**
 * 家居管理选择房间
 */
public class HomeRoomSelectorAdapter extends BaseQuickAdapter<RoomInfoBean, BaseViewHolder> {

    public HomeRoomSelectorAdapter(List<RoomInfoBean> data) {
        super(R.layout.item_home_room, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final RoomInfoBean item) {
        helper.setText(R.id.tv_room_name, item.getRoomName() == null ? "" : item.getRoomName());
        // The selection lives on each bean, and this adapter does not enforce a single choice.
        // Callers toggle beans and refresh to update the marks.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.cb_room_select, R.mipmap.icon_choose_show);
        } else {
            helper.setBackgroundRes(R.id.cb_room_select, R.mipmap.icon_rb_nocheck);
        }
    }
}
