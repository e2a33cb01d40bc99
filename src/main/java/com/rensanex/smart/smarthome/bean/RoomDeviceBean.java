package com.rensanex.smart.smarthome.bean;

/**
 * A device listed on the room detail screen, in the room or free to be moved into it. deviceId is
 * kept as the string the room requests send.
 */
public class RoomDeviceBean {

    private String deviceId;
    private String deviceName;
    private String icon;
    private String roomName;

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

    public String getRoomName() {
        return roomName;
    }
}
