package com.rensanex.smart.smarthome.bean;

/**
 * A week day in the repeat dialog: value 1 to 7 and its display name.
 */
public class WeekBean {

    private int value;
    private String name;

    public WeekBean(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
