package com.rensanex.smart.smarthome.business.device_control.bean;

/**
 * One frame received from a gateway or LAN device, parsed with a TypeToken such as
 * UdpResultBean&lt;UdpExchangeBean&gt;. The header fields are the same keys as in UdpCommandBean;
 * the payload's shape depends on function.
 *
 * @param <T> type of the payload for this function
 */
public class UdpResultBean<T> {

    /**
     * function : exchange
     * code : 200 (read from the raw JSON, not through this class)
     * sn : serial number of the frame, echoed in the app's reply
     * sessionId : 1
     * version : 1.0.0
     * sourceUuid : 28933563445 (the gateway)
     * destUuid : 1 (the app)
     * signMethod : md5
     * payload : {...}
     */

    private String function;
    private String sn;
    private long sessionId;
    private String version;
    private long sourceUuid;
    private long destUuid;
    private String signMethod;
    private T payload;

    public String getFunction() {
        return function;
    }

    public String getSn() {
        return sn;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getVersion() {
        return version;
    }

    public long getSourceUuid() {
        return sourceUuid;
    }

    public long getDestUuid() {
        return destUuid;
    }

    public String getSignMethod() {
        return signMethod;
    }

    public T getPayload() {
        return payload;
    }
}
