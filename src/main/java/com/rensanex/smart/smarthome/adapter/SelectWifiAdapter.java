/*
 * Lists Wi-Fi scan results, each showing its SSID and one of four signal icons chosen from the
 * RSSI in dBm.
 */
package com.rensanex.smart.smarthome.adapter;

import android.net.wifi.ScanResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;

import java.util.List;

public class SelectWifiAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {
    public SelectWifiAdapter(List<ScanResult> data) {
        super(R.layout.item_wifi_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResult item) {
        String ssid = item.SSID == null ? "" : item.SSID;
        helper.setText(R.id.tv_wifi, ssid);
        int level = item.level;
        // The thresholds are checked from strongest to weakest, so each level lands in the first
        // band it reaches. For example, -50 gives signal4, -60 gives signal3, -70 gives signal2,
        // and -80 or weaker gives signal1.
        if (level >= -55) {
            helper.setImageResource(R.id.iv_level, R.mipmap.ic_wifi_signal4);
        } else if (level >= -66) {
            helper.setImageResource(R.id.iv_level, R.mipmap.ic_wifi_signal3);
        } else if (level >= -77) {
            helper.setImageResource(R.id.iv_level, R.mipmap.ic_wifi_signal2);
        } else {
            helper.setImageResource(R.id.iv_level, R.mipmap.ic_wifi_signal1);
        }
    }
}
