/*
 * Holds one device message, an online notice or a state report, as a Serializable bean. Its lists
 * of MqttResponseData entries carry one reading per function. getData and MqttResponseData.getCode
 * each fall back to a second field when the first is null, so callers can use one accessor
 * whichever field the message filled. getValue turns whatever object the value holds into a
 * String.
 */
package com.rensanex.smart.smarthome.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 设备上线及设备上报的状态
 */
public class MqttDeviceFunctionResponse implements Serializable {
    private long deviceId;
    private boolean online;
    private String homeId;
    private String productId;
    /**
     * Read through getData only when data is null; if both lists are null, getData returns null.
     */
    private List<MqttResponseData> deviceStates;//设备状态
    private List<MqttResponseData> data;//设备上报的数据
    private String messageId;


    public List<MqttResponseData> getDeviceStates() {
        return deviceStates;
    }

    public void setDeviceStates(List<MqttResponseData> deviceStates) {
        this.deviceStates = deviceStates;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<MqttResponseData> getData() {
        // Only a null data list switches to deviceStates, so an empty but non-null data list is
        // returned as is and does not fall back.
        return data==null?getDeviceStates():data;
    }

    public void setData(List<MqttResponseData> data) {
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * One function entry of a report; value is typed Object so that setValue can take a string, a
     * number or a structured object alike.
     */
    public static class MqttResponseData implements Serializable {
        private String signCode;//功能标识符
        private int functionType;//功能类型
        private String unit;//单位
        private int functionId;//功能id

        private String code;
        private Object value;

        public MqttResponseData() {

        }

        public String getSignCode() {
            return signCode;
        }

        public void setSignCode(String signCode) {
            this.signCode = signCode;
        }

        public int getFunctionType() {
            return functionType;
        }

        public void setFunctionType(int functionType) {
            this.functionType = functionType;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getFunctionId() {
            return functionId;
        }

        public void setFunctionId(int functionId) {
            this.functionId = functionId;
        }

        public String getCode() {
            // Falls back to signCode only when code is null; an empty code string is returned
            // unchanged.
            return code==null?signCode:code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            // setValue accepts any Object. Gson reads a JSON number as a Double, so a number comes
            // back in plain form (1, not 1.0), and an object or array as its JSON.
            if (value == null || value instanceof String) return (String) value;
            // The BigDecimal is built from toString, so a Double 25.50 gives 25.5 rather than a
            // long binary expansion; stripTrailingZeros alone turns 100.0 into 1E+2, and
            // toPlainString brings that back to 100.
            return value instanceof Number ? new BigDecimal(value.toString()).stripTrailingZeros().toPlainString() : new Gson().toJson(value);
        }

        public void setValue(Object value) {
            this.value = value;
        }

    }
}
