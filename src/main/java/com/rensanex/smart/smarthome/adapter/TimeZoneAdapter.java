/*
 * Lists time zone strings and shows a selection mark on the row whose adapter position equals
 * selectedPosi.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;

import java.util.List;

public class TimeZoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no position, so no row is marked at first. The setter only stores the value, and
     * marks change as rows are rebound.
     */
    private int selectedPosi = -1;

    public TimeZoneAdapter(List<String> data) {
        super(R.layout.item_time_zone, data);
    }

    public void setSelectedPosi(int selectedPosi) {
        this.selectedPosi = selectedPosi;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_time_zone, item)
                .setVisible(R.id.iv_select, helper.getAdapterPosition() == selectedPosi);
    }
}
