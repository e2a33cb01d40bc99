package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A device that can be used in a scene, with the functions it offers as conditions and as
 * commands. It travels in a Bundle ("Device_info"), so it and its nested beans are Serializable.
 */
public class GetSceneDeviceResultBean implements Serializable {

    private String deviceId;
    private String productId;
    private String deviceName;
    private String icon;
    private List<ConditionsBean> conditions;
    private List<CommandsBean> commands;
    /**
     * A setting the device reports, such as its temperature range.
     */
    private DeviceStatusBean deviceStatus;
    private List<FunctionConfigsBean> functionConfigs;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIcon() {
        return icon;
    }

    public List<ConditionsBean> getConditions() {
        return conditions;
    }

    public List<CommandsBean> getCommands() {
        return commands;
    }

    public DeviceStatusBean getDeviceStatus() {
        return deviceStatus;
    }

    public List<FunctionConfigsBean> getFunctionConfigs() {
        return functionConfigs;
    }

    /**
     * A function usable as a condition.
     */
    public static class ConditionsBean implements Serializable {

        private int functionId;
        private String signCode;

        public int getFunctionId() {
            return functionId;
        }

        public void setFunctionId(int functionId) {
            this.functionId = functionId;
        }

        public String getSignCode() {
            return signCode;
        }

        public void setSignCode(String signCode) {
            this.signCode = signCode;
        }
    }

    /**
     * A function usable as a command.
     */
    public static class CommandsBean implements Serializable {

        private int functionId;
        private String signCode;

        public int getFunctionId() {
            return functionId;
        }

        public void setFunctionId(int functionId) {
            this.functionId = functionId;
        }

        public String getSignCode() {
            return signCode;
        }

        public void setSignCode(String signCode) {
            this.signCode = signCode;
        }
    }

    /**
     * value is JSON whose form depends on signCode, e.g. "temperature_setting".
     */
    public static class DeviceStatusBean implements Serializable {

        private String signCode;
        private String value;

        public String getSignCode() {
            return signCode;
        }

        public void setSignCode(String signCode) {
            this.signCode = signCode;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * User configuration of a function: isDisabled 1 hides it; otherwise enableValue, a JSON array
     * of value strings, limits its values.
     */
    public static class FunctionConfigsBean implements Serializable {

        private String code;
        private int isDisabled;
        private String enableValue;

        public String getCode() {
            return code;
        }

        public int getIsDisabled() {
            return isDisabled;
        }

        public String getEnableValue() {
            return enableValue;
        }

        public void setEnableValue(String enableValue) {
            this.enableValue = enableValue;
        }
    }

    /**
     * A device attribute setting of a scene execution record. No member of it is read by the app.
     */
    public static class DeviceAttrSetting implements Serializable {
    }
}
