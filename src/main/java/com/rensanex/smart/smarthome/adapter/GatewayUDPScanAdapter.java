/*
 * Shows devices found by UDP scanning, reusing the gateway list item layout.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpScanDeviceBean;

import java.util.List;

public class GatewayUDPScanAdapter extends BaseQuickAdapter<UdpScanDeviceBean, BaseViewHolder> {
    public GatewayUDPScanAdapter(List<UdpScanDeviceBean> data) {
        super(R.layout.item_knx_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UdpScanDeviceBean item) {
        // Only the name is bound. A null name becomes empty text so a reused row is overwritten.
        helper.setText(R.id.tv_device_name, item.getDeviceName() == null ? "" : item.getDeviceName());

        ImageView iv_device = helper.getView(R.id.iv_device);
    }
}
