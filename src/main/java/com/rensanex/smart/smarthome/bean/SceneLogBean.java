/*
 * Describes an executed scene in the log and the tasks it ran. The same class also serves as a day
 * header row, so which fields hold values depends on dataType. Only dataType and date can be set,
 * which lets code build header rows and stamp dates. Scene name, type, execution time and commands
 * are read-only here.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One executed scene in the scene log. The list adapter also uses it as a day header row: dataType
 * 1 with only date set.
 */
public class SceneLogBean {

    /**
     * An object never passed to setDataType keeps the int default 0, which is not the header value
     * 1.
     */
    private int dataType;
    private String date;
    private String scenesName;
    private int scenesType;
    private String execTime;
    /**
     * Stays null on header rows, which carry only dataType and date.
     */
    private List<CommandsBean> commands;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getScenesName() {
        return scenesName;
    }

    public int getScenesType() {
        return scenesType;
    }

    public String getExecTime() {
        return execTime;
    }

    public List<CommandsBean> getCommands() {
        return commands;
    }

    /**
     * One task of the executed scene. execType 1 is a device command, otherwise a scene was run;
     * result 1 means it succeeded.
     */
    public static class CommandsBean {

        private int execType;
        private int result;
        private String productId;
        /**
         * funcId and conType are Integer, not int, so a missing value stays null instead of
         * becoming 0. Unboxing them without a null check throws a NullPointerException.
         */
        private Integer funcId;
        private String funcValue;
        private Integer conType;
        private String deviceName;
        private String deviceIcon;
        /**
         * The execScenes fields describe the scene run by a task whose execType is not 1.
         * productId, funcId, funcValue, conType, deviceName and deviceIcon belong to device
         * commands.
         */
        private String execScenesName;
        private String execScenesIconName;
        private String execScenesRoomName;

        public int getExecType() {
            return execType;
        }

        public int getResult() {
            return result;
        }

        public String getProductId() {
            return productId;
        }

        public Integer getFuncId() {
            return funcId;
        }

        public String getFuncValue() {
            return funcValue;
        }

        public Integer getConType() {
            return conType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceIcon() {
            return deviceIcon;
        }

        public String getExecScenesName() {
            return execScenesName;
        }

        public String getExecScenesIconName() {
            return execScenesIconName;
        }

        public String getExecScenesRoomName() {
            return execScenesRoomName;
        }
    }
}
