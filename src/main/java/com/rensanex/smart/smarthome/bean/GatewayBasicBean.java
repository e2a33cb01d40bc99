package com.rensanex.smart.smarthome.bean;

/**
 * Basic data of a gateway found by QR code. urlString is its web control page and dataCenterCode
 * the data center it belongs to.
 */
public class GatewayBasicBean {

    private long deviceId;
    private String deviceName;
    private String icon;
    private String urlString;
    private String dataCenterCode;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrlString() {
        return urlString;
    }

    public String getDataCenterCode() {
        return dataCenterCode;
    }
}
