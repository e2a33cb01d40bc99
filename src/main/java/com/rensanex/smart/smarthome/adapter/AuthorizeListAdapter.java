/*
 * Shows each authorization entry's client name, blank when null, and loads its icon with Glide
 * straight from the bean's value, without the server image base that the other adapters prepend. A
 * failed or absent icon leaves the view filled with the light grey error colour.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.AuthorizeBean;

import java.util.List;

/**
 * 授权列表
 */
public class AuthorizeListAdapter extends BaseQuickAdapter<AuthorizeBean, BaseViewHolder> {

    public AuthorizeListAdapter(List<AuthorizeBean> data) {
        super(R.layout.item_authorize_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorizeBean item) {
        helper.setText(R.id.tv_authorize_name, item.getClientName() == null ? "" : item.getClientName());
        ImageView ivAuthorizeIcon = helper.getView(R.id.iv_authorize_icon);
        Glide.with(mContext).load(item.getIcon()).error(R.color.color_EBEBEB).into(ivAuthorizeIcon);
    }
}
