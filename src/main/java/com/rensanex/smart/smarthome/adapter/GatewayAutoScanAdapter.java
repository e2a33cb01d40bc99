/*
 * Shows devices found by automatic scanning, one name per row.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.device_control.bean.UdpScanDeviceBean;

import java.util.List;

public class GatewayAutoScanAdapter extends BaseQuickAdapter<UdpScanDeviceBean, BaseViewHolder> {
    public GatewayAutoScanAdapter(List<UdpScanDeviceBean> data) {
        super(R.layout.item_device_auto_scan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UdpScanDeviceBean item) {
        // The device name is the only field bound. A null name shows as empty text, so a recycled
        // row does not keep an earlier name.
        helper.setText(R.id.tv_device_name, item.getDeviceName() == null ? "" : item.getDeviceName());
    }
}
