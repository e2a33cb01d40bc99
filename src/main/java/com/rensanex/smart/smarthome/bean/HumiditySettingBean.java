/*
 * Holds a humidity range as two ints, min_humidity and max_humidity, plus a step size kept as a
 * String. Nothing here makes min not exceed max or checks that stepSize parses as a number.
 */
package com.rensanex.smart.smarthome.bean;

public class HumiditySettingBean {

    private int min_humidity;
    private int max_humidity;
    private String stepSize;

    public int getMin_humidity() {
        return min_humidity;
    }

    public void setMin_humidity(int min_humidity) {
        this.min_humidity = min_humidity;
    }

    public int getMax_humidity() {
        return max_humidity;
    }

    public void setMax_humidity(int max_humidity) {
        this.max_humidity = max_humidity;
    }

    public String getStepSize() {
        return stepSize;
    }

    public void setStepSize(String stepSize) {
        this.stepSize = stepSize;
    }
}
