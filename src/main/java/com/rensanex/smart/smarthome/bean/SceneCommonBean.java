/*
 * Gathers a scene's settings, trigger conditions and commands in one mutable object that
 * implements Serializable, so ConditionBean and CommandBean entries must be serializable too, or
 * writing the object throws NotSerializableException. Every field except scenesId has a setter, so
 * a scene built in code keeps a null id.
 */
package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A scene as created, edited and sent to the server (scene detail). scenesType: 1 default, 2
 * automation, 3 one-key. autoTimeArea and executeCycle hold the effective period and the week days;
 * isCommon and isDelay are 0/1 flags. The Integer fields are null until set.
 */
public class SceneCommonBean implements Serializable {

    /**
     * There is no setter, so this stays null unless the object is filled without one.
     */
    private Integer scenesId;
    private String scenesName;
    private Integer scenesType;
    private String iconName;
    /**
     * homeId is a String while roomId is an Integer, so each caller converts an id to the type of
     * the field it sets.
     */
    private String homeId;
    private Integer roomId;
    /**
     * roomName is stored apart from roomId, so moving a scene to another room means setting both.
     */
    private String roomName;
    /**
     * isCommon and isDelay are boxed, so null means not set; getIsCommon() == 1 on a null value
     * unboxes it and throws NullPointerException, so check for null first.
     */
    private Integer isCommon;
    private Integer isDelay;
    private String delayTime;
    private Integer triggerType;
    private Integer effectTimeType;
    private String autoTimeArea;
    private String executeCycle;
    private List<ConditionBean> conditionList;
    private List<CommandBean> commandList;

    public Integer getScenesId() {
        return scenesId;
    }

    public String getScenesName() {
        return scenesName;
    }

    public void setScenesName(String scenesName) {
        this.scenesName = scenesName;
    }

    public Integer getScenesType() {
        return scenesType;
    }

    public void setScenesType(Integer scenesType) {
        this.scenesType = scenesType;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Integer getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(Integer isCommon) {
        this.isCommon = isCommon;
    }

    public Integer getIsDelay() {
        return isDelay;
    }

    public void setIsDelay(Integer isDelay) {
        this.isDelay = isDelay;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public Integer getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(Integer triggerType) {
        this.triggerType = triggerType;
    }

    public Integer getEffectTimeType() {
        return effectTimeType;
    }

    public void setEffectTimeType(Integer effectTimeType) {
        this.effectTimeType = effectTimeType;
    }

    public String getAutoTimeArea() {
        return autoTimeArea;
    }

    public void setAutoTimeArea(String autoTimeArea) {
        this.autoTimeArea = autoTimeArea;
    }

    public String getExecuteCycle() {
        return executeCycle;
    }

    public void setExecuteCycle(String executeCycle) {
        this.executeCycle = executeCycle;
    }

    public List<ConditionBean> getConditionList() {
        return conditionList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show up in this
     * scene.
     */
    public void setConditionList(List<ConditionBean> conditionList) {
        this.conditionList = conditionList;
    }

    public List<CommandBean> getCommandList() {
        return commandList;
    }

    /**
     * Also keeps the given list by reference, and a null argument makes getCommandList() return
     * null.
     */
    public void setCommandList(List<CommandBean> commandList) {
        this.commandList = commandList;
    }
}
