/*
 * Plain holder of one area level's name and number with getters and setters; BindHouseAreaItemBean
 * extends it with the area picked for that level.
 */
package com.rensanex.smart.smarthome.bean;

/**
 * One level of a community's area hierarchy, e.g. level 1 "Building", level 2 "Unit".
 */
public class AreaTypeBean {

    private String areaTypeName;
    private int areaTypeLevel;

    public String getAreaTypeName() {
        return areaTypeName;
    }

    public void setAreaTypeName(String areaTypeName) {
        this.areaTypeName = areaTypeName;
    }

    public int getAreaTypeLevel() {
        return areaTypeLevel;
    }

    public void setAreaTypeLevel(int areaTypeLevel) {
        this.areaTypeLevel = areaTypeLevel;
    }

    @Override
    public String toString() {
        // Gives e.g. AreaTypeBean{areaTypeName='Unit', areaTypeLevel=2}; a null name prints as
        // 'null' inside the quotes.
        return "AreaTypeBean{" +
                "areaTypeName='" + areaTypeName + '\'' +
                ", areaTypeLevel=" + areaTypeLevel +
                '}';
    }
}
