package com.rensanex.smart.smarthome.business.device_control.bean;

/**
 * Payload of a device's reply to a scan frame: which device answered and of which product.
 * deviceId is a long because gateway ids such as 28933563445 exceed the int range.
 */
public class UdpScanDeviceBean {

    /**
     * deviceId : 28933563445
     * deviceName : Gateway
     * pid : a4c49be82f124ffb8c130312d4cf71d5
     */

    private long deviceId;
    private String deviceName;
    private String pid;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPid() {
        return pid;
    }
}
