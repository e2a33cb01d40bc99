package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One area of the home with its rooms.
 */
public class AreaListBean {

    /**
     * Null when the server sends no rooms; DevicePresenter replaces null with an empty list.
     */
    private List<RoomInfoBean> roomVOList;

    public List<RoomInfoBean> getRoomVOList() {
        return roomVOList;
    }

    public void setRoomVOList(List<RoomInfoBean> roomVOList) {
        this.roomVOList = roomVOList;
    }
}
