/*
 * Describes one command entry: ids for the command, device, function and scenes, a function value,
 * and optional nested device and scene details. Implementing Serializable lets the whole object
 * graph be written out. Both nested classes implement Serializable too, because a non-serializable
 * nested value would make that fail.
 */
package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;

public class CommandBean implements Serializable {

    /**
     * The ids are boxed types, so an unset one is null rather than 0. Unboxing a null id into an
     * int throws a NullPointerException.
     */
    private Integer commandId;
    private String description;
    private Long deviceId;
    /**
     * execScenesId and scenesId are separate fields, and this class keeps no link between them.
     */
    private Integer execScenesId;
    private Integer funcId;
    private String funcValue;
    private Integer scenesId;

    /**
     * productId is a string while the other ids here are numeric.
     */
    private String productId;
    /**
     * deviceInfo and scenesInfo may each be null. Their getters return the stored reference
     * itself.
     */
    private DeviceInfoBean deviceInfo;
    private ScenesInfoBean scenesInfo;

    /**
     * This deviceName is independent of deviceInfo's deviceName, and setting one never updates the
     * other.
     */
    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getCommandId() {
        return commandId;
    }

    public void setCommandId(Integer commandId) {
        this.commandId = commandId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getExecScenesId() {
        return execScenesId;
    }

    public void setExecScenesId(Integer execScenesId) {
        this.execScenesId = execScenesId;
    }

    public Integer getFuncId() {
        return funcId;
    }

    public void setFuncId(Integer funcId) {
        this.funcId = funcId;
    }

    public String getFuncValue() {
        return funcValue;
    }

    public void setFuncValue(String funcValue) {
        this.funcValue = funcValue;
    }

    public Integer getScenesId() {
        return scenesId;
    }

    public void setScenesId(Integer scenesId) {
        this.scenesId = scenesId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public ScenesInfoBean getScenesInfo() {
        return scenesInfo;
    }

    public void setScenesInfo(ScenesInfoBean scenesInfo) {
        this.scenesInfo = scenesInfo;
    }

    /**
     * Device details nested in a command. exist is a boxed Integer, so it can be null.
     */
    public static class DeviceInfoBean implements Serializable {

        private String deviceName;
        private Integer exist;
        private String icon;
        private String roomName;

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Integer getExist() {
            return exist;
        }

        public void setExist(Integer exist) {
            this.exist = exist;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }
    }

    /**
     * Scene details nested in a command. It holds an icon name instead of the device's icon field,
     * and the same nullable exist value.
     */
    public static class ScenesInfoBean implements Serializable {

        private String scenesName;
        private String iconName;
        private String roomName;
        private Integer exist;

        public String getScenesName() {
            return scenesName;
        }

        public void setScenesName(String scenesName) {
            this.scenesName = scenesName;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public Integer getExist() {
            return exist;
        }

        public void setExist(Integer exist) {
            this.exist = exist;
        }
    }
}
