package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One executed scene in the scene log. The list adapter also uses it as a day header row: dataType
 * 1 with only date set.
 */
public class SceneLogBean {

    private int dataType;
    private String date;
    private String scenesName;
    private int scenesType;
    private String execTime;
    private long execTimestamp;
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

    public void setScenesName(String scenesName) {
        this.scenesName = scenesName;
    }

    public int getScenesType() {
        return scenesType;
    }

    public void setScenesType(int scenesType) {
        this.scenesType = scenesType;
    }

    public String getExecTime() {
        return execTime;
    }

    public void setExecTime(String execTime) {
        this.execTime = execTime;
    }

    public long getExecTimestamp() {
        return execTimestamp;
    }

    public void setExecTimestamp(long execTimestamp) {
        this.execTimestamp = execTimestamp;
    }

    public List<CommandsBean> getCommands() {
        return commands;
    }

    public void setCommands(List<CommandsBean> commands) {
        this.commands = commands;
    }

    /**
     * One task of the executed scene. execType 1 is a device command, otherwise a scene was run;
     * result 1 means it succeeded.
     */
    public static class CommandsBean {

        private int execType;
        private int result;
        private String productId;
        private Integer funcId;
        private String funcValue;
        private Integer conType;
        private String deviceName;
        private String deviceIcon;
        private String execScenesName;
        private String execScenesIconName;
        private String execScenesRoomName;

        public int getExecType() {
            return execType;
        }

        public void setExecType(int execType) {
            this.execType = execType;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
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

        public Integer getConType() {
            return conType;
        }

        public void setConType(Integer conType) {
            this.conType = conType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceIcon() {
            return deviceIcon;
        }

        public void setDeviceIcon(String deviceIcon) {
            this.deviceIcon = deviceIcon;
        }

        public String getExecScenesName() {
            return execScenesName;
        }

        public void setExecScenesName(String execScenesName) {
            this.execScenesName = execScenesName;
        }

        public String getExecScenesIconName() {
            return execScenesIconName;
        }

        public void setExecScenesIconName(String execScenesIconName) {
            this.execScenesIconName = execScenesIconName;
        }

        public String getExecScenesRoomName() {
            return execScenesRoomName;
        }

        public void setExecScenesRoomName(String execScenesRoomName) {
            this.execScenesRoomName = execScenesRoomName;
        }
    }
}
