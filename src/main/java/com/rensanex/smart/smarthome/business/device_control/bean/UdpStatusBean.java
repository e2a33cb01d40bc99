package com.rensanex.smart.smarthome.business.device_control.bean;

/**
 * Payload of a reply to command, scene_command or setWifi. result is the string "1" on success,
 * as in the app's own replies ({"result":"1","message":"success"}).
 */
public class UdpStatusBean {

    /**
     * result : 1
     */

    private String result;

    public String getResult() {
        return result;
    }
}
