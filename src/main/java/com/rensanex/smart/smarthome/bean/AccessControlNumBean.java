/*
 * Plain data holder for one home's counts: the home id, a total device count and
 * supportKeyDeviceCount, with getters and setters that store and return values without logic or
 * validation.
 */
package com.rensanex.smart.smarthome.bean;

public class AccessControlNumBean {
    private int deviceCount;
    private int homeId;
    private int supportKeyDeviceCount;

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public int getSupportKeyDeviceCount() {
        return supportKeyDeviceCount;
    }

    public void setSupportKeyDeviceCount(int supportKeyDeviceCount) {
        this.supportKeyDeviceCount = supportKeyDeviceCount;
    }
}
