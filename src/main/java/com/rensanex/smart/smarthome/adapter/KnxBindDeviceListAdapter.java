/*
 * Shows bound devices in the shared KNX list row, setting only the device name and an icon loaded
 * from the image base address followed by the item's icon name.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class KnxBindDeviceListAdapter extends BaseQuickAdapter<BindDeviceBean, BaseViewHolder> {


    public KnxBindDeviceListAdapter(List<BindDeviceBean> knxListBeanList) {
        super(R.layout.item_knx_list_layout, knxListBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindDeviceBean item) {
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        tvDeviceName.setText(item.getDeviceName() == null ? "" : item.getDeviceName());

        ImageView ivDevice = helper.getView(R.id.iv_device);
        // A failed icon load shows the error drawable; this adapter never sets the check-mark view
        // of the shared layout.
        Glide.with(mContext).load(Http.img_url + item.getIcon()).error(R.mipmap.error).into(ivDevice);

    }
}
