package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * MQTT message listing devices that went online or offline.
 */
public class MqttDeviceStateResponse {

    /**
     * data : [{"deviceId":28933563445,"connectStatus":true}]
     */

    private List<MqttStateData> data;

    public List<MqttStateData> getData() {
        return data;
    }

    /**
     * Connection state of one device.
     */
    public static class MqttStateData {

        private long deviceId;
        private boolean connectStatus;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public boolean isConnectStatus() {
            return connectStatus;
        }
    }
}
