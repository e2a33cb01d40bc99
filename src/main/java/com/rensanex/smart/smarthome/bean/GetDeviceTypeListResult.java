/*
 * Holds device class types and room types as two typed lists. Each element is a nested
 * Serializable bean, so the whole result can be serialized together. DeviceClassTypeResultBean
 * carries the same two list names but uses one element type for both.
 */
package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;
import java.util.List;

public class GetDeviceTypeListResult implements Serializable{
    /**
     * Elements are DeviceClassTypesBean, defined below, with ids, names, a sort order and creation
     * and update times.
     */
    private List<DeviceClassTypesBean> deviceClassTypes;
    private List<RoomTypesBean> roomTypes;

    public List<DeviceClassTypesBean> getDeviceClassTypes() {
        return deviceClassTypes;
    }

    public void setDeviceClassTypes(List<DeviceClassTypesBean> deviceClassTypes) {
        this.deviceClassTypes = deviceClassTypes;
    }

    public List<RoomTypesBean> getRoomTypes() {
        return roomTypes;
    }

    public void setRoomTypes(List<RoomTypesBean> roomTypes) {
        this.roomTypes = roomTypes;
    }

    /**
     * One room type with its id, name, number, sort order and a device count. Every field except
     * the name is an int, so unset values read as 0.
     */
    public static class RoomTypesBean implements Serializable {

        /**
         * deviceNum is a count held as an int, and it reads 0 when unset.
         */
        private int deviceNum;
        private int roomId;
        private String roomName;
        private int roomNo;
        /**
         * sortId is only stored; this class does no sorting itself.
         */
        private int sortId;

        public int getDeviceNum() {
            return deviceNum;
        }

        public void setDeviceNum(int deviceNum) {
            this.deviceNum = deviceNum;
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

        public int getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(int roomNo) {
            this.roomNo = roomNo;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }
    }

    /**
     * One device class category, with id, name, number and sortId plus createTime and updateTime.
     */
    public static class DeviceClassTypesBean implements Serializable{

        private int addOneClassId;
        private String addOneClassName;
        private int addOneClassNo;
        /**
         * The times are plain strings, so comparing or formatting them needs parsing first.
         */
        private String createTime;
        private int sortId;
        private String updateTime;

        public int getAddOneClassId() {
            return addOneClassId;
        }

        public void setAddOneClassId(int addOneClassId) {
            this.addOneClassId = addOneClassId;
        }

        public String getAddOneClassName() {
            return addOneClassName;
        }

        public void setAddOneClassName(String addOneClassName) {
            this.addOneClassName = addOneClassName;
        }

        public int getAddOneClassNo() {
            return addOneClassNo;
        }

        public void setAddOneClassNo(int addOneClassNo) {
            this.addOneClassNo = addOneClassNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
