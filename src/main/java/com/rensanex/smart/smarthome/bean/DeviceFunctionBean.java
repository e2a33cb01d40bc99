/*
 * Holds one device function setting: the function name and id, the chosen value and its display
 * name, and the device, product and scene it belongs to.
 */
package com.rensanex.smart.smarthome.bean;

public class DeviceFunctionBean {
    private String functionName;

    /**
     * deviceId is a string here, unlike the Long used in CommandBean and
     * DeviceFunctionConfigsBean, so converting between them needs parsing.
     */
    private String deviceId;
    /**
     * funcId and scenesId are primitive ints, so unset values read as 0, not null.
     */
    private int funcId;
    private String funcValue;
    private int scenesId;
    private String deviceName;

    private String valueName;
    private String productId;
    /**
     * conType is boxed and may be null, so check it before unboxing.
     */
    private Integer conType;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getFuncId() {
        return funcId;
    }

    public void setFuncId(int funcId) {
        this.funcId = funcId;
    }

    public String getFuncValue() {
        return funcValue;
    }

    public void setFuncValue(String funcValue) {
        this.funcValue = funcValue;
    }

    public int getScenesId() {
        return scenesId;
    }

    public void setScenesId(int scenesId) {
        this.scenesId = scenesId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getConType() {
        return conType;
    }

    public void setConType(Integer conType) {
        this.conType = conType;
    }
}
