/*
 * Holds a temperature range as four Strings: unit, minimum, maximum and step size. A caller must
 * parse min_temperature, max_temperature and stepSize before doing arithmetic with them. Nothing
 * here checks that the minimum is below the maximum or that the step is positive.
 */
package com.rensanex.smart.smarthome.bean;

public class TemperatureSettingBean {
    private String unit;
    private String min_temperature;
    private String stepSize;
    private String max_temperature;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMin_temperature() {
        return min_temperature;
    }

    public void setMin_temperature(String min_temperature) {
        this.min_temperature = min_temperature;
    }

    public String getStepSize() {
        return stepSize;
    }

    public void setStepSize(String stepSize) {
        this.stepSize = stepSize;
    }

    public String getMax_temperature() {
        return max_temperature;
    }

    public void setMax_temperature(String max_temperature) {
        this.max_temperature = max_temperature;
    }
}
