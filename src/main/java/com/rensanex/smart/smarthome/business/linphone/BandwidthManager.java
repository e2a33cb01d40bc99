package com.rensanex.smart.smarthome.business.linphone;

import org.linphone.core.CallParams;

/**
 * Applies the bandwidth profile to call params: video is offered (no low bandwidth profile is set).
 */
public class BandwidthManager {

    /**
     * Turns video on in params. A null params is left alone.
     */
    public void updateWithProfileSettings(CallParams params) {
        if (params == null) {
            return;
        }
        params.setVideoEnabled(true);
    }
}
