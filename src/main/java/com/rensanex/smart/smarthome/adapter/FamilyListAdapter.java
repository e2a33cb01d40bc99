/*
 * Lists homes by name and shows a check mark only on the home whose isSelected flag equals 1.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;

import java.util.List;

public class FamilyListAdapter extends BaseQuickAdapter<HomeInfoBean, BaseViewHolder> {

    public FamilyListAdapter(List<HomeInfoBean> data) {
        super(R.layout.item_family_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfoBean item) {
        TextView tv_home_name = helper.getView(R.id.tv_home_name);
        ImageView iv_check = helper.getView(R.id.iv_check);
        tv_home_name.setText(item.getHomeName() == null ? "" : item.getHomeName());

        // Any value other than 1 hides the mark. INVISIBLE rather than GONE keeps the icon's
        // space, so names stay aligned across rows.
        if (item.getIsSelected() == 1) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.INVISIBLE);
        }
    }
}
