// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * A codec the core offers, e.g. video "H264". Changes take effect once the array is given back
 * with Core.setVideoPayloadTypes.
 */
public class PayloadType {
    private final String mimeType;
    private boolean enabled;

    PayloadType(String mimeType, boolean enabled) {
        this.mimeType = mimeType;
        this.enabled = enabled;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean enabled() {
        return enabled;
    }

    public void enable(boolean enable) {
        enabled = enable;
    }

    PayloadType copy() {
        return new PayloadType(mimeType, enabled);
    }
}
