/*
 * Lists the area levels needed to bind a house, each with its type name and the name chosen so
 * far, and reports taps so the host can open a chooser for that level.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.BindHouseAreaItemBean;

import java.util.List;

public class BindHouseAdapter extends BaseQuickAdapter<BindHouseAreaItemBean, BaseViewHolder> {
    /**
     * This only shows or hides the arrow; taps are still reported when editing is off.
     */
    private boolean canEdit;
    private BindHouseAdapter.OnItemClickListener listener;

    public BindHouseAdapter(List<BindHouseAreaItemBean> data, boolean canEdit) {
        super(R.layout.item_bind_house, data);
        this.canEdit = canEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindHouseAreaItemBean item) {
        helper.setText(R.id.tv_name, item.getAreaTypeName());
        helper.setText(R.id.tv_choose_area, TextUtils.isEmpty(item.getSelectedName()) ? "" : item.getSelectedName());
        helper.getView(R.id.iv_arrow).setVisibility(canEdit ? View.VISIBLE : View.GONE);
        // A new click handler is set on every bind, replacing the one from the row's previous
        // item, so it always reports the current item. The listener field is read at tap time, so
        // setting it after the list is shown still works, and the position is the absolute adapter
        // position at the moment of the tap.
        helper.itemView.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() { //点击"选择"
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(helper.getAbsoluteAdapterPosition(), item.getAreaTypeName(), item.getAreaTypeLevel());
                }
            }
        });
    }

    public void setOnItemClickListener(BindHouseAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String areaTypeName, int areaTypeLevel);
    }
}
