/*
 * Groups several Integer setting fields, a phone string and a nested NoDisturbSetingsBean into one
 * Serializable object, so the whole group can be read, edited and passed as a unit. Every numeric
 * field is boxed, so a missing value stays null rather than 0, and a caller must check for null
 * before unboxing. getNoDisturbSetings returns the stored nested instance itself. Changes made
 * through it therefore change this object as well.
 */
package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsCenterSettingBean implements Serializable {

    /**
     * alarmSettings : 0
     * disturbSettings : 0
     * homeSettings : 0
     * id : 0
     * messagePhoneSettings : 0
     * messageSettings : 0
     * noticeSettings : 0
     */

    private Integer alarmSettings;
    private Integer disturbSettings;
    private Integer homeSettings;
    private Integer id;
    /**
     * messagePhone is the only String among the top-level settings, and its getter returns it
     * unchanged, null included.
     */
    private String messagePhone;
    private Integer messagePhoneSettings;
    private Integer messageSettings;
    private Integer noticeSettings;
    /**
     * Null until set, so a caller reading into the nested settings must check it first.
     */
    private NoDisturbSetingsBean noDisturbSetings;

    public Integer getAlarmSettings() {
        return alarmSettings;
    }

    public void setAlarmSettings(Integer alarmSettings) {
        this.alarmSettings = alarmSettings;
    }

    public Integer getDisturbSettings() {
        return disturbSettings;
    }

    public void setDisturbSettings(Integer disturbSettings) {
        this.disturbSettings = disturbSettings;
    }

    public Integer getHomeSettings() {
        return homeSettings;
    }

    public void setHomeSettings(Integer homeSettings) {
        this.homeSettings = homeSettings;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public NoDisturbSetingsBean getNoDisturbSetings() {
        return noDisturbSetings;
    }

    public void setNoDisturbSetings(NoDisturbSetingsBean noDisturbSetings) {
        this.noDisturbSetings = noDisturbSetings;
    }

    public String getMessagePhone() {
        return messagePhone;
    }

    public void setMessagePhone(String messagePhone) {
        this.messagePhone = messagePhone;
    }

    public Integer getMessagePhoneSettings() {
        return messagePhoneSettings;
    }

    public void setMessagePhoneSettings(Integer messagePhoneSettings) {
        this.messagePhoneSettings = messagePhoneSettings;
    }

    public Integer getMessageSettings() {
        return messageSettings;
    }

    public void setMessageSettings(Integer messageSettings) {
        this.messageSettings = messageSettings;
    }

    public Integer getNoticeSettings() {
        return noticeSettings;
    }

    public void setNoticeSettings(Integer noticeSettings) {
        this.noticeSettings = noticeSettings;
    }
    /**
     * Declared static so it can be built and serialized without an enclosing
     * NewsCenterSettingBean. It implements Serializable because the outer bean holds it in a
     * field, and Java serialization writes every object reachable from the one being written.
     */
    public static class NoDisturbSetingsBean implements Serializable {
        /**
         * autoTimeArea : string
         * deviceSelect : 0
         * executeCycle : 0
         * noDisturbId : 0
         * userId : 0
         */

        private String autoTimeArea;
        private Integer deviceSelect;
        private String executeCycle;
        private Integer noDisturbId;
        private Integer userId;
        /**
         * deviceIds is an ArrayList, which is itself Serializable, so the list goes along when the
         * bean is serialized. getDeviceIds hands out the stored list, so adding or removing ids
         * through it changes this bean.
         */
        private ArrayList<String> deviceIds;

        public String getAutoTimeArea() {
            return autoTimeArea;
        }

        public void setAutoTimeArea(String autoTimeArea) {
            this.autoTimeArea = autoTimeArea;
        }

        public Integer getDeviceSelect() {
            return deviceSelect;
        }

        public void setDeviceSelect(Integer deviceSelect) {
            this.deviceSelect = deviceSelect;
        }

        public String getExecuteCycle() {
            return executeCycle;
        }

        public void setExecuteCycle(String executeCycle) {
            this.executeCycle = executeCycle;
        }

        public Integer getNoDisturbId() {
            return noDisturbId;
        }

        public void setNoDisturbId(Integer noDisturbId) {
            this.noDisturbId = noDisturbId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public ArrayList<String> getDeviceIds() {
            return deviceIds;
        }

        public void setDeviceIds(ArrayList<String> deviceIds) {
            this.deviceIds = deviceIds;
        }
    }
}
