package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One entry of the home page fast display. displayType 1 to 3 are weather entries; any other type
 * is a device attribute named by dataPointCode.
 */
public class FastDisplayBean {

    private int displayType;
    private String value;
    private String dataPointCode;
    private String icon;
    private List<FunctionInfoBean> deviceStatus;

    public int getDisplayType() {
        return displayType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDataPointCode() {
        return dataPointCode;
    }

    public String getIcon() {
        return icon;
    }

    public List<FunctionInfoBean> getDeviceStatus() {
        return deviceStatus;
    }
}
