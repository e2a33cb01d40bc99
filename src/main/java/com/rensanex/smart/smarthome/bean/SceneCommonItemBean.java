/*
 * Describes one entry of a scene as a Serializable bean with boxed fields, so any field left unset
 * stays null. The entry is either a trigger or condition, which uses conType, conId, triggerType
 * and weatherType, or a task, which uses type, value and execOrder. Entries tied to a device carry
 * its id, product id and name. funIdMap can group several function id and value pairs as
 * FunctionBean objects keyed by function id. getUnit is the only getter that replaces null; every
 * other getter returns the stored value.
 */
package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;
import java.util.HashMap;

public class SceneCommonItemBean implements Serializable {
    /**
     * id and every other numeric field here are boxed, so unboxing a missing value throws
     * NullPointerException.
     */
    private Integer id;
    /**
     * 触发器 or 条件
     */
    private Integer conType;

    private String deviceName;
    private String sceneIcon;
    private String productId;
    private String deviceId;
    private String sceneName;
    /**
     * funcId and funcName describe a single function, while funIdMap can hold several function id
     * and value pairs for the same entry.
     */
    private Integer funcId;
    private String funcName;
    private Integer weatherType;
    private Integer conId;
    /**
     * 点击方式
     */
    private String conTypeString;
    /**
     * The map is keyed by Integer function id. HashMap and FunctionBean are both Serializable, so
     * the map's contents are serialized with the bean.
     */
    private HashMap<Integer, FunctionBean> funIdMap;
    private Integer execScenesId;
    /**
     * timeStamp is a boxed Long and stays null until set. Nothing in this class fills it in.
     */
    private Long timeStamp;

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    /**
     * 操作类型
     */
    private Integer operationType;
    /**
     * triggerType, conType and operationType are separate Integer codes, and this class never
     * relates one to another.
     */
    private Integer triggerType;//触发器类型
    private String commonName;
    private String commonValue;
    private String unit;
    private Integer datatype;

    public Integer getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(Integer triggerType) {
        this.triggerType = triggerType;
    }

    public Integer getConId() {
        return conId;
    }

    public void setConId(Integer conId) {
        this.conId = conId;
    }

    public String getCommonValue() {
        return commonValue;
    }

    public void setCommonValue(String commonValue) {
        this.commonValue = commonValue;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getDatatype() {
        return datatype;
    }

    public void setDatatype(Integer datatype) {
        this.datatype = datatype;
    }

    public Integer getConType() {
        return conType;
    }

    public void setConType(Integer conType) {
        this.conType = conType;
    }

    public String getConTypeString() {
        return conTypeString;
    }

    public void setConTypeString(String conTypeString) {
        this.conTypeString = conTypeString;
    }

    public Integer getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(Integer weatherType) {
        this.weatherType = weatherType;
    }

    /**
     * A missing unit comes back as "", so the unit can be appended after a value for display
     * without printing "null".
     */
    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getExecScenesId() {
        return execScenesId;
    }

    public void setExecScenesId(Integer execScenesId) {
        this.execScenesId = execScenesId;
    }

    public Integer getFuncId() {
        return funcId;
    }

    public void setFuncId(Integer funcId) {
        this.funcId = funcId;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getSceneIcon() {
        return sceneIcon;
    }

    public void setSceneIcon(String sceneIcon) {
        this.sceneIcon = sceneIcon;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * A task's kind (2 run a scene, 3 a device, 4 a push), its value (a push's channel, a scene's
     * state), its place in the run order, and whether its device is online.
     */
    private Integer type;
    private String value;
    private Integer execOrder;
    /**
     * online is a boxed Boolean, but setOnline takes a primitive boolean. The field is therefore
     * null only until setOnline is first called.
     */
    private Boolean online;

    public void setType(Integer type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getExecOrder() {
        return execOrder;
    }

    public void setExecOrder(Integer execOrder) {
        this.execOrder = execOrder;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public HashMap<Integer, FunctionBean> getFunIdMap() {
        return funIdMap;
    }

    public void setFunIdMap(HashMap<Integer, FunctionBean> funIdMap) {
        this.funIdMap = funIdMap;
    }

    /**
     * Static nested class, so it can be created without a SceneCommonItemBean instance. It has no
     * no-argument constructor, so code must build it through the two-argument constructor.
     */
    public static class FunctionBean implements Serializable {
        private Integer funId;
        private String commonValue;

        /**
         * Stores both values as given, with no check on either, so null is accepted for both.
         */
        public FunctionBean(Integer funId, String commonValue) {
            this.funId = funId;
            this.commonValue = commonValue;
        }

        public String getCommonValue() {
            return commonValue;
        }

        public void setCommonValue(String commonValue) {
            this.commonValue = commonValue;
        }

        public Integer getFunId() {
            return funId;
        }

        public void setFunId(Integer funId) {
            this.funId = funId;
        }
    }
}
