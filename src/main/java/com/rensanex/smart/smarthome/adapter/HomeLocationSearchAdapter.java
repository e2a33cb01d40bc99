/*
 * Lists place search results by name only, reusing a location row layout whose selection icon is
 * hidden on every row.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SearchPoisBean;

import java.util.List;

/**
 * @ClassName HomeLocationSearchAdapter
 * @Desc 地点搜索结果适配器
 */
public class HomeLocationSearchAdapter extends BaseQuickAdapter<SearchPoisBean, BaseViewHolder> {

    public HomeLocationSearchAdapter(List<SearchPoisBean> data) {
        super(R.layout.item_home_search_location, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchPoisBean item) {
        //地点
        helper.setText(R.id.tv_place, item.getName());
        // Hidden on each bind, so a search row never shows a selected mark, whatever the layout's
        // default visibility is.
        helper.setVisible(R.id.iv_address_select,false);
    }
}
