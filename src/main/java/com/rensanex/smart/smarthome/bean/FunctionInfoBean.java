package com.rensanex.smart.smarthome.bean;

/**
 * Value of one device function: the function id, its sign code and the value as a string.
 */
public class FunctionInfoBean {

    private int id;
    private String signCode;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
