/*
 * Lists the areas of one level and marks the one whose id equals the id given at construction with
 * the select state and orange text. A tapped area's id and name go to the listener.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.AreaDetailsInfoBean;

import java.util.List;

/**
 * 核心功能：选择区域(某一级区域)
 */
public class ChooseAreaAdapter extends BaseQuickAdapter<AreaDetailsInfoBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life: tapping a row reports it but does not move the mark, so a new
     * adapter is needed to mark a different area. A null id marks no row.
     */
    private String selectedAreaId;
    private ChooseAreaListener listener;

    public ChooseAreaAdapter(String selectedAreaId, List<AreaDetailsInfoBean> data, ChooseAreaListener listener) {
        super(R.layout.item_choose_area, data);
        this.selectedAreaId = selectedAreaId;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaDetailsInfoBean item) {
        helper.setText(R.id.tv_name, item.getAreaName());
        helper.itemView.findViewById(R.id.iv_select).setSelected(item.getAreaId().equals(selectedAreaId));
        TextView tv = helper.itemView.findViewById(R.id.tv_name);
        // The colour is reset on every bind, so a recycled row that was selected returns to the
        // default colour.
        tv.setTextColor(ContextCompat.getColor(mContext, item.getAreaId().equals(selectedAreaId) ? R.color.color_FF850B : R.color.color_EBFFFFFF));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChooseArea(item.getAreaId(), item.getAreaName());
                }
            }
        });
    }

    public interface ChooseAreaListener {
        void onChooseArea(String areaId, String areaName);
    }
}
