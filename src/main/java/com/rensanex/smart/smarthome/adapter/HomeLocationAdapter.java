/*
 * Lists map search results (PoiItem), each with a title and an address joined from province, city,
 * area name and snippet. One row is marked as chosen through a position index held in the adapter.
 */
package com.rensanex.smart.smarthome.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;

import java.util.List;

/**
 * 家居管理 地图Adapter
 */
public class HomeLocationAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    //选中的item
    private int selectedPosi = -1;

    public HomeLocationAdapter(List<PoiItem> data) {
        super(R.layout.item_home_location, data);
    }

    /**
     * Only stores the index; the caller must refresh the list for the mark to move. The start
     * value -1 matches no row.
     */
    public void setSelectedPosi(int posi) {
        selectedPosi = posi;
    }


    @Override
    protected void convert(BaseViewHolder helper, final PoiItem item) {
        helper.setText(R.id.tv_place, item.getTitle() == null ? "" : item.getTitle());
        // The parts are joined with no separators, and a null part prints as "null".
        helper.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
        helper.setVisible(R.id.iv_address_select, helper.getAdapterPosition() == selectedPosi);
    }
}
