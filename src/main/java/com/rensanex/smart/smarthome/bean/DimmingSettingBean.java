package com.rensanex.smart.smarthome.bean;

/**
 * Dimming range of a light as the device reports it, as numeric strings.
 */
public class DimmingSettingBean {

    private String max;
    private String min;

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }
}
