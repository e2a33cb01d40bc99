/*
 * Pairs a device id, held as a string rather than a number, with that device's 1-based home-page
 * position.
 */
package com.rensanex.smart.smarthome.bean;

/**
 * Home-page position of one device; homePageNo is 1-based.
 */
public class DeviceSortBean {

    private String deviceId;
    private int homePageNo;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHomePageNo(int homePageNo) {
        this.homePageNo = homePageNo;
    }
}
