/*
 * Holds one page of scene records for the home page scene list; each record carries its id, name,
 * type, enabled state, availability, icon name, room name, time area and commands. state is the
 * only record field with a setter, so it is the one value code can change after parsing.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One page of the home page scene list.
 */
public class HomeSceneBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One scene. scenesType 1 default, 2 automatic, 3 manual; state 1 enabled; available 1 means
     * the scene cannot be used.
     */
    public static class RecordsBean {

        private int scenesId;
        private String scenesName;
        private int scenesType;
        /**
         * state and available are independent: a scene can be enabled (state 1) and still unusable
         * (available 1).
         */
        private int state;
        private int available;
        private String iconName;
        private String roomName;
        private String autoTimeArea;
        private List<CommandBean> commands;

        public int getScenesId() {
            return scenesId;
        }

        public String getScenesName() {
            return scenesName;
        }

        public int getScenesType() {
            return scenesType;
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

        public String getIconName() {
            return iconName;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getAutoTimeArea() {
            return autoTimeArea;
        }

        public List<CommandBean> getCommands() {
            return commands;
        }
    }
}
