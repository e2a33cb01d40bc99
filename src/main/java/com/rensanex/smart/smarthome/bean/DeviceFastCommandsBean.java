package com.rensanex.smart.smarthome.bean;

/**
 * One fast command of a device as the cloud sends it in the device list. functionType 0 is a
 * switch or play control, 1 a value shown as text.
 */
public class DeviceFastCommandsBean {

    private int functionId;
    private String signCode;
    private String value;
    private int functionType;
    private String unit;
    private String productId;

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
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

    public int getFunctionType() {
        return functionType;
    }

    public String getUnit() {
        return unit;
    }

    public String getProductId() {
        return productId;
    }
}
