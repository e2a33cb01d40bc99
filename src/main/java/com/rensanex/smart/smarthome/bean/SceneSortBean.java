/*
 * Pairs a list of scene sort entries with a list of device sort entries, so both orders travel in
 * one object. The getters return the stored lists themselves, and each list is null until set.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * 场景和设备排序
 */
public class SceneSortBean {
    private List<SceneSortItemBean> scenesCustomList;
    private List<DeviceSortBean> deviceCustomList;
    public List<SceneSortItemBean> getScenesCustomList(){
        return scenesCustomList;
    }
    public void setScenesCustomList(List<SceneSortItemBean> scenesCustomList){
        this.scenesCustomList = scenesCustomList;
    }

    public List<DeviceSortBean> getDeviceCustomList() {
        return deviceCustomList;
    }

    public void setDeviceCustomList(List<DeviceSortBean> deviceCustomList) {
        this.deviceCustomList = deviceCustomList;
    }
}
