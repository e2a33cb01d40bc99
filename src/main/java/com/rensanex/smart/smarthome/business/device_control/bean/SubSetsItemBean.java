/*
 * Plain mutable pair of a device id and an int online value, built by SubsetDeserializer from each
 * JSON object that has both keys; it does no validation of either value.
 */
package com.rensanex.smart.smarthome.business.device_control.bean;

public class SubSetsItemBean {
    private long deviceId;
    private int online;

    public SubSetsItemBean(long deviceId,int online) {
        this.deviceId = deviceId;
        this.online = online;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

}
