// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.mediastream;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * Platform information of the media streamer.
 */
public class Version {
    private Version() {
    }

    /** ABIs the device supports, preferred first. */
    public static List<String> getCpuAbis() {
        return Arrays.asList(Build.SUPPORTED_ABIS);
    }
}
