/*
 * Checks that a room's sensor choice is shown and kept. Two temperature devices are placed in room
 * 7 by editing their cloud records, and the sensor settings activity is opened for that room id.
 * Tapping the door sensor's state icon must select it and leave the window sensor unselected. A
 * fresh activity that loads the room from the cloud must still show the door sensor selected. Rows
 * are found by their displayed name, and the selected state is read from the resource behind the
 * state icon's drawable.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.sensor.SensorSettingActivity;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.HomeFixtures;

/** Sensor settings: which of a room's sensors the room shows, for each kind of reading. */
@RunWith(StandInTestRunner.class)
public class SensorSettingTest {

    private static View row(SensorSettingActivity screen, String name) {
        return Scenes.find(screen.findViewById(R.id.rcv_sensor_setting), name);
    }

    private static boolean shown(SensorSettingActivity screen, String name) {
        ImageView state = row(screen, name).findViewById(R.id.iv_state);
        return shadowOf(state.getDrawable()).getCreatedFromResId() == R.mipmap.icon_checbox_selected;
    }

    @Test
    public void theSensorChosenForTheRoomIsSaved() throws Exception {
        CloudServer cloud = CloudServer.start();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        DeviceScreens.usedBefore(home);
        long hub = HomeFixtures.addGateway(home, "Hub", true);
        long window = DeviceScreens.addDevice(home, hub, "Window sensor", "standin-thermometer", 4, "temperature", "19.5", 1);
        long door = DeviceScreens.addDevice(home, hub, "Door sensor", "standin-thermometer", 4, "temperature", "21.0", 1);
        // The room fields are written straight into the devices table after both devices exist, so
        // the screen sees them on its first load.
        for (long sensor : new long[]{window, door}) {
            JsonObject device = cloud.state.table("devices").get(String.valueOf(sensor));
            device.addProperty("roomId", 7);
            device.addProperty("roomName", "Living room");
        }

        // The room id goes in as a string extra under "RoomId", matching the roomId 7 written into
        // the records above.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SensorSettingActivity.class).putExtra("RoomId", "7");
        SensorSettingActivity screen = Robolectric.buildActivity(SensorSettingActivity.class, open).setup().get();
        MainScreen.await("the room's thermometers", () -> row(screen, "Window sensor") != null && row(screen, "Door sensor") != null);
        // The door sensor's row must show the reading "21.0" it was added with, which tells the
        // two thermometers apart.
        assertEquals("21.0", ((TextView) row(screen, "Door sensor").findViewById(R.id.tv_value)).getText().toString());

        row(screen, "Door sensor").findViewById(R.id.iv_state).performClick();

        MainScreen.await("the door sensor shown for the room", () -> shown(screen, "Door sensor"));
        // Only one sensor per kind of reading is shown for the room: once the door sensor is
        // chosen, the window sensor must not be.
        assertEquals(false, shown(screen, "Window sensor"));
        // A second activity built from a new intent must find the choice again, so it has to come
        // back from the cloud rather than from the first screen's views.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), SensorSettingActivity.class).putExtra("RoomId", "7");
        SensorSettingActivity later = Robolectric.buildActivity(SensorSettingActivity.class, again).setup().get();
        MainScreen.await("kept by the cloud", () -> row(later, "Door sensor") != null && shown(later, "Door sensor"));
    }
}
