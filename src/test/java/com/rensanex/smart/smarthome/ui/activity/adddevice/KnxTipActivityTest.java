/*
 * Runs the KNX flow from the tip screen through the search, list, bind, success, load and
 * configuration screens, each built from the intent the one before it started. Two boxes and a
 * gateway answer on the LAN. Only the Ground box is picked, so it alone must get a token and a
 * home binding, while the Upper box stays unbound. The Ground box's configuration has one room and
 * one light. Loading it must set the light's room name and return to the main screen. The LAN
 * answerers are removed in finally, and the socket is closed after the test.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.Button;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxbind.KnxBindActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxbindsuccess.KnxBindSuccessActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxconfig.KnxConfigActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxlist.KnxListActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxload.KnxLoadActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.knxseach.SearchKnxActivity;
import com.rensanex.smart.smarthome.ui.activity.login.AccountScreens;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.GatewayFixtures;
import standin.cloud.HomeFixtures;
import standin.gateway.Gateway;
import standin.knx.KnxBox;

/**
 * Of the KNX boxes found on the LAN, the one picked joins the home with a bind token, and its
 * configuration is loaded.
 */
@RunWith(StandInTestRunner.class)
public class KnxTipActivityTest {

    @After
    public void closeLan() {
        AddDevice.closeLan();
    }

    @Test
    public void addAKnxBoxAndLoadItsConfiguration() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Office");
        // Both boxes and the gateway are registered online. Only the Ground box gets a room and a
        // device in its configuration.
        long id = GatewayFixtures.madeGateway("KNX box Ground", "standin-knx", true);
        long upperId = GatewayFixtures.madeGateway("KNX box Upper", "standin-knx", true);
        GatewayFixtures.configRoom(id, 1, "Meeting room", "Ground floor");
        long light = GatewayFixtures.configDevice(id, 1, "Ceiling light");
        long gatewayId = GatewayFixtures.madeGateway("Hall gateway", "standin-gateway", true);
        Gateway gateway = Gateway.add(gatewayId, "Hall gateway", "standin-gateway");
        KnxBox box = KnxBox.add(id, "KNX box Ground", "knx-ip-router", "00:0e:8c:01:02:03");
        KnxBox upper = KnxBox.add(upperId, "KNX box Upper", "knx-ip-interface", "00:0e:8c:01:02:04");
        try {
            KnxTipActivity tip = Robolectric.buildActivity(KnxTipActivity.class).setup().get();
            AccountScreens.click(tip, R.id.bt_next);
            SearchKnxActivity search = AddDevice.open(SearchKnxActivity.class);
            Button next = search.findViewById(R.id.bt_next);
            TextView found = search.findViewById(R.id.tv_devices);
            // The expected text puts the count 2 between two strings, so the wait ends only when
            // both boxes are counted. While the next button still reads knx_stop_search the search
            // is running, and tapping it moves on to the list.
            MainScreen.await("both boxes found", () -> (search.getString(R.string.knx_search) + 2
                    + search.getString(R.string.knx_search_device)).equals(found.getText().toString()));
            assertEquals(search.getString(R.string.knx_stop_search), next.getText().toString());
            AccountScreens.click(search, R.id.bt_next);

            KnxListActivity list = AddDevice.open(KnxListActivity.class);
            Scenes.row(list.findViewById(R.id.recyclerView), "KNX box Ground").performClick();
            // mToken is read by reflection because the screen does not show the token. Picking the
            // row is expected to make the list fetch it.
            Field token = KnxListActivity.class.getDeclaredField("mToken");
            token.setAccessible(true);
            MainScreen.await("the list has its bind token", () -> {
                try {
                    return token.get(list) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            // Exactly one bind token must exist for this user, so picking the row requested it
            // once.
            assertEquals(1, Scenes.state().select("bindTokens", t -> t.get("userId").getAsInt() == user.id).size());
            AccountScreens.click(list, R.id.bt_next);
            AddDevice.open(KnxBindActivity.class);

            KnxBindSuccessActivity bound = AddDevice.open(KnxBindSuccessActivity.class);
            Scenes.row(bound.findViewById(R.id.recyclerView), "KNX box Ground");
            // The tokens held by the two boxes show which box received one over the LAN: only the
            // picked box, Ground.
            assertNotNull(box.token());
            assertEquals(home, GatewayFixtures.bound(id).get("homeId").getAsInt());
            assertNull(upper.token());
            assertNull(GatewayFixtures.bound(upperId));
            AccountScreens.click(bound, R.id.bt_load);
            KnxLoadActivity load = AddDevice.open(KnxLoadActivity.class);
            // tv_detail opens the configuration screen. The room row is tapped before the light
            // row is looked for, which is expected to appear under it.
            AccountScreens.click(load, R.id.tv_detail);
            KnxConfigActivity config = AddDevice.open(KnxConfigActivity.class);
            Scenes.row(config.findViewById(R.id.rv_knx_config), "Meeting room").performClick();
            Scenes.row(config.findViewById(R.id.rv_knx_config), "Ceiling light");

            // The load button belongs to the load screen, still alive beneath the configuration
            // screen. Success starts the main screen with a load_success toast, and the light's
            // binding then carries the room's name.
            AccountScreens.click(load, R.id.bt_sure_load);
            AddDevice.started(MainActivity.class);
            assertEquals(load.getString(R.string.load_success), ShadowToast.getTextOfLatestToast());
            assertEquals("Meeting room", GatewayFixtures.bound(light).get("roomName").getAsString());
        } finally {
            // All three LAN answerers are removed even when an assertion fails, so they cannot
            // answer searches in later tests.
            box.remove();
            upper.remove();
            gateway.remove();
        }
    }
}
