/*
 * Describes what a gateway reports for synchronisation: its device id and lists of automation
 * scenes, internal scenes, devices and rooms. Each item type carries a configRoomId, a loaded int,
 * a room name and a selection flag that defaults to false. GatewaySyncParamBean has matching
 * constructor-only classes, and GatewaySyncConflictBean reuses RoomsSync. The nested classes are
 * inner, non-static classes, so each instance belongs to an enclosing GatewaySyncBean. Code
 * outside the bean creates one with the form outer.new DevicesSync().
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

public class GatewaySyncBean {
    /**
     * Automation scenes and internal scenes share the ScenesSync type, and nothing in an item
     * records which list it came from.
     */
    private List<ScenesSync> automationScenes;
    private List<DevicesSync> devices;
    /**
     * A primitive long, so an unset id reads as 0.
     */
    private long gatewayDeviceId;
    private List<ScenesSync> internalScenes;
    private List<RoomsSync> rooms;

    public List<ScenesSync> getAutomationScenes() {
        return automationScenes;
    }

    public void setAutomationScenes(List<ScenesSync> automationScenes) {
        this.automationScenes = automationScenes;
    }

    public List<DevicesSync> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesSync> devices) {
        this.devices = devices;
    }

    public long getGatewayDeviceId() {
        return gatewayDeviceId;
    }

    public void setGatewayDeviceId(long gatewayDeviceId) {
        this.gatewayDeviceId = gatewayDeviceId;
    }

    public List<ScenesSync> getInternalScenes() {
        return internalScenes;
    }

    public void setInternalScenes(List<ScenesSync> internalScenes) {
        this.internalScenes = internalScenes;
    }

    public List<RoomsSync> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomsSync> rooms) {
        this.rooms = rooms;
    }

    /**
     * Device entry. Unlike the scene and room entries, it carries a device name and a long device
     * id.
     */
    public class DevicesSync {

        /**
         * The selection state defaults to false and changes only through setSelected.
         */
        private boolean isSelected;
        /**
         * configRoomId and roomName are stored separately, and this class never reconciles them.
         */
        private int configRoomId;
        private long deviceId;
        private String deviceName;
        /**
         * loaded is an int that defaults to 0, and this class gives its values no meaning.
         */
        private int loaded;
        private String roomName;

        public void setConfigRoomId(int configRoomId) {
            this.configRoomId = configRoomId;
        }

        public int getConfigRoomId() {
            return configRoomId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setLoaded(int loaded) {
            this.loaded = loaded;
        }

        public int getLoaded() {
            return loaded;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomName() {
            return roomName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

    }

    /**
     * Scene entry, used for both automation and internal scenes and identified by an int scenesId.
     */
    public class ScenesSync {

        private boolean isSelected;
        private int configRoomId;
        private int scenesId;
        private int loaded;
        private String roomName;
        private String scenesName;

        public void setConfigRoomId(int configRoomId) {
            this.configRoomId = configRoomId;
        }

        public int getConfigRoomId() {
            return configRoomId;
        }

        public int getScenesId() {
            return scenesId;
        }

        public void setScenesId(int scenesId) {
            this.scenesId = scenesId;
        }

        public void setLoaded(int loaded) {
            this.loaded = loaded;
        }

        public int getLoaded() {
            return loaded;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setScenesName(String scenesName) {
            this.scenesName = scenesName;
        }

        public String getScenesName() {
            return scenesName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Room entry with both a roomId and a configRoomId.
     * GatewaySyncParamBean.ConflictRoomsSyncParam carries the same pair of ids.
     */
    public class RoomsSync {

        /**
         * Same defaults as the other entries: false for selection, and 0 for the int fields until
         * they are set.
         */
        private boolean isSelected;
        private int configRoomId;
        private int roomId;
        private int loaded;
        private String roomName;

        public void setConfigRoomId(int configRoomId) {
            this.configRoomId = configRoomId;
        }

        public int getConfigRoomId() {
            return configRoomId;
        }

        public void setLoaded(int loaded) {
            this.loaded = loaded;
        }

        public int getLoaded() {
            return loaded;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomName() {
            return roomName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
