/*
 * Stores the username, password, domain and transport of one SIP account as plain fields, each
 * with a getter and setter. Every value is kept exactly as given, with no checks or defaults.
 */
package com.rensanex.smart.smarthome.bean;

import org.linphone.core.TransportType;

/**
 * SIP account kept in Hawk under "SipLoginInfoBean", so a push can register it again.
 */
public class SipAccountSaveBean {

    private String username;
    private String password;
    private String domain;
    /**
     * A linphone TransportType value; null until setTransportType is called.
     */
    private TransportType transportType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public TransportType getTransportType() {
        return transportType;
    }

    public void setTransportType(TransportType transportType) {
        this.transportType = transportType;
    }
}
