/*
 * Builds the request describing which gateway items to sync: rooms by id, devices and scenes as
 * small parameter objects, conflicting room id pairs and a conflict type. The nested classes are
 * static, set their fields only in their constructors and offer no getters or setters. In this
 * code their values are therefore fixed once built.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

public class GatewaySyncParamBean {
    /**
     * Each ConflictRoomsSyncParam pairs a configRoomId with a roomId, matching those two fields of
     * GatewaySyncBean.RoomsSync.
     */
    private List<ConflictRoomsSyncParam> configConflictRooms;
    /**
     * conflictType is a plain int that reads 0 unless setConflictType is called.
     */
    private int conflictType;
    private List<DevicesSyncParam> devices;
    private long gatewayDeviceId;
    /**
     * Rooms are sent as bare Integer ids, while devices and scenes are sent as objects.
     */
    private List<Integer> rooms;
    private List<ScenesSyncParam> scenes;


    public List<ConflictRoomsSyncParam> getConfigConflictRooms() {
        return configConflictRooms;
    }

    public void setConfigConflictRooms(List<ConflictRoomsSyncParam> configConflictRooms) {
        this.configConflictRooms = configConflictRooms;
    }

    public int getConflictType() {
        return conflictType;
    }

    public void setConflictType(int conflictType) {
        this.conflictType = conflictType;
    }

    public List<DevicesSyncParam> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesSyncParam> devices) {
        this.devices = devices;
    }

    public long getGatewayDeviceId() {
        return gatewayDeviceId;
    }

    public void setGatewayDeviceId(long gatewayDeviceId) {
        this.gatewayDeviceId = gatewayDeviceId;
    }

    public List<Integer> getRooms() {
        return rooms;
    }

    public void setRooms(List<Integer> rooms) {
        this.rooms = rooms;
    }

    public List<ScenesSyncParam> getScenes() {
        return scenes;
    }

    public void setScenes(List<ScenesSyncParam> scenes) {
        this.scenes = scenes;
    }

    public static class ConflictRoomsSyncParam {

        private int configRoomId;
        private int roomId;

        public ConflictRoomsSyncParam(int configRoomId, int roomId) {
            this.configRoomId = configRoomId;
            this.roomId = roomId;
        }
    }

    /**
     * Has the same fields as GatewaySyncBean.DevicesSync except the selection flag. The arguments
     * go in the order configRoomId, deviceId, deviceName, loaded, roomName. configRoomId and
     * loaded are both ints, so swapping them still compiles.
     */
    public static class DevicesSyncParam {

        private int configRoomId;
        private long deviceId;
        private String deviceName;
        private int loaded;
        private String roomName;

        public DevicesSyncParam(int configRoomId, long deviceId, String deviceName, int loaded, String roomName) {
            this.configRoomId = configRoomId;
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.loaded = loaded;
            this.roomName = roomName;
        }
    }

    /**
     * Has the scene id and room id of a GatewaySyncBean.ScenesSync entry, without its name, room
     * name or loaded value.
     */
    public static class ScenesSyncParam {
        private int configRoomId;
        private int scenesId;

        public ScenesSyncParam(int configRoomId, int scenesId) {
            this.configRoomId = configRoomId;
            this.scenesId = scenesId;
        }
    }
}
