// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * Record of one call, kept by the core (Core.getCallLogs) once the call is released.
 */
public class CallLog {
    private final String callId;
    private final Address remoteAddress;
    private final long startTime = System.currentTimeMillis();
    private long connectedTime;
    private int duration;

    CallLog(String callId, Address remoteAddress) {
        this.callId = callId;
        this.remoteAddress = remoteAddress;
    }

    /** SIP Call-ID of the call. */
    public String getCallId() {
        return callId;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    /** Seconds from connection to end; 0 for a call that never connected. */
    public int getDuration() {
        return duration;
    }

    void connected() {
        connectedTime = System.currentTimeMillis();
    }

    void ended() {
        if (connectedTime > 0 && duration == 0) {
            duration = (int) ((System.currentTimeMillis() - connectedTime) / 1000);
        }
    }

    @Override
    public String toString() {
        return "CallLog[" + callId + ", " + remoteAddress + ", started " + startTime + ", " + duration + "s]";
    }
}
