// Stand-in for Firebase Cloud Messaging's service base class (see FirebaseMessaging.java): a
// message handed to deliver() reaches onMessageReceived, a new token reaches onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    /** Delivers a push message to this service, as the push service would. */
    public void deliver(RemoteMessage message) {
        onMessageReceived(message);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
