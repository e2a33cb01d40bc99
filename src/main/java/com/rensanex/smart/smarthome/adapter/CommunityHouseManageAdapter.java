/*
 * Inflates item_community_house_manage for each element of an untyped list and binds nothing, so
 * each row shows only the layout's static content.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;

import java.util.List;

public class CommunityHouseManageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public CommunityHouseManageAdapter(List<Object> data) {
        super(R.layout.item_community_house_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
