/*
 * Groups two lists that are returned together, one of device class types and one of room types.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

public class DeviceClassTypeResultBean {
    private List<DeviceClassTypeBean> deviceClassTypes;

    /**
     * Room types use DeviceClassTypeBean as their element type, the same type as the device class
     * list.
     */
    private List<DeviceClassTypeBean> roomTypes;

    public List<DeviceClassTypeBean> getDeviceClassTypes() {
        return deviceClassTypes;
    }

    public void setDeviceClassTypes(List<DeviceClassTypeBean> deviceClassTypes) {
        this.deviceClassTypes = deviceClassTypes;
    }

    public List<DeviceClassTypeBean> getRoomTypes() {
        return roomTypes;
    }

    public void setRoomTypes(List<DeviceClassTypeBean> roomTypes) {
        this.roomTypes = roomTypes;
    }
}
