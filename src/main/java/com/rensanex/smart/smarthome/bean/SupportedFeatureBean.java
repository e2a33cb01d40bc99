package com.rensanex.smart.smarthome.bean;

/**
 * A community feature tile, e.g. feature "ANNOUNCEMENT".
 */
public class SupportedFeatureBean {

    private String feature;
    private String name;
    private String icon;

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
