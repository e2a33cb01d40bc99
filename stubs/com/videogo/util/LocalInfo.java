// Stand-in for the EZVIZ open SDK (com.videogo, not served by Maven Central): only the members
// this app calls, written from the app's callers.
package com.videogo.util;

/** The SDK's local settings for this process; the app reads whether play sound is on. */
public final class LocalInfo {

    private static final LocalInfo INSTANCE = new LocalInfo();

    /** Play sound is on unless turned off. */
    private boolean soundOpen = true;

    private LocalInfo() {
    }

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }
}
