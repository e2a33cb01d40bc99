package com.rensanex.smart.smarthome.bean;

/**
 * A sensor value shown on the device list page.
 */
public class SensorModelBean {

    private String icon;
    private String value;

    public String getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
