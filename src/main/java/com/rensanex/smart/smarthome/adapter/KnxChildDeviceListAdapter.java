/*
 * Shows KNX child devices in the shared KNX list row with a name, an icon and a check mark that
 * reflects each item's choose flag.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class KnxChildDeviceListAdapter extends BaseQuickAdapter<KnxChildListBean, BaseViewHolder> {


    public KnxChildDeviceListAdapter(List<KnxChildListBean> knxListBeanList) {
        super(R.layout.item_knx_list_layout, knxListBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnxChildListBean item) {
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        tvDeviceName.setText(item.getDeviceName() == null ? "" : item.getDeviceName());

        ImageView cbSwitch = helper.getView(R.id.cb_switch);
        ImageView ivDevice = helper.getView(R.id.iv_device);
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not a row
        // is chosen; the mark only changes when the row is bound again after isChoose changes.
        if (item.isChoose())
            cbSwitch.setVisibility(View.VISIBLE);
        else
            cbSwitch.setVisibility(View.INVISIBLE);

        // The icon name is appended to the shared image base address, and failures show the error
        // drawable.
        Glide.with(mContext).load(Http.img_url + item.getIcon()).error(R.mipmap.error).into(ivDevice);

    }
}
