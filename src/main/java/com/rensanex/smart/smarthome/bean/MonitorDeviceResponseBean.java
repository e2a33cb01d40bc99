package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * Page of monitor devices returned by getMonitorDevices.
 */
public class MonitorDeviceResponseBean {

    private List<MonitorDeviceBean> records;

    public List<MonitorDeviceBean> getRecords() {
        return records;
    }
}
