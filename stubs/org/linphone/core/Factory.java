// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

import android.content.Context;

/**
 * Entry point: creates the Core and holds the process-wide log settings.
 */
public class Factory {
    private static final Factory INSTANCE = new Factory();

    private String logCollectionPath;
    private LogCollectionState logCollectionState = LogCollectionState.Disabled;
    private boolean debugMode;
    private String debugTag;
    /** The core made last; SipPeer calls it. */
    volatile Core core;

    private Factory() {
    }

    public static Factory instance() {
        return INSTANCE;
    }

    public void setLogCollectionPath(String path) {
        logCollectionPath = path;
    }

    public void enableLogCollection(LogCollectionState state) {
        logCollectionState = state;
    }

    public void setDebugMode(boolean enable, String tag) {
        debugMode = enable;
        debugTag = tag;
    }

    /** A new, not yet started core using the given user and factory config files. */
    public Core createCore(String configPath, String factoryConfigPath, Context context) {
        core = new Core(configPath, factoryConfigPath, context);
        return core;
    }
}
