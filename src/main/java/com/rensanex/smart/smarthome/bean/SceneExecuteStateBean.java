/*
 * Carries the outcome of one executed scene step: ids, names and icons for a device and for a
 * scene, the function and value used, and result and status codes with a description. It is a
 * plain mutable bean with only field getters and setters and no checks, so int fields read 0 and
 * object fields read null until set. Unlike MqttDeviceFunctionResponse it does not implement
 * Serializable.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * 场景执行结果状态
 */
public class SceneExecuteStateBean {
    /**
     * Reuses the setting type nested in GetSceneDeviceResultBean, so a change to that nested class
     * changes the shape of this field too.
     */
    private List<GetSceneDeviceResultBean.DeviceAttrSetting> deviceAttrSettings;//设备属性控制
    private int available;
    private int commandId;
    private String deviceIcon;
    /**
     * deviceId is a long, as in MqttDeviceFunctionResponse, while the scene, command and function
     * ids here are int; an id above Integer.MAX_VALUE fits only this field.
     */
    private long deviceId;
    private String deviceName;
    private int execOrder;
    private String execScenesIconName;
    private int execScenesId;
    private String execScenesName;
    private String execScenesRoomName;
    private int execScenesType;
    private int execType;
    private int funcId;
    /**
     * funcValue and value are separate String fields; no accessor links them, so setting one
     * leaves the other unchanged.
     */
    private String funcValue;
    private String productId;
    /**
     * result and resultCode are independent ints and resultDesc holds separate text; none of them
     * is derived from another, so each must be set on its own.
     */
    private int result;
    private int resultCode;
    private String resultDesc;
    private int scenesId;
    private int status;
    private String value;

    /**
     * Returns the stored list itself, so changes made through it are seen by this bean and by
     * anyone else holding it.
     */
    public List<GetSceneDeviceResultBean.DeviceAttrSetting> getDeviceAttrSettings() {
        return deviceAttrSettings;
    }

    public void setDeviceAttrSettings(List<GetSceneDeviceResultBean.DeviceAttrSetting> deviceAttrSettings) {
        this.deviceAttrSettings = deviceAttrSettings;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getExecOrder() {
        return execOrder;
    }

    public void setExecOrder(int execOrder) {
        this.execOrder = execOrder;
    }

    public String getExecScenesIconName() {
        return execScenesIconName;
    }

    public void setExecScenesIconName(String execScenesIconName) {
        this.execScenesIconName = execScenesIconName;
    }

    public int getExecScenesId() {
        return execScenesId;
    }

    public void setExecScenesId(int execScenesId) {
        this.execScenesId = execScenesId;
    }

    public String getExecScenesName() {
        return execScenesName;
    }

    public void setExecScenesName(String execScenesName) {
        this.execScenesName = execScenesName;
    }

    public String getExecScenesRoomName() {
        return execScenesRoomName;
    }

    public void setExecScenesRoomName(String execScenesRoomName) {
        this.execScenesRoomName = execScenesRoomName;
    }

    public int getExecScenesType() {
        return execScenesType;
    }

    public void setExecScenesType(int execScenesType) {
        this.execScenesType = execScenesType;
    }

    public int getExecType() {
        return execType;
    }

    public void setExecType(int execType) {
        this.execType = execType;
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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getScenesId() {
        return scenesId;
    }

    public void setScenesId(int scenesId) {
        this.scenesId = scenesId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
