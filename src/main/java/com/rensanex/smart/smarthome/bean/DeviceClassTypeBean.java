package com.rensanex.smart.smarthome.bean;

/**
 * A device class or a room used as a tab of the device list. A class entry has addOneClassId and
 * addOneClassName set, a room entry roomId and roomName; the other pair stays 0 and null. The
 * "all" entry has both ids 0.
 */
public class DeviceClassTypeBean {

    private int addOneClassId;
    private String addOneClassName;
    private int roomId;
    private String roomName;
    /**
     * Id of the user's sort record, null when the entry was never sorted.
     */
    private Integer sortId;
    /**
     * Client state: the tab chosen in the class menu.
     */
    private boolean selected;

    public int getAddOneClassId() {
        return addOneClassId;
    }

    public String getAddOneClassName() {
        return addOneClassName;
    }

    public void setAddOneClassName(String addOneClassName) {
        this.addOneClassName = addOneClassName;
    }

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
