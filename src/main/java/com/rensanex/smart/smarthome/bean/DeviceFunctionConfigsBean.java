/*
 * Holds one function configuration for a device: a code, the device and function ids, an enable
 * value string and a disabled flag.
 */
package com.rensanex.smart.smarthome.bean;

public class DeviceFunctionConfigsBean {
    private String code;
    /**
     * deviceId is a boxed Long, so it may be null.
     */
    private Long deviceId;
    private String enableValue;
    private int functionId;
    /**
     * isDisabled is an int rather than a boolean, and an unset value reads as 0.
     */
    private int isDisabled;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getEnableValue() {
        return enableValue;
    }

    public void setEnableValue(String enableValue) {
        this.enableValue = enableValue;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }
}
