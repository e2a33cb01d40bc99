/*
 * Binds the rows of the family switcher popup. Each row shows a home name and a check mark driven
 * by the isSelected flag on the bean, so changing the selection means updating beans and
 * refreshing the list.
 */
package com.rensanex.smart.smarthome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;

import java.util.List;

/**
 * 切换家庭 Adapter
 */
public class HomeListPopupAdapter extends BaseQuickAdapter<HomeInfoBean, BaseViewHolder> {

    /**
     * The context argument is not stored; every row uses the fixed popup layout.
     */
    public HomeListPopupAdapter(List<HomeInfoBean> data, Context context) {
        super(R.layout.item_home_list_popup_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final HomeInfoBean item) {
        TextView tvHomeName = helper.getView(R.id.tv_home_name);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        tvHomeName.setText(item.getHomeName() == null ? "" : item.getHomeName());
        // Only the value 1 counts as selected. INVISIBLE keeps the mark's space in the row, unlike
        // GONE.
        if (item.getIsSelected() == 1) {
            ivCheck.setVisibility(View.VISIBLE);

        } else {
            ivCheck.setVisibility(View.INVISIBLE);
        }
    }
}
