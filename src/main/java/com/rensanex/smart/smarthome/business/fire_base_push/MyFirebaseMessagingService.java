package com.rensanex.smart.smarthome.business.fire_base_push;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.push.PushHandleActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Firebase push (EU builds). A new token is stored under "FIREBASE_TOKEN", as MainActivity does.
 * A message received while the app runs is shown as a notification that opens PushHandleActivity
 * with the message's "params" data in the "params" extra, the same shape the system notification
 * gives when the app is in the background.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MyFirebaseMsgService";

    /** Channels created by WelcomeActivity: calls (push type 3) and everything else. */
    private static final String CHANNEL_CALL = "SmartHomeCloudTalk";
    private static final String CHANNEL_ALARM = "SmartHomeDeviceAlarm";

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "Firebase onNewToken: " + token);
        Hawk.put("FIREBASE_TOKEN", token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String params = data.get("params");
        Log.d(TAG, "Firebase onMessageReceived from " + remoteMessage.getFrom() + ": " + data);
        if (params == null) {
            return;
        }
        String title = data.get("title");
        String body = data.get("body");
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
        }
        String channel = CHANNEL_ALARM;
        try {
            if ("3".equals(new JSONObject(params).optString("type"))) {
                channel = CHANNEL_CALL;
            }
        } catch (JSONException e) {
            Log.w(TAG, "Firebase params is not JSON: " + params);
        }

        Intent open = new Intent(this, PushHandleActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open.putExtra("params", params);
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title != null ? title : getString(R.string.app_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }
}
