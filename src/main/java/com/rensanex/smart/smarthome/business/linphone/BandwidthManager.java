package com.rensanex.smart.smarthome.business.linphone;

import org.linphone.core.CallParams;

/**
 * Applies the bandwidth profile to call params: video is offered unless the low bandwidth
 * profile is in use.
 */
public class BandwidthManager {
    private boolean lowBandwidth = false;

    /**
     * Turns video on or off in params to match the profile. A null params is left alone.
     */
    public void updateWithProfileSettings(CallParams params) {
        if (params == null) {
            return;
        }
        params.setVideoEnabled(!lowBandwidth);
    }
}
