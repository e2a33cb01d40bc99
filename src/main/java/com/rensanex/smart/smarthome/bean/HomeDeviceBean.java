package com.rensanex.smart.smarthome.bean;

/**
 * Current home, area and room ids handed to the web pages as JSON.
 */
public class HomeDeviceBean {

    private String homeId;
    private String areaId;
    private String roomId;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
