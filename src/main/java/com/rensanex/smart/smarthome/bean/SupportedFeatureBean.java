/*
 * Carries one feature tile's code, display name and icon. All three have only getters, so nothing
 * here changes them.
 */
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

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
