/*
 * Tests the push entry points: PushService given a "JMessageExtra" intent extra,
 * MyFirebaseMessagingService.deliver, and a Xiaomi message-arrived broadcast. Each is checked
 * through the notifications posted and the activities started. A notification's content intent
 * targets PushHandleActivity, and tap() builds that activity with the saved intent. started()
 * drains the queue of started activities, so each call sees only what started since the one
 * before. Before each test every AppManager activity is finished, so the app counts as not running
 * unless a test registers one.
 */
package com.rensanex.smart.smarthome.ui.activity.push;

import static com.rensanex.smart.smarthome.ui.activity.message.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static java.util.Collections.singleton;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.fire_base_push.MyFirebaseMessagingService;
import com.rensanex.smart.smarthome.business.jpush.PushService;
import com.rensanex.smart.smarthome.ui.activity.SplashActivity;
import com.rensanex.smart.smarthome.ui.activity.call.SipCallActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.message.SignedIn;
import com.rensanex.smart.smarthome.ui.activity.message.center.MessageCenterActivity;
import com.rensanex.smart.smarthome.window.DeviceAlarmWindow;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInTestRunner;
import standin.cloud.CloudState;
import standin.cloud.MessageRoutes;

/**
 * Pushes from JPush, Firebase and Xiaomi become notifications; a tap opens the right screen; a JPush
 * device alarm pops up the alarm window over the running app.
 */
@RunWith(StandInTestRunner.class)
public class PushHandleActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void appNotRunning() throws Exception {
        AppManager.getAppManager().finishAllActivity();
        // Taken fresh for each test, after the activities are closed.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The screens the app started since the last call, by class name. */
    private Map<String, Intent> started() {
        Map<String, Intent> all = new HashMap<>();
        // Pulls started intents until the queue is empty. If a class was started twice, only its
        // last intent stays in the map.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            all.put(next.getComponent().getClassName(), next);
        }
        return all;
    }

    /** Taps the notification: opens what its content intent names. */
    private void tap(Notification notification) {
        // The intent wrapped by the notification's PendingIntent must name PushHandleActivity; the
        // test fails before building anything otherwise.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushHandleActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(PushHandleActivity.class, tap).setup();
    }

    private Notification onlyNotification() {
        List<Notification> all = notifications.getAllNotifications();
        // Fails unless exactly one notification was posted.
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void jpushAlarmIsNotified_tapOpensMainThenTheAlarmTabShowingIt_nextAlarmPopsUpTheWindow() throws Exception {
        CloudState state = SignedIn.state();
        CloudState.User user = SignedIn.user();
        // The returned message id is used to build the push payload for that stored message.
        int id = MessageRoutes.add(state, user.id, MessageRoutes.ALARM, 7, 0, "Smoke detected", "Kitchen smoke sensor", null);

        Intent delivery = new Intent(app, PushService.class).putExtra("JMessageExtra", MessageRoutes.jpushPayload(state, id));
        Robolectric.buildService(PushService.class, delivery).create().startCommand(0, 1);
        Notification notification = onlyNotification();
        assertEquals("Smoke detected", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("SmartHomeDeviceAlarm", notification.getChannelId());

        tap(notification);
        Map<String, Intent> opened = started();
        // With no app running, the tap opens exactly two screens: MainActivity and the message
        // center on tab 0, the alarm tab.
        assertEquals(2, opened.size());
        assertTrue(opened.containsKey(MainActivity.class.getName()));
        Intent center = opened.get(MessageCenterActivity.class.getName());
        assertEquals(0, center.getIntExtra("currentIndex", -1));

        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class, center).setup().get();
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView alarms = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // Two items for one alarm: the list holds one row besides the messages, as in the message
        // center tests.
        await("pushed alarm listed", () -> alarms.getAdapter().getItemCount() == 2);

        // with the main screen running, the next alarm also pops up the alarm window
        Robolectric.buildActivity(MainActivity.class, opened.get(MainActivity.class.getName())).setup();
        // Discards the starts caused by setting up MainActivity, so the next call sees only what
        // the second push starts.
        started();
        Robolectric.buildService(PushService.class, delivery).create().startCommand(0, 2);
        // Runs what the push posted to the main thread, so the alarm window's start is queued
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent window = started().get(DeviceAlarmWindow.class.getName());
        assertEquals("Smoke detected", window.getStringExtra("title"));
        assertEquals("Kitchen smoke sensor", window.getStringExtra("content"));
    }

    @Test
    public void firebaseHomeMessageIsNotified_tapOpensTheHomeTab() throws Exception {
        CloudState state = SignedIn.state();
        CloudState.User user = SignedIn.user();
        int id = MessageRoutes.add(state, user.id, MessageRoutes.HOME, 1, 0, "New member", "Anna joined the home", null);

        Map<String, String> data = new HashMap<>();
        // The data carries the message's push params and its title and body. The body becomes the
        // notification text.
        data.put("params", MessageRoutes.pushParams(state, id));
        data.put("title", "New member");
        data.put("body", "Anna joined the home");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.deliver(new RemoteMessage("/topics/" + user.id, data, null));
        Notification notification = onlyNotification();
        assertEquals("Anna joined the home", notification.extras.getString(Notification.EXTRA_TEXT));

        tap(notification);
        Map<String, Intent> opened = started();
        assertTrue(opened.containsKey(MainActivity.class.getName()));
        // A home message opens the message center on tab 1.
        assertEquals(1, opened.get(MessageCenterActivity.class.getName()).getIntExtra("currentIndex", -1));
    }

    @Test
    public void xiaomiAlarmClearsTheJPushCopy_tapWhileTheAppRunsOpensOnlyTheMessageCenter() throws Exception {
        CloudState state = SignedIn.state();
        CloudState.User user = SignedIn.user();
        int id = MessageRoutes.add(state, user.id, MessageRoutes.ALARM, 3, 5, "Gas leak", "Kitchen gas sensor", null);
        String payload = MessageRoutes.jpushPayload(state, id);
        // A JPush copy of the alarm is delivered first, and onlyNotification confirms it was
        // posted.
        Robolectric.buildService(PushService.class, new Intent(app, PushService.class).putExtra("JMessageExtra", payload))
                .create().startCommand(0, 1);
        onlyNotification();

        MiPushMessage message = new MiPushMessage();
        message.setDescription("名称为@WAW@的家庭中,位于@WAW@中的@WAW@发出了报警");
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        ShadowLooper.idleMainLooper();
        // After the Xiaomi message arrives, the earlier JPush notification is gone: no
        // notifications remain.
        assertEquals(0, notifications.size());

        // Registering a MainActivity with AppManager makes the app count as running, although that
        // activity is never set up.
        AppManager.getAppManager().addActivity(Robolectric.buildActivity(MainActivity.class).get());
        // Here the payload comes in as the intent's data URI rather than the "JMessageExtra"
        // extra. With the app running, only the message center opens, on the alarm tab.
        Robolectric.buildActivity(PushHandleActivity.class, new Intent(app, PushHandleActivity.class).setData(Uri.parse(payload))).setup();
        Map<String, Intent> opened = started();
        assertEquals(1, opened.size());
        assertEquals(0, opened.get(MessageCenterActivity.class.getName()).getIntExtra("currentIndex", -1));
    }

    @Test
    public void callPushOfThisUserRings_staleOtherUsersSignedOutOrBadPushesOnlyOpenTheApp() throws Exception {
        CloudState.User user = SignedIn.user();
        // The outer JSON has n_extras.params as a string that holds more JSON, hence the double
        // escaping. %d fills the userId and the timestamp. Type "3" is the call push, with call
        // and device ids in its payload.
        String call = "{\"n_extras\":{\"params\":\"{\\\"type\\\":\\\"3\\\",\\\"userId\\\":%d,\\\"timestamp\\\":\\\"%d\\\","
                + "\\\"payload\\\":{\\\"callId\\\":\\\"c-1\\\",\\\"deviceId\\\":\\\"door-1\\\",\\\"deviceName\\\":\\\"Front door\\\","
                + "\\\"deviceNumber\\\":\\\"1001\\\"}}\"}}";
        // The same intent is reused; each putExtra replaces the previous "JMessageExtra".
        Intent push = new Intent(app, PushHandleActivity.class);

        Robolectric.buildActivity(PushHandleActivity.class, push.putExtra("JMessageExtra",
                String.format(call, user.id, System.currentTimeMillis()))).setup();
        Map<String, Intent> opened = started();
        assertTrue(opened.containsKey(MainActivity.class.getName()));
        Intent ring = opened.get(SipCallActivity.class.getName());
        // The call screen is started with is_from_push set, along with MainActivity.
        assertTrue(ring.getBooleanExtra("is_from_push", false));

        // rung more than two minutes ago by the cloud's clock: too late to answer
        Robolectric.buildActivity(PushHandleActivity.class, push.putExtra("JMessageExtra",
                String.format(call, user.id, System.currentTimeMillis() - 5 * 60 * 1000))).setup();
        // Checking the time is asynchronous, so the test waits for the call_time_out toast before
        // checking what started.
        await("server time checked", () -> app.getString(R.string.call_time_out).equals(
                String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A stale call opens only MainActivity.
        assertEquals(singleton(MainActivity.class.getName()), started().keySet());

        // a call for another account, and a push that is not JSON: the app opens, nothing rings
        for (String content : new String[]{String.format(call, user.id + 1, System.currentTimeMillis()), "not json"}) {
            // user.id + 1 is an account that is not signed in, and "not json" cannot be parsed.
            // Each opens only MainActivity.
            Robolectric.buildActivity(PushHandleActivity.class, push.putExtra("JMessageExtra", content)).setup();
            assertEquals(singleton(MainActivity.class.getName()), started().keySet());
        }

        // Removing the stored LoginBean signs the user out. A valid call then opens only
        // SplashActivity.
        Hawk.delete("loginbean");
        Robolectric.buildActivity(PushHandleActivity.class, push.putExtra("JMessageExtra", String.format(call, user.id,
                System.currentTimeMillis()))).setup();
        assertEquals(singleton(SplashActivity.class.getName()), started().keySet());
    }
}
