/*
 * Holds colour-temperature settings: a unit, a step size and minimum and maximum values.
 */
package com.rensanex.smart.smarthome.bean;

public class ColorTemperatureSettingBean {

    private String unit;
    /**
     * The step size and both limits are stored as strings, so they must be parsed before any
     * arithmetic.
     */
    private String stepSize;
    private String min_c_t;
    private String max_c_t;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStepSize() {
        return stepSize;
    }

    public void setStepSize(String stepSize) {
        this.stepSize = stepSize;
    }

    public String getMin_c_t() {
        return min_c_t;
    }

    public void setMin_c_t(String min_c_t) {
        this.min_c_t = min_c_t;
    }

    public String getMax_c_t() {
        return max_c_t;
    }

    public void setMax_c_t(String max_c_t) {
        this.max_c_t = max_c_t;
    }
}
