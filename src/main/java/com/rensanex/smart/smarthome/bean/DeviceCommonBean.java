/*
 * Pairs an int named common with a long device id. Both are set together in the only constructor,
 * and with no no-arg constructor declared, callers must supply both values.
 */
package com.rensanex.smart.smarthome.bean;

public class DeviceCommonBean {

    private int common;
    private long deviceId;

    public DeviceCommonBean(int common, long deviceId) {
        this.common = common;
        this.deviceId = deviceId;
    }

    public int getCommon() {
        return common;
    }

    public void setCommon(int common) {
        this.common = common;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Prints both fields unquoted, for example common=1, deviceId=42.
     */
    @Override
    public String toString() {
        return "DeviceCommonBean{" +
                "common=" + common +
                ", deviceId=" + deviceId +
                '}';
    }
}
