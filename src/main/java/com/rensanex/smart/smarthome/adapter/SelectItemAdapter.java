/*
 * Shows a list of value definitions with one highlighted choice. setSelectItem stores that choice
 * and redraws every row, and convert compares each row against it to pick the highlighted colour
 * and icon state.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;

import java.util.List;

/**
 * Single choice over value definitions, matched by reference, or by value when byValue is set.
 */
public class SelectItemAdapter extends BaseQuickAdapter<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean, BaseViewHolder> {
    private ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean selectItem;
    /**
     * Stays false when the two-argument constructor is used, so only the exact selected object is
     * highlighted.
     */
    private boolean byValue;

    public SelectItemAdapter(int layoutResId, List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> datas) {
        super(layoutResId, datas);
    }

    public SelectItemAdapter(int layoutResId, List<ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean> datas, boolean byValue) {
        super(layoutResId, datas);
        this.byValue = byValue;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean item) {
        TextView text = helper.getView(R.id.id_item_select_list_tv);
        ImageView icon = helper.getView(R.id.id_item_select_list_iv);
        // && binds tighter than ||, so a reference match always highlights. A value match counts
        // only with byValue set and a non-null selection, which lets an equal definition from
        // another list still show as chosen.
        if (item == selectItem || byValue && selectItem != null && item.getValue() == selectItem.getValue()) {
            text.setTextColor(mContext.getColor(R.color.color_FEB946));
            icon.setSelected(true);
        } else {
            text.setTextColor(mContext.getColor(R.color.color_3F4047));
            icon.setSelected(false);
        }
        text.setText(item.getDescription() == null ? "" : item.getDescription());
    }

    /**
     * Null clears the highlight on every row.
     */
    public void setSelectItem(ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean getSelectItem() {
        return selectItem;
    }
}
