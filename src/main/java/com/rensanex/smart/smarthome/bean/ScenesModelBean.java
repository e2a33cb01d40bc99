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

    public String getScenesName() {
        return scenesName;
    }

    public int getScenesType() {
        return scenesType;
    }

    public String getIconName() {
        return iconName;
    }

    public int getState() {
        return state;
    }

    public int getAvailable() {
        return available;
    }

    public int getExecStatus() {
        return execStatus;
    }

    public List<CommandBean> getCommands() {
        return commands;
    }
}
