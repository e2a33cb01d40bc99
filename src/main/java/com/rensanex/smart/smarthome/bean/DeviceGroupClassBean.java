package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * A device class of the home with the devices in it.
 */
public class DeviceGroupClassBean {

    private int addOneClassId;
    private String addOneClassName;
    /**
     * Id of the user's sort record, null when the class was never sorted.
     */
    private Integer sortId;
    private List<DeviceDetailList> deviceDetailVOList;

    public int getAddOneClassId() {
        return addOneClassId;
    }

    public String getAddOneClassName() {
        return addOneClassName;
    }

    public Integer getSortId() {
        return sortId;
    }

    public List<DeviceDetailList> getDeviceDetailVOList() {
        return deviceDetailVOList;
    }

    /**
     * One device of the class. homeId, classId and roomId may be null.
     */
    public static class DeviceDetailList {

        private long deviceId;
        private String deviceName;
        private String roomName;
        private Integer homeId;
        private Integer classId;
        private Integer roomId;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getRoomName() {
            return roomName;
        }

        public Integer getHomeId() {
            return homeId;
        }

        public void setHomeId(Integer homeId) {
            this.homeId = homeId;
        }

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

        public Integer getRoomId() {
            return roomId;
        }

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }
    }
}
