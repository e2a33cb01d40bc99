/*
 * Walks the setup of a 3-inch panel from its guide screen to the main screen. A home, a gateway
 * and a panel are registered first. Robolectric shadows then grant location permission, enable
 * GPS, and report one 2.4 GHz and one 5 GHz scan result, with the phone joined to the 5 GHz one.
 * The Wi-Fi select screen must then ask for a network, offer only the 2.4 GHz one, and take its
 * password. The connect screen sends the user to system Wi-Fi settings, and resuming it hands the
 * network to the panel. The finally block removes the panel and gateway whether or not an
 * assertion fails.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.threeinch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDevice;
import com.rensanex.smart.smarthome.ui.activity.login.AccountScreens;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.StandInTestRunner;
import standin.cloud.GatewayFixtures;
import standin.cloud.HomeFixtures;
import standin.gateway.Gateway;
import standin.panel.Panel;

/** A 3-inch panel is given the home's 2.4 GHz Wi-Fi over its own network. */
@RunWith(StandInTestRunner.class)
public class ThreeInchAddGuideActivityTest {

    @After
    public void closeLan() {
        AddDevice.closeLan();
    }

    @Test
    public void givesThePanelTheHomesWifi() throws Exception {
        HomeFixtures.addHome(MainScreen.logIn(MainScreen.cloud()), "Flat");
        long gatewayId = GatewayFixtures.madeGateway("Hall gateway", "standin-gateway", true);
        Gateway gateway = Gateway.add(gatewayId, "Hall gateway", "standin-gateway");
        // The SSID and password given here are the ones typed into the select screen below, so the
        // panel's joined network can be compared.
        Panel panel = Panel.add(GatewayFixtures.madePanel("Kitchen panel", "k1"), "Kitchen panel")
                .network("Home-2G", "garden-42");
        Application app = RuntimeEnvironment.getApplication();
        // Android hands out Wi-Fi scan results and network names only with location permission
        // granted and a location provider on, so both are set before any screen reads Wi-Fi.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The last argument is the frequency in MHz: 2437 lies in the 2.4 GHz band and 5180 in the
        // 5 GHz band, which is why only Home-2G may be offered.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home-2G", "aa:bb:cc:00:00:01", "[WPA2-PSK]", -50, 2437),
                ShadowScanResult.newInstance("Home-5G", "aa:bb:cc:00:00:02", "[WPA2-PSK]", -50, 5180)));
        WifiInfo connected = ShadowWifiInfo.newInstance();
        // The connection's BSSID matches the Home-5G scan result, so the phone's current network
        // is the 5 GHz one.
        shadowOf(connected).setBSSID("aa:bb:cc:00:00:02");
        shadowOf(wifi).setConnectionInfo(connected);
        try {
            ThreeInchAddGuideActivity guide = Robolectric.buildActivity(ThreeInchAddGuideActivity.class).setup().get();
            // Takes the guide's "already on the device network" branch, which opens the Wi-Fi
            // select screen.
            AccountScreens.click(guide, R.id.bt_already_device_net);
            ThreeInchWifiSelectActivity select = AddDevice.open(ThreeInchWifiSelectActivity.class);
            // the phone is on a 5 GHz network, which the panel cannot join
            assertEquals(select.getString(R.string.three_inch_select_wifi), text(select.findViewById(R.id.tv_wifi_name)));
            AccountScreens.click(select, R.id.ll_wifi_name);
            Dialog networks = Scenes.dialog();
            Scenes.row(networks.findViewById(R.id.rlv_wifi), "Home-2G").performClick();
            assertNull(Scenes.find(networks.findViewById(R.id.rlv_wifi), "Home-5G"));
            // Confirms the chosen network in the dialog before the password is typed.
            networks.findViewById(R.id.btn_ok).performClick();
            AccountScreens.type(select, R.id.et_wifi_pwd, "garden-42");
            // The title bar's right button submits the network and password, and starts the
            // connect screen.
            AccountScreens.click(select, R.id.tv_right);

            // The connect screen is built from the intent the select screen started, so it
            // receives the chosen network's extras.
            ActivityController<ThreeInchConnectDeviceWifiActivity> connect = Robolectric.buildActivity(
                    ThreeInchConnectDeviceWifiActivity.class, AddDevice.started(ThreeInchConnectDeviceWifiActivity.class)).setup();
            AccountScreens.click(connect.get(), R.id.bt_set_wifi);
            assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(connect.get()).getNextStartedActivity().getAction());
            // back from the settings, on the panel's network
            connect.pause().stop().restart().resume();

            AccountScreens.awaitToast(select.getString(R.string.set_device_net_success));
            assertEquals("Home-2G", panel.joined());
            // Moves the main looper's clock two seconds ahead, so work delayed after the success
            // toast runs before MainActivity is expected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            AddDevice.started(MainActivity.class);
        } finally {
            // Cleanup runs in finally so a failed assertion never leaves the panel or gateway
            // registered for later tests.
            panel.remove();
            gateway.remove();
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
