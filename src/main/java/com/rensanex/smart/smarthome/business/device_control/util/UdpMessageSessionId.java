package com.rensanex.smart.smarthome.business.device_control.util;

import java.util.Random;

/**
 * Numbers for the LAN frame header. messageId and sessionId count up from 1, each call giving the
 * next number (wrapping back to 1 after Integer.MAX_VALUE): a messageId is taken for every frame
 * sent, a sessionId for every request, and the gateway's reply carries the same sessionId so the
 * request can be found again. sourceUuid identifies this app to the gateways; it is chosen at
 * random once per process (an 11-digit number, like the gateways' own ids).
 */
public class UdpMessageSessionId {

    private static final UdpMessageSessionId INSTANCE = new UdpMessageSessionId();

    private final long sourceUuid;
    private long messageId;
    private long sessionId;

    private UdpMessageSessionId() {
        sourceUuid = 10_000_000_000L + (long) (new Random().nextDouble() * 89_999_999_999L);
    }

    public static UdpMessageSessionId getInstance() {
        return INSTANCE;
    }

    public synchronized long getMessageId() {
        messageId = messageId >= Integer.MAX_VALUE ? 1 : messageId + 1;
        return messageId;
    }

    public synchronized long getSessionId() {
        sessionId = sessionId >= Integer.MAX_VALUE ? 1 : sessionId + 1;
        return sessionId;
    }

    public long getSourceUuid() {
        return sourceUuid;
    }
}
