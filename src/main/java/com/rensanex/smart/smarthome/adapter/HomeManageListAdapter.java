/*
 * Lists homes for management with each home's name and a room and device summary built from counts
 * on the bean.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;

import java.util.List;

/**
 * 家居列表 Adapter
 */
public class HomeManageListAdapter extends BaseQuickAdapter<HomeInfoBean, BaseViewHolder> {

    public HomeManageListAdapter(List<HomeInfoBean> data) {
        super(R.layout.item_home_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final HomeInfoBean item) {
        helper.setText(R.id.tv_name, item.getHomeName() == null ? "" : item.getHomeName());
        // For example, 2 rooms and 5 devices give "2", the room suffix, "|", "5" and the device
        // suffix in one string.
        helper.setText(R.id.tv_room_device, item.getRoomNum() + mContext.getString(R.string.home_manage_room_count) + "|" + item.getDeviceNum() + mContext.getString(R.string.home_manage_device_count));
    }
}
