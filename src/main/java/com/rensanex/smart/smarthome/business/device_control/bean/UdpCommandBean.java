package com.rensanex.smart.smarthome.business.device_control.bean;

/**
 * One frame the app sends on the LAN protocol (scan, exchange, ping, command, scene_command,
 * setWifi, and the replies to function_report and subset_status). SignUtil turns it into the JSON
 * text that goes on the wire, so the field names are the frame's keys.
 * <p>
 * fd is 1 for a request and 2 for a reply. sessionId is a long because DeviceControlBusiness keys
 * its pending-command map by Long.
 *
 * @param <T> type of the payload, usually a Map of the function's parameters
 */
public class UdpCommandBean<T> {

    /**
     * function : command
     * fd : 1
     * messageId : 1
     * sessionId : 1
     * version : 1.0.0
     * sourceUuid : 1
     * destUuid : 28933563445
     * signMethod : md5
     * sign : <md5 of the frame>
     * timestamp : 1700000000000
     * token : <token agreed in exchange>
     * sn : only in replies, copied from the frame being answered
     * code : only in replies, 200 on success
     * payload : {"commands":[...]}
     */

    private String sn;
    private int code;
    private String function;
    private int fd;
    private long messageId;
    private long sessionId;
    private String version;
    private long sourceUuid;
    private long destUuid;
    private String signMethod;
    private String sign;
    private long timestamp;
    private String token;
    private T payload;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setFd(int fd) {
        this.fd = fd;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSourceUuid(long sourceUuid) {
        this.sourceUuid = sourceUuid;
    }

    public void setDestUuid(long destUuid) {
        this.destUuid = destUuid;
    }

    public void setSignMethod(String signMethod) {
        this.signMethod = signMethod;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
}
