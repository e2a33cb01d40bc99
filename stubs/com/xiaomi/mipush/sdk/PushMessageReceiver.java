// Stand-in for the Xiaomi MiPush SDK (not served by Maven Central): only the members this app
// calls, written from the app's callers.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's push receivers. The push service broadcasts {@link #ACTION_MESSAGE_ARRIVED}
 * with the {@link MiPushMessage} in the {@link #KEY_MESSAGE} extra when a notification message
 * has arrived; this receiver hands it to {@link #onNotificationMessageArrived}.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String KEY_MESSAGE = "key_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            return;
        }
        Object message = intent.getSerializableExtra(KEY_MESSAGE);
        if (message instanceof MiPushMessage) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        }
    }

    /** A notification message has been shown to the user. */
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }
}
