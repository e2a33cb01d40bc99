/*
 * Mutable data holder pairing two ints, createArea and level, with a list of AreaTypeBean entries;
 * the accessors pass values straight through without copying or validation.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

public class AreaInfoBean {
    private int createArea;
    private int level;
    private List<AreaTypeBean> areaTypeNameList;

    public int getCreateArea() {
        return createArea;
    }

    public void setCreateArea(int createArea) {
        this.createArea = createArea;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<AreaTypeBean> getAreaTypeNameList() {
        return areaTypeNameList;
    }

    public void setAreaTypeNameList(List<AreaTypeBean> areaTypeNameList) {
        this.areaTypeNameList = areaTypeNameList;
    }

    /**
     * The list is printed through its own toString, so a null list prints as "null" and each entry
     * prints however AreaTypeBean formats itself.
     */
    @Override
    public String toString() {
        return "AreaInfoBean{" +
                "createArea=" + createArea +
                ", level=" + level +
                ", areaTypeNameList=" + areaTypeNameList +
                '}';
    }
}
