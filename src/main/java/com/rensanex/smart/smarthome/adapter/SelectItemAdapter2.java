/*
 * Shows plain strings with one highlighted choice, matched by equals against the stored selection.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;

import java.util.List;

public class SelectItemAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private String selectItem;

    public SelectItemAdapter2(int layoutResId, List<String> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView text = helper.getView(R.id.id_item_select_list_tv);
        ImageView icon = helper.getView(R.id.id_item_select_list_iv);

        System.out.println("=========dddd=======" + selectItem);
        // A null selection highlights nothing, because equals(null) is false.
        if (item.equals(selectItem)) {
            text.setTextColor(mContext.getColor(R.color.color_FEB946));
            icon.setSelected(true);
        } else {
            text.setTextColor(mContext.getColor(R.color.color_3F4047));
            icon.setSelected(false);
        }
        text.setText(item);
    }

    public void setSelectItem(String selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    /**
     * getItem returns null for a position outside the data, which clears the highlight instead of
     * throwing.
     */
    public void setSelectItem(int position) {
        this.selectItem = getItem(position);
        notifyDataSetChanged();
    }
}
