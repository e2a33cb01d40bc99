package com.rensanex.smart.smarthome.bean;

/**
 * Argument of the web page's "open device detail" call; the fields go into the detail page URL.
 */
public class DeviceDetailInfoBean {

    private int id;
    private long deviceId;
    private String productId;
    /**
     * 1 for a gateway, 0 for a sub device.
     */
    private int isGateway;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public int getIsGateway() {
        return isGateway;
    }
}
