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

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
