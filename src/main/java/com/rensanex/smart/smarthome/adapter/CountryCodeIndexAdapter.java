/*
 * Shows each string of the list, such as an A to Z index letter, as a row's text. The selected
 * index is stored through setSelected, and convert puts only the item's text into the row.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;

import java.util.List;

/**
 * 功能：国家地区码 A-Z 分类
 */
public class CountryCodeIndexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selected; //选择的条目index

    public CountryCodeIndexAdapter(List<String> data) {
        super(R.layout.item_country_code_index, data);
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        tvIndex.setText(item);
    }
}
