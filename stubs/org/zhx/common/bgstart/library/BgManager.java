// Stand-in for the bgstart library (org.zhx.common.bgstart, not served by Maven Central): only the
// members this app calls, written from the app's callers.
package org.zhx.common.bgstart.library;

import android.app.Application;

import org.zhx.common.bgstart.library.api.ShowSource;

/**
 * Background-start helper. The app only initialises it with the application, the app's activity
 * lifecycle callbacks (already registered by the app, so not registered again here) and the app's
 * overlay-permission prompt, none of which is needed here.
 */
public final class BgManager {

    private static final BgManager INSTANCE = new BgManager();

    private BgManager() {
    }

    public static BgManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, Application.ActivityLifecycleCallbacks callbacks, ShowSource showSource) {
    }
}
