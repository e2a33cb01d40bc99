package com.rensanex.smart.smarthome.bean;

/**
 * Argument of the web page's "add device" call: the gateway to search under.
 */
public class AddDeviceBean {

    private String gatewayId;

    public String getGatewayId() {
        return gatewayId;
    }
}
