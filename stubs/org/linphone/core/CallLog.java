// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * Record of one call.
 */
public class CallLog {
    private final String callId;

    CallLog(String callId) {
        this.callId = callId;
    }

    /** SIP Call-ID of the call. */
    public String getCallId() {
        return callId;
    }
}
