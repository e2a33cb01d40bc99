/*
 * Checks that choosing a device on DeviceCommonActivity saves it as shown on the home page. The
 * test logs in, adds a home set as the current one with a gateway and a switch named "Lamp", then
 * opens the screen. It finds the Lamp's name view by a recursive search, clicks its nearest
 * clickable ancestor and confirms with tv_sure. Finally it checks that the cloud's record of the
 * device now has common true.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.adddevice.common.DeviceCommonActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.HomeFixtures;

/** Choosing the devices the home page shows. */
@RunWith(StandInTestRunner.class)
public class DeviceCommonTest {

    /** The shown device named so, searched through the screen's pages. */
    private static View device(View view, String name) {
        // A match must be the device-name view, currently shown, with exactly the given text; the
        // first match in child order wins.
        if (view instanceof TextView && view.getId() == R.id.id_device_list_tv_deviceName && view.isShown()
                && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each group is measured and laid out as a 1080x1920 screen before its children are
            // visited, so lists such as RecyclerView create their rows.
            group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            group.layout(0, 0, 1080, 1920);
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = device(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        // Null means no matching view in this subtree, so the caller moves on to the next sibling.
        return null;
    }

    @Test
    public void aChosenDeviceIsShownOnTheHomePage() throws Exception {
        CloudServer cloud = CloudServer.start();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        // Makes this home the app's current one, so the screen lists its devices without asking
        // for a home.
        DeviceScreens.usedBefore(home);
        long lamp = DeviceScreens.addSwitch(home, HomeFixtures.addGateway(home, "Hub", true), "Lamp", "0");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), DeviceCommonActivity.class);
        DeviceCommonActivity screen = Robolectric.buildActivity(DeviceCommonActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        // The rows load after the screen opens, so the search is repeated until Lamp appears.
        MainScreen.await("the home's devices", () -> device(root, "Lamp") != null);

        View name = device(root, "Lamp");
        while (!name.hasOnClickListeners()) name = (View) name.getParent();
        name.performClick();
        // tv_sure confirms the choice and saves it to the cloud.
        screen.findViewById(R.id.tv_sure).performClick();

        MainScreen.await("saved", screen::isFinishing);
        // addDevice stores common as false, so true here proves the screen saved the choice to the
        // device's record, keyed by its id as a string.
        assertTrue(cloud.state.table("devices").get(String.valueOf(lamp)).get("common").getAsBoolean());
    }
}
