package com.rensanex.smart.smarthome.business.linphone.bean;

/**
 * One way to reach the SIP server: protocol ("tls", "udp", "tcp" or "dtls"), port and priority
 * (higher wins). isDefault is set locally on the one picked by priority.
 */
public class Transport {

    private String protocol;
    private int port;
    private int priority;
    private boolean isDefault;

    public String getProtocol() {
        return protocol;
    }

    public int getPort() {
        return port;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
