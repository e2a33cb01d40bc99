package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * A scene shown on the device list page. state 1 is enabled, available 0 means it can run,
 * execStatus 0 asks for the execute state before running.
 */
public class ScenesModelBean {

    private int scenesId;
    private String scenesName;
    private int scenesType;
    private String iconName;
    private int state;
    private int available;
    private int execStatus;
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

    public int getExecStatus() {
        return execStatus;
    }

    public void setExecStatus(int execStatus) {
        this.execStatus = execStatus;
    }

    public List<CommandBean> getCommands() {
        return commands;
    }

    public void setCommands(List<CommandBean> commands) {
        this.commands = commands;
    }
}
