/*
 * Shows a column of plain string labels. At most one row is drawn as selected: the one whose
 * layout position equals the index given to setSelection. The selected row gets the highlight text
 * and background colors and a visible v_tab marker.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;

import java.util.List;

public class AddDeviceMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no position, so nothing is highlighted until setSelection is called.
     */
    private int index = -1;

    public AddDeviceMenuAdapter(List<String> data) {
        super(R.layout.item_add_device_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item == null)
            return;

        boolean selected = false;
        if (helper.getLayoutPosition() == index) {
            selected = true;
        }


        helper.setText(R.id.tv_class_name, "" + item);
        TextView tvClassName = helper.getView(R.id.tv_class_name);
        LinearLayout linearLayout = helper.getView(R.id.linearLayout);
        if (selected) {
            tvClassName.setTextColor(Color.parseColor("#F8A408"));
            linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            tvClassName.setTextColor(Color.parseColor("#333333"));
            linearLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }
        helper.setVisible(R.id.v_tab, selected);
    }

    public void setSelection(int pos) {
        this.index = pos;
        // Rebinds every row so the previously selected one loses its highlight as well.
        notifyDataSetChanged();
    }
}
