package com.rensanex.smart.smarthome.bean;

/**
 * A picture that can be chosen as a scene icon.
 */
public class SceneIconBean {

    private String iconName;

    public String getIconName() {
        return iconName;
    }
}
