/*
 * Holds one page of scenes as a list of RecordsBean entries, each a scene with its flags, schedule
 * fields and CommandBean tasks. Only the page's records and each scene's state and common can be
 * set from code; every other scene field has a getter alone, so it keeps whatever value the object
 * was built with.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One page of a scene list.
 */
public class SceneCustomBean {

    /**
     * Null until setRecords is called, so code that loops over the page must check it first.
     */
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
        /**
         * Has a setter, so code can change the enabled flag on a loaded scene; the value read
         * later is then the local one, not necessarily the loaded one.
         */
        private int state;
        private int available;
        /**
         * Settable like state, so marking or unmarking a favourite changes this object in place.
         */
        private int common;
        private int effectTimeType;
        private String autoTimeArea;
        /**
         * Null until the object is filled, like records; check it before iterating.
         */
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

        public String getIconName() {
            return iconName;
        }

        public String getRoomName() {
            return roomName;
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

        public int getCommon() {
            return common;
        }

        public void setCommon(int common) {
            this.common = common;
        }

        public int getEffectTimeType() {
            return effectTimeType;
        }

        public String getAutoTimeArea() {
            return autoTimeArea;
        }

        public List<CommandBean> getCommands() {
            return commands;
        }
    }
}
