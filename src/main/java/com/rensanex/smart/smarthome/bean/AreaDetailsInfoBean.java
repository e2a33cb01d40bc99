package com.rensanex.smart.smarthome.bean;

/**
 * One selectable community area of a given level (a building, a unit, a room, ...).
 */
public class AreaDetailsInfoBean {

    private String areaId;
    private String areaName;
    private int level;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getLevel() {
        return level;
    }
}
