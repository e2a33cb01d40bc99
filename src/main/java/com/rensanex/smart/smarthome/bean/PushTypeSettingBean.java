package com.rensanex.smart.smarthome.bean;

/**
 * One push message type the user can switch on or off; the whole list is sent back when saved, so
 * settingType tells the server which type each entry is.
 */
public class PushTypeSettingBean {

    private int settingType;
    private String settingTypeName;
    private String desc;
    private String icon;
    private boolean enable;

    public String getSettingTypeName() {
        return settingTypeName;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
