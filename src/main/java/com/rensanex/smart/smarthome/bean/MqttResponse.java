package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * Device state report, from MQTT or built from a LAN report. Only serviceId "001" carries device
 * states.
 */
public class MqttResponse {

    /**
     * serviceId : 001
     * deviceId : 28933563445
     * online : true
     * deviceStates : [{"signCode":"power","value":"1"}]
     */

    private String serviceId;
    private long deviceId;
    private boolean online;
    private List<DeviceStatesBean> deviceStates;

    public String getServiceId() {
        return serviceId;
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

    public List<DeviceStatesBean> getDeviceStates() {
        return deviceStates;
    }

    /**
     * Current value of one function of the device.
     */
    public static class DeviceStatesBean {

        private String signCode;
        private String value;

        public String getSignCode() {
            return signCode;
        }

        public void setSignCode(String signCode) {
            this.signCode = signCode;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
