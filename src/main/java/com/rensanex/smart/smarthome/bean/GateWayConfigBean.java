package com.rensanex.smart.smarthome.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Default configuration of one gateway, shown as a header row of the KNX configuration list, with
 * its rooms below.
 */
public class GateWayConfigBean implements MultiItemEntity {

    private String deviceId;
    private List<Rooms> rooms;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<Rooms> getRooms() {
        return rooms;
    }

    /**
     * Header rows use KnxConfigContractAdapter.TYPE_LEVEL_2.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * A room of the gateway configuration; expanding it shows its devices. expanded is client
     * state.
     */
    public static class Rooms implements IExpandable<GateWayConfigDeviceBean>, MultiItemEntity {

        private String roomName;
        private String areaName;
        private List<GateWayConfigDeviceBean> devices;
        private boolean expanded;

        public String getRoomName() {
            return roomName;
        }

        public String getAreaName() {
            return areaName;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public List<GateWayConfigDeviceBean> getSubItems() {
            return devices;
        }

        /**
         * Room rows use KnxConfigContractAdapter.TYPE_LEVEL_0.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
