package com.rensanex.smart.smarthome.bean;

/**
 * An invite code of a home; timeStamp is the epoch milliseconds at which it expires.
 */
public class InviteCodeInfo {

    private String code;
    private long timeStamp;

    public String getCode() {
        return code;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
