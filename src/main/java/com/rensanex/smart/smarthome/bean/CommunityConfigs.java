package com.rensanex.smart.smarthome.bean;

/**
 * One community setting. configId 1 says whether a face picture is required, 2 whether an ID card
 * is required; configValue 0 means not required.
 */
public class CommunityConfigs {

    private int configId;
    private int configValue;

    public int getConfigId() {
        return configId;
    }

    public int getConfigValue() {
        return configValue;
    }
}
