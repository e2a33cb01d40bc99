/*
 * Checks the screen that copies a bound gateway's own rooms, devices and scenes into the user's
 * home. The home already has a "Living room", and the gateway is given two rooms, a device in
 * each, and two scenes. The sync screen is built directly with the gateway's id and name extras.
 * One automation is deselected before syncing, and the name-clash dialog is answered with merge.
 * The cloud state is then read back to check how many rooms the home has, which room each device
 * landed in, and which scenes were copied.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.adddevice.AddDevice;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.GatewayFixtures;
import standin.cloud.HomeFixtures;

/** After binding, a gateway's own rooms, devices and scenes are synced into the home. */
@RunWith(StandInTestRunner.class)
public class MultiGatewaySyncActivityTest {

    @Test
    public void syncsTheGatewaysRoomsDevicesAndScenesMergingARoomTheHomeHas() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        // This room's name matches gateway room 1, which sets up the clash that the sync dialog
        // asks about.
        int living = Scenes.addRoom(home, "Living room");
        long gateway = HomeFixtures.addGateway(home, "Hall gateway", true);
        GatewayFixtures.madeGateway(gateway, "Hall gateway", "standin-gateway");
        GatewayFixtures.configRoom(gateway, 1, "Living room", "Ground floor");
        GatewayFixtures.configRoom(gateway, 2, "Bedroom", "First floor");
        // The room argument places the ceiling light in gateway room 1 ("Living room") and, on the
        // next line, the bed lamp in room 2 ("Bedroom").
        long ceiling = GatewayFixtures.configDevice(gateway, 1, "Ceiling light");
        long bedLamp = GatewayFixtures.configDevice(gateway, 2, "Bed lamp");
        GatewayFixtures.configScene(gateway, 2, 7, "Good night", false);
        GatewayFixtures.configScene(gateway, 1, 8, "Sunrise", true);

        // the screen the bind screen opens once the gateway is bound
        MultiGatewaySyncActivity sync = Robolectric.buildActivity(MultiGatewaySyncActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiGatewaySyncActivity.class)
                        .putExtra("deviceId", gateway).putExtra("deviceName", "Hall gateway")).setup().get();
        Scenes.row(sync.findViewById(R.id.rcv_device), "Bed lamp");
        // The room count shows the gateway's two rooms, followed by the unit string.
        assertEquals("2" + sync.getString(R.string.device_sync_count_unit), text(sync, R.id.tv_room_num));
        // Tapping the row deselects the Sunrise automation, so the select-all box must be unticked
        // and the scene must not be copied.
        Scenes.row(sync.findViewById(R.id.rcv_auto), "Sunrise").performClick();
        assertFalse(((CheckBox) sync.findViewById(R.id.cb_auto_select)).isChecked());

        sync.findViewById(R.id.bt_sync).performClick();
        // "Living room" is in the home already: merge it
        Scenes.dialog().findViewById(R.id.btn_cancel).performClick();
        AddDevice.started(MainActivity.class);

        // Only two rooms means the clashing "Living room" was merged rather than duplicated;
        // "Bedroom" is the one new room.
        List<JsonObject> rooms = Scenes.state().select("rooms", r -> r.get("homeId").getAsInt() == home);
        assertEquals(2, rooms.size());
        // The query's order is not relied on: the room whose id differs from the existing one is
        // the new bedroom.
        JsonObject bedroom = rooms.get(0).get("roomId").getAsInt() == living ? rooms.get(1) : rooms.get(0);
        assertEquals("Bedroom", bedroom.get("roomName").getAsString());
        // The merged device keeps the id of the room the home already had.
        assertEquals(living, GatewayFixtures.bound(ceiling).get("roomId").getAsInt());
        assertEquals(bedroom.get("roomId").getAsInt(), GatewayFixtures.bound(bedLamp).get("roomId").getAsInt());
        assertEquals(gateway, GatewayFixtures.bound(bedLamp).get("gatewayDeviceId").getAsLong());
        JsonObject goodNight = Scenes.sceneNamed(home, "Good night");
        assertEquals("Bedroom", goodNight.get("roomName").getAsString());
        assertNull(Scenes.sceneNamed(home, "Sunrise"));
    }

    /**
     * Reads the visible text of a TextView on the sync screen by its id.
     */
    private static String text(MultiGatewaySyncActivity sync, int id) {
        return ((TextView) sync.findViewById(id)).getText().toString();
    }
}
