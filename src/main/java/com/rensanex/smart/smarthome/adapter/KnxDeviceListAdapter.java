/*
 * Shows KNX devices by name in the shared KNX list row, with a check mark that reflects each
 * item's choose flag; no icon is loaded here.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.KnxDateBean;

import java.util.List;

public class KnxDeviceListAdapter extends BaseQuickAdapter<KnxDateBean, BaseViewHolder> {


    public KnxDeviceListAdapter(List<KnxDateBean> knxListBeanList) {
        super(R.layout.item_knx_list_layout, knxListBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnxDateBean item) {
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        tvDeviceName.setText(item.getDevName() == null ? "" : item.getDevName());
        ImageView cbSwitch = helper.getView(R.id.cb_switch);
        // INVISIBLE keeps the mark's space so names line up, and the icon view of the shared
        // layout is left as the layout defines it.
        if (item.isChoose())
            cbSwitch.setVisibility(View.VISIBLE);
        else
            cbSwitch.setVisibility(View.INVISIBLE);
    }
}
