package com.rensanex.smart.smarthome.business.linphone.bean;

import java.util.List;

/**
 * The user's SIP account as the server returns it. username may be a full address such as
 * "sip:1001@host"; serverUrl may carry a ";transport=..." parameter.
 */
public class SipNumberBean {

    private String username;
    private String password;
    private String serverUrl;
    private List<Transport> transports;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public List<Transport> getTransports() {
        return transports;
    }

    @Override
    public String toString() {
        return "SipNumberBean{username='" + username + "', serverUrl='" + serverUrl + "', transports="
                + (transports == null ? 0 : transports.size()) + "}";
    }
}
