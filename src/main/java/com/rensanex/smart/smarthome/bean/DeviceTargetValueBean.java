/*
 * Records a target value for one device function, with a description, the device and function ids
 * and a conType value. The constructor fills five fields, and timeStamp stays 0 until setTimeStamp
 * is called.
 */
package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;

public class DeviceTargetValueBean implements Serializable {
    private String value;
    private String des;
    private String deviceId;
    private Integer funId;
    /**
     * timeStamp is a primitive long that the constructor never sets, so it reads 0 until
     * setTimeStamp is called.
     */
    private long timeStamp;
    private Integer conType;

    /**
     * This is the only declared constructor, so every instance built with new must supply all five
     * values.
     */
    public DeviceTargetValueBean(String value, String des, String deviceId, Integer funId, Integer conType) {
        this.value = value;
        this.des = des;
        this.deviceId = deviceId;
        this.funId = funId;
        this.conType = conType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getFunId() {
        return funId;
    }

    public void setFunId(Integer funId) {
        this.funId = funId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getConType() {
        return conType;
    }

    public void setConType(Integer conType) {
        this.conType = conType;
    }
}
