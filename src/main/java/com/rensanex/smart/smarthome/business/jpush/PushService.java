package com.rensanex.smart.smarthome.business.jpush;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.ui.activity.push.PushHandleActivity;
import com.rensanex.smart.smarthome.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush service, started by SplashActivity and MainActivity.
 * A plain start initialises JPush and, once the device has a registration id, posts event 105
 * ("JPush ready") so MainActivity binds the user's alias.
 * A start carrying a JPush message in the "JMessageExtra" extra (JSON with n_title, n_content and
 * n_extras.params) shows it as a notification that opens PushHandleActivity with the same payload;
 * a device alarm also posts event 106 (JPUSH_DEVICE_ALARM), so MainActivity shows its alarm window.
 */
public class PushService extends Service {

    private static final String TAG = "PushService";

    /** Extra holding a JPush message; PushHandleActivity reads the same key. */
    public static final String EXTRA_MESSAGE = "JMessageExtra";

    /** Channels created by WelcomeActivity: calls (push type 3) and everything else. */
    private static final String CHANNEL_CALL = "SmartHomeCloudTalk";
    private static final String CHANNEL_ALARM = "SmartHomeDeviceAlarm";
    private static final int EVENT_PUSH_READY = 105;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String message = intent == null ? null : intent.getStringExtra(EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            showNotification(message);
        } else {
            JPushInterface.init(getApplicationContext());
            String registrationId = JPushInterface.getRegistrationID(this);
            LogUtil.d(TAG, "registrationId: " + registrationId);
            if (!TextUtils.isEmpty(registrationId)) {
                EventManage.postEvent(EVENT_PUSH_READY);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A device alarm: what PushHandleActivity files under the message center's alarm tab.
     */
    private static boolean isDeviceAlarm(int func, int tag) {
        return func == 7 || ((func == 5 || func == 6) && tag == 4) || (func == 3 && tag >= 4 && tag <= 8);
    }

    /**
     * Posts the message as a notification; a device alarm also goes to the alarm window.
     * Unreadable JSON is dropped with a log line.
     */
    private void showNotification(String message) {
        String title;
        String content;
        String channel = CHANNEL_ALARM;
        try {
            JSONObject json = new JSONObject(message);
            title = json.optString("n_title", getString(R.string.app_name));
            content = json.optString("n_content", "");
            JSONObject extras = json.optJSONObject("n_extras");
            if (extras != null && extras.has("params")) {
                JSONObject params = new JSONObject(extras.getString("params"));
                if ("3".equals(params.optString("type"))) {
                    channel = CHANNEL_CALL;
                } else if (isDeviceAlarm(params.optInt("func"), params.optInt("tag"))) {
                    // MainActivity shows it in the alarm window: title in arg5, content in arg2.
                    EventBean alarm = new EventBean(EventManage.JPUSH_DEVICE_ALARM);
                    alarm.setArg5(title);
                    alarm.setArg2(content);
                    EventManage.postEvent(alarm);
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "bad push message: " + message);
            return;
        }

        Intent open = new Intent(this, PushHandleActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open.putExtra(EXTRA_MESSAGE, message);
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }
}
