/*
 * Groups a home's id with its device list, scene models and sensor models.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

public class DeviceListResultBean {
    private int homeId;
    private List<DeviceListInfoBean> devList;
    private List<ScenesModelBean> scenesModelVOS;
    /**
     * sensorModelVOS has a getter but no setter. This class gives no way to assign it, so it stays
     * null unless its field is written directly.
     */
    private List<SensorModelBean> sensorModelVOS;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public List<DeviceListInfoBean> getDevList() {
        return devList;
    }

    public void setDevList(List<DeviceListInfoBean> devList) {
        this.devList = devList;
    }

    public List<ScenesModelBean> getScenesModelVOS() {
        return scenesModelVOS;
    }

    public void setScenesModelVOS(List<ScenesModelBean> scenesModelVOS) {
        this.scenesModelVOS = scenesModelVOS;
    }

    public List<SensorModelBean> getSensorModelVOS() {
        return sensorModelVOS;
    }
}
