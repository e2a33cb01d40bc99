/*
 * Checks how the app handles a device alarm posted as a push event. Posting the event makes the
 * app start DeviceAlarmWindow. A SensorSettingActivity created while that window is still pending
 * starts SensorAlarmWindow with the same title. Once the window is built from its intent, it shows
 * the event's text and finishes when its handler view is clicked. After that, a new settings
 * screen must start no activity whose class name contains "AlarmWindow".
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.sensor.SensorSettingActivity;
import com.rensanex.smart.smarthome.window.DeviceAlarmWindow;
import com.rensanex.smart.smarthome.window.SensorAlarmWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.HomeFixtures;

/** A device's alarm, as the push service hands it to the app: the alarm window. */
@RunWith(StandInTestRunner.class)
public class DeviceAlarmTest {

    @Test
    public void anAlarmOpensTheAlarmWindowUntilItIsDealtWith() throws Exception {
        CloudServer cloud = CloudServer.start();
        HomeFixtures.addHome(MainScreen.logIn(cloud), "Flat");
        MainActivity main = MainScreen.open();

        // The window later shows arg5 as its title and arg2 as its tip, so these two fields carry
        // the alarm's text.
        EventBean alarm = new EventBean(EventManage.JPUSH_DEVICE_ALARM);
        alarm.arg5 = "Water leak";
        alarm.arg2 = "Bathroom sensor: water detected";
        EventManage.postEvent(alarm);
        // Only the intent is captured here and the window is not built yet, so the alarm is still
        // pending when the settings screen below is created.
        Intent opened = MainScreen.awaitStarted(DeviceAlarmWindow.class);

        // a screen that comes up before the window shows the pending alarm again
        Robolectric.buildActivity(SensorSettingActivity.class, new Intent(main, SensorSettingActivity.class)).setup();
        // The screen that came up first re-raises the pending alarm, and the title extra must
        // match arg5.
        Intent pending = MainScreen.awaitStarted(SensorAlarmWindow.class);
        assertEquals("Water leak", pending.getStringExtra("title"));

        // Building from the captured intent hands the window the same extras the app put in.
        DeviceAlarmWindow window = Robolectric.buildActivity(DeviceAlarmWindow.class, opened).setup().get();
        assertEquals("Water leak", ((TextView) window.findViewById(R.id.id_window_sensor_alarm_tv_titile)).getText().toString());
        assertEquals("Bathroom sensor: water detected", ((TextView) window.findViewById(R.id.id_window_sensor_alarm_tv_tip)).getText().toString());
        // Clicking the handler view marks the alarm as dealt with, which must finish the window.
        window.findViewById(R.id.id_window_sensor_alarm_tv_handler).performClick();
        assertTrue(window.isFinishing());

        // dealt with: screens coming up later show no alarm
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before
        }
        // A fresh settings screen after the alarm was handled; any alarm it raised would show up
        // among the started activities.
        Robolectric.buildActivity(SensorSettingActivity.class, new Intent(main, SensorSettingActivity.class)).setup();
        // Runs the work posted to the main thread so that any start it requests is recorded before
        // the check.
        ShadowLooper.idleMainLooper();
        // Drains every activity started since the queue was emptied; the assertion message names
        // the offending class.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent().getClassName(), !next.getComponent().getClassName().contains("AlarmWindow"));
        }
    }
}
