package com.rensanex.smart.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One device of a device list. It is also the JSON kept in the device cache, so the client-side
 * view beans (switchViewBean, playViewBean, textViewBean) are cached with it.
 */
public class DeviceListInfoBean implements MultiItemEntity {

    private long deviceId;
    private String deviceName;
    private String productId;
    private String icon;
    private boolean online;
    private long gatewayDeviceId;
    private String gatewayName;
    /**
     * Device class; 1 is a gateway.
     */
    private int classId;
    private String className;
    private int roomId;
    private String roomName;
    /**
     * Id of the user's sort record, null when never sorted.
     */
    private Integer sortId;
    /**
     * True when the device is on the home page.
     */
    private boolean common;
    private String version;
    private String mac;
    /**
     * Last reported state of the functions.
     */
    private List<FunctionInfoBean> status;
    private List<FunctionInfoBean> functions;
    private List<DeviceFastCommandsBean> fastCommands;
    private List<DeviceFunctionConfigsBean> functionConfigs;
    private CustomAlarmSettingBean customAlarmSetting;
    private FastCommandViewBean switchViewBean;
    private FastCommandViewBean playViewBean;
    private FastCommandViewBean textViewBean;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getProductId() {
        return productId;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public long getGatewayDeviceId() {
        return gatewayDeviceId;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public Integer getSortId() {
        return sortId;
    }

    public boolean getCommon() {
        return common;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    public String getVersion() {
        return version;
    }

    public String getMac() {
        return mac;
    }

    public List<FunctionInfoBean> getStatus() {
        return status;
    }

    public void setStatus(List<FunctionInfoBean> status) {
        this.status = status;
    }

    public List<FunctionInfoBean> getFunctions() {
        return functions;
    }

    public void setFunctions(List<FunctionInfoBean> functions) {
        this.functions = functions;
    }

    public List<DeviceFastCommandsBean> getFastCommands() {
        return fastCommands;
    }

    public List<DeviceFunctionConfigsBean> getFunctionConfigs() {
        return functionConfigs;
    }

    public CustomAlarmSettingBean getCustomAlarmSetting() {
        return customAlarmSetting;
    }

    public FastCommandViewBean getSwitchViewBean() {
        return switchViewBean;
    }

    public void setSwitchViewBean(FastCommandViewBean switchViewBean) {
        this.switchViewBean = switchViewBean;
    }

    public FastCommandViewBean getPlayViewBean() {
        return playViewBean;
    }

    public void setPlayViewBean(FastCommandViewBean playViewBean) {
        this.playViewBean = playViewBean;
    }

    public FastCommandViewBean getTextViewBean() {
        return textViewBean;
    }

    public void setTextViewBean(FastCommandViewBean textViewBean) {
        this.textViewBean = textViewBean;
    }

    /**
     * Every device uses one row layout; DeviceListAdapter picks the line or grid layout itself.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * State of one fast control of a list row. loading is true while a command waits for its
     * report; alarm marks a sensor value in alarm.
     */
    public static class FastCommandViewBean {

        private int functionId;
        private String signCode;
        private String value;
        private String unit;
        private boolean loading;
        private boolean alarm;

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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public boolean isLoading() {
            return loading;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public boolean isAlarm() {
            return alarm;
        }

        public void setAlarm(boolean alarm) {
            this.alarm = alarm;
        }
    }

    /**
     * User texts for a sensor's normal and alarm states, used only when enable is true.
     */
    public static class CustomAlarmSettingBean {

        private boolean enable;
        private String defaultPrompts;
        private String triggerPrompts;

        public boolean isEnable() {
            return enable;
        }

        public String getDefaultPrompts() {
            return defaultPrompts;
        }

        public String getTriggerPrompts() {
            return triggerPrompts;
        }
    }
}
