package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One room of a home, with its devices when loaded as room detail. sortId is the id of the room's
 * sort entry, null when the room was never sorted. selected is used only on the create-home screen.
 */
public class RoomInfoBean {

    private int roomId;
    private String roomName;
    private Integer sortId;
    private int deviceNum;
    private List<RoomDeviceBean> deviceList;
    private boolean selected;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Integer getSortId() {
        return sortId;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public List<RoomDeviceBean> getDeviceList() {
        return deviceList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
