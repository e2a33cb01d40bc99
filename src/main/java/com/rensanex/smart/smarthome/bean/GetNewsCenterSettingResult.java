package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Message-center settings of the user as the cloud returns them. Each setting is 1 on, 0 off; the
 * values are Integers like in NewsCenterSettingBean, so an absent one is null. The nested beans
 * travel in Bundles, so all of them are Serializable.
 */
public class GetNewsCenterSettingResult implements Serializable {

    private Integer id;
    private Integer alarmSettings;
    private Integer disturbSettings;
    private Integer homeSettings;
    private Integer noticeSettings;
    private Integer messagePhoneSettings;
    private String messagePhone;
    /**
     * Spelled as in the JSON.
     */
    private List<NoDisturbSetingsBean> noDisturbSetings;
    private List<UserDevicesBean> userDevices;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAlarmSettings() {
        return alarmSettings;
    }

    public Integer getDisturbSettings() {
        return disturbSettings;
    }

    public Integer getHomeSettings() {
        return homeSettings;
    }

    public Integer getNoticeSettings() {
        return noticeSettings;
    }

    public Integer getMessagePhoneSettings() {
        return messagePhoneSettings;
    }

    public String getMessagePhone() {
        return messagePhone;
    }

    public List<NoDisturbSetingsBean> getNoDisturbSetings() {
        return noDisturbSetings;
    }

    public List<UserDevicesBean> getUserDevices() {
        return userDevices;
    }

    /**
     * One do-not-disturb period. deviceSelect 0 means all devices, otherwise only deviceIds.
     */
    public static class NoDisturbSetingsBean implements Serializable {

        private Integer noDisturbId;
        private Integer userId;
        private String autoTimeArea;
        private String executeCycle;
        private Integer deviceSelect;
        private ArrayList<String> deviceIds;

        public Integer getNoDisturbId() {
            return noDisturbId;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getAutoTimeArea() {
            return autoTimeArea;
        }

        public String getExecuteCycle() {
            return executeCycle;
        }

        public Integer getDeviceSelect() {
            return deviceSelect;
        }

        public ArrayList<String> getDeviceIds() {
            return deviceIds;
        }
    }

    /**
     * A home of the user with its devices, to pick the devices of a period.
     */
    public static class UserDevicesBean implements Serializable {

        private String homeName;
        private List<DeviceDetailsBean> deviceDetails;

        public String getHomeName() {
            return homeName;
        }

        public List<DeviceDetailsBean> getDeviceDetails() {
            return deviceDetails;
        }

        public static class DeviceDetailsBean implements Serializable {

            private String deviceId;
            private String deviceName;

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }
        }
    }
}
