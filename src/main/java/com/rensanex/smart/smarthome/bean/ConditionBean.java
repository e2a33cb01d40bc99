/*
 * Serializable record of one scene condition. Its numeric fields are boxed Integers, so each can
 * be null when unset instead of reading as 0. Every field except unit and deviceInfo has a setter;
 * those two are only read, so only deserialized data fills them.
 */
package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;

/**
 * One trigger condition of an automatic scene, as the cloud stores it. It sits inside
 * SceneCommonBean, which travels in a Bundle, so it is Serializable.
 */
public class ConditionBean implements Serializable {

    /**
     * Null here when no id has been set; a caller that unboxes it to int without a check gets a
     * NullPointerException.
     */
    private Integer conId;
    /**
     * Comparison type as a numeric string, e.g. "1".
     */
    private String conType;
    private String conValue;
    /**
     * 1 device, 2 time, 3 weather.
     */
    private Integer dataType;
    private Integer weatherType;
    private String deviceId;
    private String productId;
    private Integer funcId;
    private String unit;
    private DeviceInfoBean deviceInfo;

    public Integer getConId() {
        return conId;
    }

    public void setConId(Integer conId) {
        this.conId = conId;
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getConValue() {
        return conValue;
    }

    public void setConValue(String conValue) {
        this.conValue = conValue;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(Integer weatherType) {
        this.weatherType = weatherType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getFuncId() {
        return funcId;
    }

    public void setFuncId(Integer funcId) {
        this.funcId = funcId;
    }

    public String getUnit() {
        return unit;
    }

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Must itself be Serializable because ConditionBean holds it as a field; a non-serializable
     * field would make writing the Bundle fail with NotSerializableException.
     */
    public static class DeviceInfoBean implements Serializable {

        private String deviceName;
        private String icon;

        public String getDeviceName() {
            return deviceName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
