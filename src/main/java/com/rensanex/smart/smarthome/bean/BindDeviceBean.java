package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;

/**
 * A device that the cloud reports as bound. Lists of these travel between screens as Serializable
 * extras.
 */
public class BindDeviceBean implements Serializable {

    private String deviceId;
    private String deviceName;
    private String icon;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIcon() {
        return icon;
    }
}
