/*
 * Shows gateway devices with their name and an icon loaded from the server image base URL.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GatewayBasicBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class GatewayQRScanAdapter extends BaseQuickAdapter<GatewayBasicBean, BaseViewHolder> {
    public GatewayQRScanAdapter(List<GatewayBasicBean> data) {
        super(R.layout.item_knx_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatewayBasicBean item) {
        helper.setText(R.id.tv_device_name, item.getDeviceName() == null ? "" : item.getDeviceName());

        ImageView iv_device = helper.getView(R.id.iv_device);
        // The icon URL is Http.img_url followed by the bean's icon value. If loading fails, the
        // view shows the error mipmap.
        Glide.with(mContext).load(Http.img_url + item.getIcon()).error(R.mipmap.error).into(iv_device);

    }
}
