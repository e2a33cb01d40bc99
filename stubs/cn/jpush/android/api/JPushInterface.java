// Stand-in for the JPush SDK (cn.jpush, not served by Maven Central): only the members this app
// calls, written from the app's callers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Push client. The device registers once {@link #init} has run and data collection is allowed
 * ({@code cn.jiguang.api.utils.JCollectionAuth}); the registration id is generated then and kept
 * in SharedPreferences, as is the alias the app binds.
 */
public final class JPushInterface {

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_standin";
    /** Shared with JCollectionAuth. */
    public static final String KEY_AUTH = "collection_auth";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";

    private static boolean debugMode;
    /** Set by init for this process. */
    private static boolean initialized;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        registerIfReady(context);
    }

    /** The registration id, or "" while the device is not registered. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        log("setAlias seq=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        log("deleteAlias seq=" + sequence);
    }

    /** Registers (once) when init has run and collection is allowed. Used by JCollectionAuth. */
    public static void registerIfReady(Context context) {
        SharedPreferences p = prefs(context);
        if (initialized && p.getBoolean(KEY_AUTH, true)
                && p.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            p.edit().putString(KEY_REGISTRATION_ID, id).apply();
            log("registered, registrationID=" + id);
        }
    }

    /** The SDK's SharedPreferences. Used by JCollectionAuth. */
    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
