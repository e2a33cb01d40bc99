package com.rensanex.smart.smarthome.bean;

/**
 * A gateway of the home to which sub devices can be added.
 */
public class KnxListBean {

    private String deviceId;
    private String deviceName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
