// Stand-in for the JPush / JCore SDK (cn.jiguang, not served by Maven Central): only the members
// this app calls, written from the app's callers.
package cn.jiguang.api.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * The user's consent to the push SDK's data collection. Until it is given, an initialised
 * {@link JPushInterface} does not register; giving it completes a pending registration.
 */
public final class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        JPushInterface.prefs(context).edit().putBoolean(JPushInterface.KEY_AUTH, auth).apply();
        if (auth) {
            JPushInterface.registerIfReady(context);
        }
    }
}
