package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;

/**
 * A sub device found under a gateway. choose is client state: whether it is picked for binding.
 * Lists of these travel as Serializable extras.
 */
public class KnxChildListBean implements Serializable {

    private String deviceId;
    private String deviceName;
    private String icon;
    private boolean choose;

    public KnxChildListBean() {
    }

    public KnxChildListBean(String deviceId, String deviceName, String icon, boolean choose) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.icon = icon;
        this.choose = choose;
    }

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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
