// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a call: the local ones given to invite/accept/update, or those the remote side
 * sent (Call.getRemoteParams), including its custom SIP headers.
 */
public class CallParams {
    private boolean videoEnabled;
    private boolean earlyMediaSendingEnabled;
    private boolean lowBandwidthEnabled;
    private String recordFile;
    private final Map<String, String> customHeaders = new LinkedHashMap<>();

    CallParams() {
    }

    CallParams(CallParams other) {
        videoEnabled = other.videoEnabled;
        earlyMediaSendingEnabled = other.earlyMediaSendingEnabled;
        lowBandwidthEnabled = other.lowBandwidthEnabled;
        recordFile = other.recordFile;
        customHeaders.putAll(other.customHeaders);
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public void setEarlyMediaSendingEnabled(boolean enabled) {
        earlyMediaSendingEnabled = enabled;
    }

    public boolean isLowBandwidthEnabled() {
        return lowBandwidthEnabled;
    }

    /** File that Call.startRecording writes to. */
    public void setRecordFile(String path) {
        recordFile = path;
    }

    String getRecordFile() {
        return recordFile;
    }

    /** Value of a custom header of the INVITE or answer, or null when it was not sent. */
    public String getCustomHeader(String name) {
        return customHeaders.get(name);
    }

    void addCustomHeader(String name, String value) {
        customHeaders.put(name, value);
    }
}
