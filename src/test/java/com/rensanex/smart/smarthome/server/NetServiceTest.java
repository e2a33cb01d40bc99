/*
 * Drives NetService through a local cloud server whose reachability each test switches and, in
 * most tests, a gateway holding the home's lamp. Each test then reads NetService's static
 * currentNetMode, currentStatus and hasNet. homeWithALamp sets up the logged-in home and opens the
 * main screen. The DeviceScreens.Network helper then either takes the app into LAN mode, offers
 * LAN through LanReminderWindow, or only starts the service. tearDown releases the network and
 * gateway and makes the cloud reachable again after each test.
 */
package com.rensanex.smart.smarthome.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.device.DeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.device.DeviceScreens;
import com.rensanex.smart.smarthome.window.LanReminderWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.HomeFixtures;
import standin.gateway.Gateway;

/** The app's network modes: normal (the cloud), LAN (the gateways) and offline. */
@RunWith(StandInTestRunner.class)
public class NetServiceTest {

    private DeviceScreens.Network network;
    private CloudServer cloud;
    private Gateway gateway;
    private long lamp;

    @After
    public void tearDown() throws Exception {
        if (network != null) network.close();
        if (gateway != null) gateway.remove();
        if (cloud != null) cloud.setReachable(true);
    }

    /**
     * The lamp gets lampValue on both the cloud and the gateway, so the two sides start equal; the
     * device tab is left for the caller to open.
     */
    private MainActivity homeWithALamp(String lampValue) throws Exception {
        cloud = CloudServer.start();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        long hub = HomeFixtures.addGateway(home, "Hub", true);
        lamp = DeviceScreens.addSwitch(home, hub, "Lamp", lampValue);
        gateway = Gateway.add(hub, "Hub", DeviceScreens.GATEWAY).device(lamp, 1, "switch", lampValue);
        DeviceScreens.usedBefore(home);
        return MainScreen.open();
    }

    @Test
    public void theGatewaysTakeOverWhileTheCloudIsAwayAndTheCloudWhenItIsBack() throws Exception {
        MainActivity main = homeWithALamp("0");
        DeviceFragment tab = DeviceScreens.openDeviceTab(main);
        MainScreen.await("Lamp listed", () -> DeviceScreens.deviceRow(tab, "Lamp") != null);
        network = new DeviceScreens.Network();
        network.enterLanMode(cloud, gateway);
        assertEquals(NetService.NET_MODE_LAN, NetService.currentNetMode);

        // Once the cloud answers again, the app leaves LAN mode by itself and the status is back
        // to NORMAL.
        cloud.setReachable(true);
        network.advanceUntil("normal mode", 5, () -> NetService.currentNetMode == NetService.NET_MODE_NORMAL);
        assertEquals(NetService.NET_STATUS_NORMAL, NetService.currentStatus);

        // Back in normal mode the click reaches the cloud only: its value turns to "1" while the
        // gateway still has "0" and never received a frame named command.
        DeviceScreens.deviceRow(tab, "Lamp").findViewById(R.id.id_device_list_item_cb_switch).performClick();
        MainScreen.await("the cloud switched the lamp", () -> "1".equals(HomeFixtures.value(lamp, 1)));
        assertEquals("0", gateway.value(lamp, 1));
        assertFalse(gateway.received().contains("command"));
    }

    @Test
    public void aRefusedLanIsNotOfferedAgainWhileTheCloudStaysAway() throws Exception {
        MainActivity main = homeWithALamp("0");
        DeviceFragment tab = DeviceScreens.openDeviceTab(main);
        MainScreen.await("Lamp listed", () -> DeviceScreens.deviceRow(tab, "Lamp") != null);
        network = new DeviceScreens.Network();
        LanReminderWindow question = network.offerLan(cloud, gateway);

        // Cancelling the offer sets NET_STATUS_REFUSE_LAN; the checks below show that while the
        // network advances, the gateway gets no new frame and no second LanReminderWindow is
        // started.
        question.findViewById(R.id.id_window_lan_reminder_cancle).performClick();
        assertEquals(NetService.NET_STATUS_REFUSE_LAN, NetService.currentStatus);
        int frames = gateway.received().size();
        network.advance(30);
        assertEquals(frames, gateway.received().size());
        // Drains every recorded activity start, so a repeated question would be caught.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(LanReminderWindow.class.getName()));
        }

        cloud.setReachable(true);
        network.advanceUntil("the cloud answers again", 5, () -> NetService.currentStatus == NetService.NET_STATUS_NORMAL);
        assertEquals(NetService.NET_MODE_NORMAL, NetService.currentNetMode);
    }

    @Test
    public void withNoDeviceKnownThePhoneIsOfflineWhileTheCloudIsAway() throws Exception {
        cloud = CloudServer.start();
        HomeFixtures.addHome(MainScreen.logIn(cloud), "Empty flat");
        MainScreen.open();
        network = new DeviceScreens.Network();
        network.startService();
        // Waiting for hasNet first makes the change observed below go from online to offline.
        network.advanceUntil("the cloud answers the probe", 0, () -> NetService.hasNet);

        cloud.setReachable(false);
        network.advanceUntil("offline", 5, () -> NetService.currentNetMode == NetService.NET_MODE_OFFLINE);
        // With no device in the home there is no gateway to fall back to: hasNet turns false and
        // the status stays NORMAL.
        assertFalse(NetService.hasNet);
        assertEquals(NetService.NET_STATUS_NORMAL, NetService.currentStatus);
    }

    @Test
    public void onMobileDataThePhoneIsOfflineWhileTheCloudIsAway() throws Exception {
        MainActivity main = homeWithALamp("0");
        DeviceFragment tab = DeviceScreens.openDeviceTab(main);
        MainScreen.await("Lamp listed", () -> DeviceScreens.deviceRow(tab, "Lamp") != null);
        network = new DeviceScreens.Network();
        // Same home and gateway as the LAN tests, but the network is only started, not taken into
        // LAN mode or offered LAN; when the cloud goes away the mode turns offline and the gateway
        // never receives a token.
        network.startService();
        network.advanceUntil("the cloud answers the probe", 0, () -> NetService.hasNet);

        cloud.setReachable(false);
        network.advanceUntil("offline", 5, () -> NetService.currentNetMode == NetService.NET_MODE_OFFLINE);
        assertEquals(NetService.NET_STATUS_NORMAL, NetService.currentStatus);
        assertNull(gateway.token());
    }
}
