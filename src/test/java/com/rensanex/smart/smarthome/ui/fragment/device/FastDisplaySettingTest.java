/*
 * Checks the quick-display settings screen end to end. The test puts a home with one gateway and
 * one temperature device into the cloud state, then opens the activity with Robolectric. Tapping
 * the device's row must both mark it chosen on screen and store its device id in the cloud's
 * fast_display table. The two helpers find the row by its displayed name and read the chosen mark
 * from the drawable of the row's state icon.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.fastdisplay.FastDisplaySettingActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.HomeFixtures;

/** The home page's quick display: which readings it shows. */
@RunWith(StandInTestRunner.class)
public class FastDisplaySettingTest {

    private static View row(FastDisplaySettingActivity screen, String name) {
        return Scenes.find(screen.findViewById(R.id.rcv_fast_display_setting), name);
    }

    private static boolean chosen(View row) {
        ImageView state = row.findViewById(R.id.iv_state);
        // The mark is judged by the resource the drawable was created from, so showing a different
        // icon resource for the chosen state makes this false.
        return shadowOf(state.getDrawable()).getCreatedFromResId() == R.mipmap.icon_choose_show;
    }

    @Test
    public void aChosenReadingIsSaved() throws Exception {
        CloudServer cloud = CloudServer.start();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        DeviceScreens.usedBefore(home);
        long thermometer = DeviceScreens.addDevice(home, HomeFixtures.addGateway(home, "Hub", true), "Window sensor",
                "standin-thermometer", 4, "temperature", "19.5", 1);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FastDisplaySettingActivity.class);
        FastDisplaySettingActivity screen = Robolectric.buildActivity(FastDisplaySettingActivity.class, open).setup().get();
        // The list fills asynchronously, so the row is looked up again on each poll instead of
        // being held in a variable.
        MainScreen.await("the readings offered", () -> row(screen, "Window sensor") != null);
        assertEquals(false, chosen(row(screen, "Window sensor")));

        row(screen, "Window sensor").findViewById(R.id.rl_display_normal).performClick();

        MainScreen.await("chosen", () -> row(screen, "Window sensor") != null && chosen(row(screen, "Window sensor")));
        // The table is keyed by user id and home id joined with a colon, for example "12:3". The
        // check below is a plain text search of the serialized configList for "\"deviceId\":"
        // followed by the id.
        JsonObject saved = cloud.state.table("fast_display").get(user.id + ":" + home);
        assertEquals(true, saved.getAsJsonArray("configList").toString().contains("\"deviceId\":" + thermometer));
    }
}
