/*
 * Drives binding of a gateway's child devices through the add-device screens against a local cloud
 * whose homes, gateways and children are seeded first. Each test logs in, seeds a home, opens the
 * add-device screen from the home page and taps its "Switch" entry. With one described gateway,
 * the bind screen lists only that gateway's switch children. Binding one of them writes its home
 * and gateway ids into the cloud record. With no gateway, the user is sent to the UDP scan screen;
 * with two, a dialog picks the gateway whose children are then listed.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.Button;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDevice;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDeviceActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.udpscan.MultiGatewayUDPScanActivity;
import com.rensanex.smart.smarthome.ui.activity.login.AccountScreens;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.GatewayFixtures;
import standin.cloud.HomeFixtures;

/** A device type that hangs off a gateway: its unbound child devices are chosen and bound. */
@RunWith(StandInTestRunner.class)
public class MultiGatewayChildBindActivityTest {

    @After
    public void closeLan() {
        // Runs after every test, failed ones included, so whatever AddDevice.closeLan releases
        // never carries into the next test.
        AddDevice.closeLan();
    }

    @Test
    public void bindsTheChosenChildDevicesOfTheHomesGateway() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        long gateway = HomeFixtures.addGateway(home, "Hall gateway", true);
        GatewayFixtures.madeGateway(gateway, "Hall gateway", "standin-gateway");
        long porch = GatewayFixtures.childOf(gateway, "Porch switch", "standin-switch");
        long hall = GatewayFixtures.childOf(gateway, "Hall switch", "standin-switch");
        // A door child of the same gateway must be left out of the Switch list, as checked below.
        GatewayFixtures.childOf(gateway, "Front door", "standin-door");

        AddDeviceActivity add = AddDevice.openFromHomePage();
        // Waits until the add screen has loaded one gateway, so the Switch tap takes the bind path
        // rather than the no-gateway path shown in the second test.
        AddDevice.awaitGateways(add, 1);
        Scenes.row(add.findViewById(R.id.rv_device), "Switch").performClick();
        MultiGatewayChildBindActivity bind = AddDevice.open(MultiGatewayChildBindActivity.class);
        // Only the porch switch is chosen, so the hall switch must stay unbound.
        Scenes.row(bind.findViewById(R.id.rcv_scan_result), "Porch switch").performClick();
        assertNull(Scenes.find(bind.findViewById(R.id.rcv_scan_result), "Front door"));
        AccountScreens.click(bind, R.id.bt_ok);

        AccountScreens.awaitToast(bind.getString(R.string.bind_success));
        // After success, the confirm button is relabelled to send the user back to the main
        // screen.
        assertEquals(bind.getString(R.string.please_go_main), ((Button) bind.findViewById(R.id.bt_ok)).getText().toString());
        assertEquals(home, GatewayFixtures.bound(porch).get("homeId").getAsInt());
        assertEquals(gateway, GatewayFixtures.bound(porch).get("gatewayDeviceId").getAsLong());
        // No bound record exists for a child that was listed but not chosen.
        assertNull(GatewayFixtures.bound(hall));
    }

    @Test
    public void withoutAGatewayOneIsAddedFirstAndOfTwoGatewaysOneIsChosen() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");

        AddDeviceActivity add = AddDevice.openFromHomePage();
        // The home has no gateway yet, so the tap leads to a toast and the gateway scan screen
        // instead of the bind screen.
        Scenes.row(add.findViewById(R.id.rv_device), "Switch").performClick();
        assertEquals(add.getString(R.string.before_bind), ShadowToast.getTextOfLatestToast());
        AddDevice.started(MultiGatewayUDPScanActivity.class);

        // This gateway gets no made-gateway details; it only has to appear as a choice in the
        // dialog.
        HomeFixtures.addGateway(home, "Hall gateway", true);
        long garage = HomeFixtures.addGateway(home, "Garage gateway", true);
        GatewayFixtures.madeGateway(garage, "Garage gateway", "standin-gateway");
        GatewayFixtures.childOf(garage, "Garage light", "standin-switch");
        // The add screen is opened again so it reloads the home, now with two gateways.
        add = AddDevice.openFromHomePage();
        AddDevice.awaitGateways(add, 2);
        Scenes.row(add.findViewById(R.id.rv_device), "Switch").performClick();
        Dialog gateways = Scenes.dialog();
        // The row is looked up to prove both gateways are offered; only the garage one is tapped.
        Scenes.row(gateways.findViewById(R.id.recyclerView), "Hall gateway");
        Scenes.row(gateways.findViewById(R.id.recyclerView), "Garage gateway").performClick();
        MultiGatewayChildBindActivity bind = AddDevice.open(MultiGatewayChildBindActivity.class);
        // The listed child belongs to the chosen garage gateway.
        Scenes.row(bind.findViewById(R.id.rcv_scan_result), "Garage light");
    }
}
