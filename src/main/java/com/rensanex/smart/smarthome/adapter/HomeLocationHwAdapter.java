/*
 * Shows geocoder results as a pickable list. Each row shows a place line built from city, county
 * and town, the formatted address below it, and a mark on the single row whose position matches
 * the one given to setSelectPosition.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GeocoderRootBean;

import java.util.List;

/**
 * @ClassName HomeLocationHwAdapter
 * @Desc 地址解析结果适配器
 */
public class HomeLocationHwAdapter extends BaseQuickAdapter<GeocoderRootBean.Result, BaseViewHolder> {

    /**
     * Compared with getAdapterPosition in convert. The default 0 marks the first position until
     * the caller sets another one.
     */
    private int selectPosition;


    /**
     * Only stores the position. Rows that are already bound keep their old mark until they are
     * bound again.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public HomeLocationHwAdapter(List<GeocoderRootBean.Result> data) {
        super(R.layout.item_home_location, data);
    }


    /**
     * The place line joins the three parts with no separator, so "A", "B" and "C" give "ABC". A
     * null part shows up as the text "null" through string concatenation.
     */
    @Override
    protected void convert(BaseViewHolder helper, GeocoderRootBean.Result item) {
        //地点
        helper.setText(R.id.tv_place, item.getAddressComponent().getCity() + item.getAddressComponent().getCounty() + item.getAddressComponent().getTown());
        //详细地址
        helper.setText(R.id.tv_address, item.getFormatted_address());
        //显示选中Icon
        helper.setVisible(R.id.iv_address_select, helper.getAdapterPosition() == selectPosition);
    }
}
