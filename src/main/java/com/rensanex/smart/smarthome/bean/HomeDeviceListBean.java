package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One page of the home page device list.
 */
public class HomeDeviceListBean {

    private List<DeviceListInfoBean> records;

    public List<DeviceListInfoBean> getRecords() {
        return records;
    }

    public void setRecords(List<DeviceListInfoBean> records) {
        this.records = records;
    }
}
