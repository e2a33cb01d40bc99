/*
 * Carries a single category name string, which stays null until its setter is called.
 */
package com.rensanex.smart.smarthome.bean;

public class AddDeviceMenuBean {

    private String addOneClassName;

    public String getAddOneClassName() {
        return addOneClassName;
    }

    public void setAddOneClassName(String addOneClassName) {
        this.addOneClassName = addOneClassName;
    }

}
