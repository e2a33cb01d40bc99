package com.rensanex.smart.smarthome.bean;

/**
 * One alarm or call record named by a web page, whose local screenshots and videos the app looks up
 * by callId (file names contain the callId).
 */
public class LocalSourceBean {

    private String callId;
    private String date;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
