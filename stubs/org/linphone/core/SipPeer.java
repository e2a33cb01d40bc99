// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Not part of Linphone: it plays the door station, the far end of a call of the stand-in Core made
 * last by Factory; the app never calls it, the tests do. It can call the app, answer the app's
 * calls, hang up and send INFO, and it keeps the INFO the app sent it. Call from any thread; the
 * core's listeners hear about it on the main looper.
 */
public final class SipPeer {
    private static final Map<String, String> headers = new LinkedHashMap<>();
    static final List<String> receivedInfo = new CopyOnWriteArrayList<>();

    private SipPeer() {
    }

    /**
     * A custom SIP header the peer puts on its INVITE and its answers (the app reads "display",
     * "deviceId", "outDoorNum" and "handUpType"). A null value removes it.
     */
    public static synchronized void setHeader(String name, String value) {
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
    }

    /**
     * Calls the app from fromUri (e.g. "sip:door@127.0.0.1"), with video and the headers set:
     * the core reports IncomingReceived. null when there is no core or it has no free call slot.
     */
    public static Call ring(String fromUri) {
        Core core = Factory.instance().core;
        return core == null ? null : core.receiveCall(new Address(fromUri), remoteParams());
    }

    /** Answers the app's ringing outgoing call: Connected, then StreamsRunning. */
    public static boolean answer() {
        Call call = activeCall();
        return call != null && call.core.answeredByPeer(call);
    }

    /** Hangs up the current call from the peer's side: End, then Released. */
    public static boolean hangUp() {
        Call call = activeCall();
        return call != null && call.core.endCall(call, "Call terminated by remote") == 0;
    }

    /** Sends an INFO request with an application/json body within the current call. */
    public static boolean sendInfo(String json) {
        Call call = activeCall();
        if (call == null) {
            return false;
        }
        Content content = new Content();
        content.setType("application");
        content.setSubtype("json");
        content.setUtf8Text(json);
        InfoMessage info = new InfoMessage();
        info.addHeader("Content-Type", "application/json");
        info.setContent(content);
        call.core.infoFromPeer(call, info);
        return true;
    }

    /** Bodies of the INFO requests the app sent, oldest first. */
    public static List<String> getReceivedInfo() {
        return Collections.unmodifiableList(receivedInfo);
    }

    /** Forgets headers and received INFO. */
    public static synchronized void reset() {
        headers.clear();
        receivedInfo.clear();
    }

    static synchronized CallParams remoteParams() {
        CallParams params = new CallParams();
        params.setVideoEnabled(true);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            params.addCustomHeader(header.getKey(), header.getValue());
        }
        return params;
    }

    /** The newest call of the core that is not ending. */
    private static Call activeCall() {
        Core core = Factory.instance().core;
        if (core == null) {
            return null;
        }
        Call[] calls = core.getCalls();
        for (int i = calls.length - 1; i >= 0; i--) {
            if (!calls[i].ended) {
                return calls[i];
            }
        }
        return null;
    }
}
