package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One page of a scene list.
 */
public class SceneCustomBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * A scene in a list. state 1 is enabled, available 1 means the scene cannot run (a device is
     * missing), common 1 marks a favourite.
     */
    public static class RecordsBean {

        private int scenesId;
        private String scenesName;
        private int scenesType;
        private String iconName;
        private String roomName;
        private int state;
        private int available;
        private int common;
        private int effectTimeType;
        private String autoTimeArea;
        private List<CommandBean> commands;

        public int getScenesId() {
            return scenesId;
        }

        public void setScenesId(int scenesId) {
            this.scenesId = scenesId;
        }

        public String getScenesName() {
            return scenesName;
        }

        public void setScenesName(String scenesName) {
            this.scenesName = scenesName;
        }

        public int getScenesType() {
            return scenesType;
        }

        public void setScenesType(int scenesType) {
            this.scenesType = scenesType;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getAvailable() {
            return available;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public int getCommon() {
            return common;
        }

        public void setCommon(int common) {
            this.common = common;
        }

        public int getEffectTimeType() {
            return effectTimeType;
        }

        public void setEffectTimeType(int effectTimeType) {
            this.effectTimeType = effectTimeType;
        }

        public String getAutoTimeArea() {
            return autoTimeArea;
        }

        public void setAutoTimeArea(String autoTimeArea) {
            this.autoTimeArea = autoTimeArea;
        }

        public List<CommandBean> getCommands() {
            return commands;
        }

        public void setCommands(List<CommandBean> commands) {
            this.commands = commands;
        }
    }
}
