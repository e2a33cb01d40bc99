package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * Cloud data of an EZVIZ camera device; its serial number is the "device_serial" entry of status.
 */
public class EZDeviceInfoBean {

    private long deviceId;
    private String deviceName;
    private List<FunctionInfoBean> status;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public List<FunctionInfoBean> getStatus() {
        return status;
    }
}
