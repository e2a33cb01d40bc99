/*
 * Checks device control over the LAN while the cloud server cannot be reached. lampInLanMode
 * builds the setup both tests share: a logged-in user, and a home with one gateway and a switch
 * named Lamp that the cloud and the gateway both hold at "0". It also opens the device tab showing
 * the lamp and moves the app into LAN mode. Each test then clicks the lamp row's switch and reads
 * the value back from the gateway, the list row and the cloud, to see which path carried the
 * command.
 */
package com.rensanex.smart.smarthome.business.device_control;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.device.DeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.device.DeviceScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.HomeFixtures;
import standin.gateway.Gateway;

/** Devices controlled over the LAN, through the gateway, while the cloud is away. */
@RunWith(StandInTestRunner.class)
public class DeviceControlBusinessTest {

    /**
     * Set only by lampInLanMode; the null checks in tearDown let it run after a test that failed
     * before these were set.
     */
    private DeviceScreens.Network network;
    private CloudServer cloud;
    private Gateway gateway;

    @After
    public void tearDown() throws Exception {
        if (network != null) network.close();
        if (gateway != null) gateway.remove();
        // A cloud left unreachable is made reachable again, so that state does not carry into a
        // later test.
        if (cloud != null) cloud.setReachable(true);
    }

    private long hub;
    private long lamp;
    private MainActivity main;
    private DeviceFragment tab;

    /** A home with a lamp behind its gateway, the device tab open, and the app in LAN mode. */
    private void lampInLanMode() throws Exception {
        cloud = CloudServer.start();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        hub = HomeFixtures.addGateway(home, "Hub", true);
        lamp = DeviceScreens.addSwitch(home, hub, "Lamp", "0");
        // The gateway holds the lamp under field 1 with the same "0", the field the assertions
        // read back with value(lamp, 1).
        gateway = Gateway.add(hub, "Hub", DeviceScreens.GATEWAY).device(lamp, 1, "switch", "0");
        DeviceScreens.usedBefore(home);
        main = MainScreen.open();
        tab = DeviceScreens.openDeviceTab(main);
        // Waits for the row before the network changes, so there is a row to click later.
        MainScreen.await("Lamp listed", () -> DeviceScreens.deviceRow(tab, "Lamp") != null);
        network = new DeviceScreens.Network();
        network.enterLanMode(cloud, gateway);
    }

    @Test
    public void aSwitchIsSwitchedThroughTheGatewayWhileTheCloudIsAway() throws Exception {
        lampInLanMode();
        View lampRow = DeviceScreens.deviceRow(tab, "Lamp");
        lampRow.findViewById(R.id.id_device_list_item_cb_switch).performClick();

        // The gateway turns to "1" and the row shows level 1, while the cloud's copy stays "0":
        // the command went over the LAN only.
        MainScreen.await("the gateway switched the lamp", () -> "1".equals(gateway.value(lamp, 1)));
        MainScreen.await("the list shows it on", () -> DeviceScreens.switchLevel(DeviceScreens.deviceRow(tab, "Lamp")) == 1);
        assertEquals("0", HomeFixtures.value(lamp, 1));
    }

    @Test
    public void aGatewayThatRestartedRefusesCommandsUntilTheAppHasExchangedWithItAgain() throws Exception {
        lampInLanMode();

        // the gateway restarts: it no longer knows the token the app agreed with it
        gateway.remove();
        gateway = Gateway.add(hub, "Hub", DeviceScreens.GATEWAY).device(lamp, 1, "switch", "0");
        DeviceScreens.deviceRow(tab, "Lamp").findViewById(R.id.id_device_list_item_cb_switch).performClick();
        // The timeout toast is the only sign of the failure; after it, the gateway value and the
        // row both still read 0.
        network.advanceUntil("the command timed out", 1, () -> main.getString(R.string.equipment_operation_timeout)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", gateway.value(lamp, 1));
        assertEquals(0, DeviceScreens.switchLevel(DeviceScreens.deviceRow(tab, "Lamp")));

        // in time the app exchanges with it again (when its heartbeats go unanswered, or when it
        // renews its token, every 90 seconds), and the gateway takes its commands again
        Gateway restarted = gateway;
        // The lambdas read the local restarted, which stays bound to the gateway added above; a
        // token on it marks a new exchange.
        network.advanceUntil("a new exchange", 5, () -> restarted.token() != null);
        network.settle(restarted);
        DeviceScreens.deviceRow(tab, "Lamp").findViewById(R.id.id_device_list_item_cb_switch).performClick();
        MainScreen.await("the gateway switched the lamp", () -> "1".equals(restarted.value(lamp, 1)));
        MainScreen.await("the list shows it on", () -> DeviceScreens.switchLevel(DeviceScreens.deviceRow(tab, "Lamp")) == 1);
    }
}
