/*
 * Binds KNX config list items to their own row layout, setting only the device name and showing an
 * empty string when it is null; no click handling is attached here.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.KnxListBean;

import java.util.List;

public class KnxListAdapter extends BaseQuickAdapter<KnxListBean, BaseViewHolder> {


    public KnxListAdapter(List<KnxListBean> knxListBeanList) {
        super(R.layout.item_knx_config_list_layout, knxListBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnxListBean item) {
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        tvDeviceName.setText(item.getDeviceName() == null ? "" : item.getDeviceName());
    }
}
