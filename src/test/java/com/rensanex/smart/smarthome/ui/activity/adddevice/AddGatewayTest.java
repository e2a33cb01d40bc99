/*
 * Walks the gateway-adding screens in the order the app starts them: add screen, scanner or LAN
 * scan, result list, confirm dialog, bind screen. Each screen is built from the intent the one
 * before it queued. A user is logged in with one home, and gateways are registered through
 * GatewayFixtures before the screens open. Success means MultiGatewaySyncActivity starts with the
 * gateway's deviceId and the binding record names the new home. Failures are read from toasts, the
 * visible bind-fail panel, and a binding that is absent or keeps its previous home. After every
 * test, the LAN socket is closed so the next sandbox can open its port.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind.MultiGatewayBindActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind.MultiGatewayBindV2Activity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.qrscan.MultiGatewayQRScanActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.qrscan.MultiGatewayQRScanV2Activity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.sync.MultiGatewaySyncActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.udpscan.MultiGatewayUDPScanActivity;
import com.rensanex.smart.smarthome.ui.activity.login.AccountScreens;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.GatewayFixtures;
import standin.cloud.HomeFixtures;
import standin.gateway.Gateway;

/** Adding a gateway: by its QR code or found on the LAN, and bound to the current home. */
@RunWith(StandInTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddGatewayTest {

    @After
    public void closeLan() {
        AddDevice.closeLan();
    }

    @Test
    public void scanAGatewaysQrCodeAndBindIt() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        // The last argument sets the gateway online, which a bind needs, as the offline cases
        // below show.
        long gateway = GatewayFixtures.madeGateway("Hall gateway", "standin-gateway", true);

        AddDeviceActivity add = AddDevice.openFromHomePage();
        // iv_add is the add screen's scan button. AddDevice.scan then feeds the scanner a picture
        // of the gateway's QR code.
        add.findViewById(R.id.iv_add).performClick();
        AddDevice.scan(GatewayFixtures.qrCode(gateway));
        MultiGatewayQRScanActivity found = AddDevice.open(MultiGatewayQRScanActivity.class);
        Scenes.row(found.findViewById(R.id.rcv_scan_result), "Hall gateway").performClick();
        // Tapping the result row raises a confirm dialog. Its btn_ok leads to the bind screen,
        // which binds the gateway and then starts the sync screen.
        Scenes.dialog().findViewById(R.id.btn_ok).performClick();
        AddDevice.open(MultiGatewayBindActivity.class);

        Intent sync = AddDevice.started(MultiGatewaySyncActivity.class);
        assertEquals(gateway, sync.getLongExtra("deviceId", 0));
        JsonObject bound = GatewayFixtures.bound(gateway);
        assertNotNull(bound);
        assertEquals(home, bound.get("homeId").getAsInt());
        // The binding must name the home added above and carry classId 1.
        assertEquals(1, bound.get("classId").getAsInt());
    }

    @Test
    public void aGatewayOfTheSecondScreensIsPointedAtItsDataCentreThenBound() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        // The gateway is made offline so the first attempt fails before anything is sent toward a
        // data centre.
        long gateway = GatewayFixtures.madeGateway("Loft gateway", "standin-gateway", false);

        MultiGatewayBindV2Activity bind = bindOnSecondScreens(gateway, "Loft gateway");
        // offline, the gateway can't be pointed anywhere: the screen says so and offers to retry
        AccountScreens.awaitToast(bind.getString(R.string.device_offline));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_bind_fail).getVisibility());
        // An empty deviceConfigs table shows that nothing was configured while the gateway was
        // offline.
        assertTrue(Scenes.state().table("deviceConfigs").isEmpty());

        GatewayFixtures.setOnline(gateway, true);
        AccountScreens.click(bind, R.id.bt_retry);
        MainScreen.await("the gateway pointed at its data centre", () -> !Scenes.state().table("deviceConfigs").isEmpty());
        // the screen asks every 3 seconds whether the gateway took it, then binds it
        for (int i = 0; i < 30 && !bind.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        assertEquals(gateway, AddDevice.started(MultiGatewaySyncActivity.class).getLongExtra("deviceId", 0));
        assertEquals(home, GatewayFixtures.bound(gateway).get("homeId").getAsInt());
        // The registry entry, keyed by the gateway id as text, must hold the eu code that the bean
        // carried.
        assertEquals("eu", Scenes.state().table("registry").get(String.valueOf(gateway)).get("dataCenterCode").getAsString());
    }

    /**
     * The second gateway screens with the gateway's data (as a QR code of them gives it), over the
     * add screen (nothing in the app opens them), and the gateway confirmed.
     */
    private static MultiGatewayBindV2Activity bindOnSecondScreens(long gateway, String name) throws Exception {
        // The bean gives the V2 scan screen the fields it reads from its deviceBean extra.
        // urlString is the server address taken from the smarthome.server system property.
        JsonObject bean = new JsonObject();
        bean.addProperty("deviceId", gateway);
        bean.addProperty("deviceName", name);
        bean.addProperty("urlString", System.getProperty("smarthome.server"));
        bean.addProperty("dataCenterCode", "eu");
        // The result is not used. This call brings up the main screen and current home that the
        // later screens rely on.
        AddDevice.openFromHomePage();
        MultiGatewayQRScanV2Activity found = Robolectric.buildActivity(MultiGatewayQRScanV2Activity.class,
                new Intent().putExtra("deviceBean", bean.toString())).setup().get();
        Scenes.row(found.findViewById(R.id.rcv_scan_result), name).performClick();
        Scenes.dialog().findViewById(R.id.btn_ok).performClick();
        return AddDevice.open(MultiGatewayBindV2Activity.class);
    }

    @Test
    public void findAGatewayOnTheLanAndBindIt() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        long id = GatewayFixtures.madeGateway("Kitchen gateway", "standin-gateway", true);
        // Gateway.add makes the gateway answer on the LAN so the UDP scan finds it. The finally
        // block removes it so it cannot answer in later tests.
        Gateway lan = Gateway.add(id, "Kitchen gateway", "standin-gateway");
        try {
            AddDeviceActivity add = AddDevice.openFromHomePage();
            // Picking the Multi-line gateway entry starts the LAN scan screen rather than the QR
            // scanner.
            Scenes.row(add.findViewById(R.id.rv_device), "Multi-line gateway").performClick();
            MultiGatewayUDPScanActivity scan = AddDevice.open(MultiGatewayUDPScanActivity.class);
            Scenes.row(scan.findViewById(R.id.rcv_scan_result), "Kitchen gateway").performClick();
            Scenes.dialog().findViewById(R.id.btn_ok).performClick();
            AddDevice.open(MultiGatewayBindActivity.class);

            assertEquals(id, AddDevice.started(MultiGatewaySyncActivity.class).getLongExtra("deviceId", 0));
            assertEquals(home, GatewayFixtures.bound(id).get("homeId").getAsInt());
        } finally {
            lan.remove();
        }
    }

    @Test
    public void aPanelsCodeIsLookedUpAndCodesOfNoDeviceAreRefused() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        HomeFixtures.addHome(MainScreen.logIn(cloud), "Flat");
        // The panel is registered under the code k7, and the scanned text gvs:k7 refers to it.
        GatewayFixtures.madePanel("Kitchen panel", "k7");

        AddDeviceActivity add = AddDevice.openFromHomePage();
        Scenes.row(add.findViewById(R.id.rv_device), "3-inch panel").performClick();
        AddDevice.scan("gvs:k7");
        MultiGatewayQRScanActivity found = AddDevice.open(MultiGatewayQRScanActivity.class);
        // The panel only has to be listed; this test does not bind it.
        Scenes.row(found.findViewById(R.id.rcv_scan_result), "Kitchen panel");

        // Two codes must be refused: text of another form, and a well-formed code with no device
        // behind it. Each round resets the toasts and scans again from the add screen. It must end
        // with qr_code_error and with the scanner finishing.
        for (String code : new String[]{"not a gateway code", "gvs:no-such-panel"}) {
            ShadowToast.reset();
            ShadowLooper.idleMainLooper();
            add.findViewById(R.id.iv_add).performClick();
            ScanActivity scan = AddDevice.scan(code);
            AccountScreens.awaitToast(add.getString(R.string.qr_code_error));
            assertTrue(scan.isFinishing());
        }
    }

    @Test
    public void aGatewayBoundElsewhereOrOfflineIsNotBound() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        // A second user with a fresh phone owns the Next door home. Its gateway is added to that
        // home and then made under the same id, so it exists but is bound elsewhere.
        CloudState.User neighbour = HomeFixtures.newUser(AccountScreens.freshPhone());
        int nextDoor = HomeFixtures.addHome(neighbour, "Next door");
        long taken = HomeFixtures.addGateway(nextDoor, "Next door gateway", true);
        GatewayFixtures.madeGateway(taken, "Next door gateway", "standin-gateway");
        long cellar = GatewayFixtures.madeGateway("Cellar gateway", "standin-gateway", false);

        AddDeviceActivity add = AddDevice.openFromHomePage();
        MultiGatewayBindActivity bind = bindByQrCode(add, taken, "Next door gateway");
        AccountScreens.awaitToast(add.getString(R.string.gateWay_is_bound));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_bind_fail).getVisibility());
        // The refusal leaves the binding with the neighbour's home.
        assertEquals(nextDoor, GatewayFixtures.bound(taken).get("homeId").getAsInt());

        bind = bindByQrCode(add, cellar, "Cellar gateway");
        AccountScreens.awaitToast(add.getString(R.string.device_offline));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_bind_fail).getVisibility());
        assertNull(GatewayFixtures.bound(cellar));
        // Once the gateway is online, retry on the same bind screen binds it without a new scan.
        GatewayFixtures.setOnline(cellar, true);
        AccountScreens.click(bind, R.id.bt_retry);
        AddDevice.started(MultiGatewaySyncActivity.class);
        assertEquals(home, GatewayFixtures.bound(cellar).get("homeId").getAsInt());
    }

    /** The add screen's scan button, the gateway's QR code, and the gateway confirmed. */
    private static MultiGatewayBindActivity bindByQrCode(AddDeviceActivity add, long gateway, String name) throws Exception {
        // Idling first lets earlier screens' pending work finish before the scan button is tapped
        // and the intent queue is read.
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.iv_add).performClick();
        AddDevice.scan(GatewayFixtures.qrCode(gateway));
        MultiGatewayQRScanActivity found = AddDevice.open(MultiGatewayQRScanActivity.class);
        Scenes.row(found.findViewById(R.id.rcv_scan_result), name).performClick();
        Scenes.dialog().findViewById(R.id.btn_ok).performClick();
        return AddDevice.open(MultiGatewayBindActivity.class);
    }
}
