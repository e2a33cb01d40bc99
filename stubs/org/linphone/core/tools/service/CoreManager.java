// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core.tools.service;

import android.content.Context;

import org.linphone.core.Core;

/**
 * Process-wide holder of the started Core, reachable through instance() once constructed.
 */
public class CoreManager {
    private static volatile CoreManager instance;

    private final Context context;
    private final Core core;

    public CoreManager(Context context, Core core) {
        this.context = context;
        this.core = core;
        instance = this;
    }

    public static boolean isReady() {
        return instance != null;
    }

    public static CoreManager instance() {
        if (instance == null) {
            throw new RuntimeException("[Core Manager] CoreManager not available!");
        }
        return instance;
    }

    public Core getCore() {
        return core;
    }

    /** Called once the core has started. The stand-in has no native audio or video layer to set up. */
    public void onLinphoneCoreStart() {
    }
}
