/*
 * Lists homes by name and shows the authorized-state label only for homes whose auth flag is true;
 * a tap on that label reaches the host through the adapter's item-child click listener.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;

import java.util.List;

/**
 * 授权家庭列表
 */
public class AuthorizeHomeListAdapter extends BaseQuickAdapter<HomeInfoBean, BaseViewHolder> {

    public AuthorizeHomeListAdapter(List<HomeInfoBean> data) {
        super(R.layout.item_authorize_home_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfoBean item) {
        helper.setText(R.id.tv_authorize_home_name, item.getHomeName());
        helper.setGone(R.id.tv_state_authorized, item.isAuth());
        helper.addOnClickListener(R.id.tv_state_authorized);
    }
}
