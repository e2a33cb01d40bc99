package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * Body of the sort requests: the new order of device classes, rooms or devices. Only the list
 * being sorted is set; Gson leaves null lists and null ids out of the JSON.
 */
public class DeviceCustomParamBean {

    private List<ClassCustomList> classCustomList;
    private List<RoomCustomList> roomCustomList;
    private List<DeviceCustomList> deviceCustomList;

    public void setClassCustomList(List<ClassCustomList> classCustomList) {
        this.classCustomList = classCustomList;
    }

    public void setRoomCustomList(List<RoomCustomList> roomCustomList) {
        this.roomCustomList = roomCustomList;
    }

    public void setDeviceCustomList(List<DeviceCustomList> deviceCustomList) {
        this.deviceCustomList = deviceCustomList;
    }

    /**
     * Position of one device class; addOneClassNo is 1-based.
     */
    public static class ClassCustomList {

        /**
         * Existing sort record, or null for a new one.
         */
        private Integer id;
        private Integer addOneClassId;
        private Integer addOneClassNo;

        public void setId(Integer id) {
            this.id = id;
        }

        public void setAddOneClassId(Integer addOneClassId) {
            this.addOneClassId = addOneClassId;
        }

        public void setAddOneClassNo(Integer addOneClassNo) {
            this.addOneClassNo = addOneClassNo;
        }
    }

    /**
     * Position of one room of a home; roomNo is 1-based.
     */
    public static class RoomCustomList {

        /**
         * Existing sort record, or null for a new one.
         */
        private Integer id;
        private Integer homeId;
        private Integer roomId;
        private Integer roomNo;

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getHomeId() {
            return homeId;
        }

        public void setHomeId(Integer homeId) {
            this.homeId = homeId;
        }

        public Integer getRoomId() {
            return roomId;
        }

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }

        public void setRoomNo(Integer roomNo) {
            this.roomNo = roomNo;
        }
    }

    /**
     * Position of one device; deviceNo is 1-based.
     */
    public static class DeviceCustomList {

        /**
         * Existing sort record, or null for a new one.
         */
        private Integer id;
        private long deviceId;
        private Integer deviceNo;
        private Integer homeId;
        private Integer classId;
        private Integer roomId;

        public void setId(Integer id) {
            this.id = id;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceNo(Integer deviceNo) {
            this.deviceNo = deviceNo;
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
