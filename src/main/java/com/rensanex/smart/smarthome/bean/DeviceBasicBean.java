package com.rensanex.smart.smarthome.bean;

/**
 * Basic data of a device read from a scanned QR code, looked up by its id.
 */
public class DeviceBasicBean {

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

    @Override
    public String toString() {
        return "DeviceBasicBean{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
