/*
 * Tests the device tab of the main screen against a cloud server whose tables each test fills
 * directly with rooms, devices, scenes and cameras. The tab is then opened from the main screen,
 * and its state is polled with MainScreen.await until the expected titles, rows or texts appear.
 * The tests cover the page titles by room and by device type, room pages that also list the home's
 * scenes, values a gateway reports in LAN mode, drag reordering that is saved, opening a camera,
 * and the direction of long-press dimming. The fields network, gateway and cloud are set only by
 * the tests that need them, and tearDown undoes whatever they changed.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.ez.EZPlayActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.HomeFixtures;
import standin.ezviz.EzvizCloud;
import standin.gateway.Gateway;

/** The device tab: the home's devices, by room or by device type. */
@RunWith(StandInTestRunner.class)
public class DeviceFragmentTest {

    /** The product model of a temperature sensor (assets/productModel). */
    private static final String TEMPERATURE_SENSOR = "0a8c5a81ee4f476eb87ba4ed7db72810";

    /**
     * Set only by the LAN test; it stays null elsewhere, so tearDown skips it.
     */
    private DeviceScreens.Network network;
    private Gateway gateway;
    private CloudServer cloud;

    /**
     * Runs after every test, even a failed one, so that the network modes, the gateway and the
     * cloud's reachability do not carry over into the next test.
     */
    @After
    public void tearDown() throws Exception {
        if (network != null) network.close();
        if (gateway != null) gateway.remove();
        // Entering LAN mode makes the cloud unreachable, and this turns it back on for later
        // tests.
        if (cloud != null) cloud.setReachable(true);
    }

    /** A logged-in user's home "Flat", used before (its device list is shown at once). */
    private int flat() throws Exception {
        // Kept in the field so that tearDown can restore the cloud's reachability.
        cloud = CloudServer.start();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Flat");
        DeviceScreens.usedBefore(home);
        return home;
    }

    /** The title views of the tab's pages, in order. */
    private static List<TextView> titleViews(DeviceFragment tab) {
        List<TextView> titles = new ArrayList<>();
        // The titles come from the indicator strip in depth-first order, which is their order on
        // screen.
        collect(tab.getView().findViewById(R.id.magic_indicator), titles);
        return titles;
    }

    private static List<String> titles(DeviceFragment tab) {
        List<String> titles = new ArrayList<>();
        for (TextView t : titleViews(tab)) titles.add(t.getText().toString());
        return titles;
    }

    /**
     * Depth-first, parents before children; it includes hidden views, so callers filter them when
     * they need to.
     */
    private static void collect(View view, List<TextView> into) {
        if (view instanceof TextView) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /**
     * Writes the room straight into the cloud's rooms table, keyed by its id as a string; the
     * roomNo values 1 and 2 match the order in which the tests expect the titles.
     */
    private static void addRoom(CloudServer cloud, int home, int roomId, String name, int no) {
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.addProperty("roomName", name);
        room.addProperty("roomNo", no);
        room.addProperty("homeId", home);
        cloud.state.table("rooms").put(String.valueOf(roomId), room);
    }

    /**
     * Edits the stored device record in place, so the device must already be in the table.
     */
    private static void putInRoom(CloudServer cloud, long device, int roomId, String name) {
        JsonObject d = cloud.state.table("devices").get(String.valueOf(device));
        d.addProperty("roomId", roomId);
        d.addProperty("roomName", name);
    }

    @Test
    public void theHomesDevicesAreListedByRoomAndByType() throws Exception {
        int home = flat();
        // Room ids come from the same counter as device ids, so they never collide.
        int living = cloud.state.nextId();
        int kitchen = cloud.state.nextId();
        addRoom(cloud, home, living, "Living room", 1);
        addRoom(cloud, home, kitchen, "Kitchen", 2);
        long hub = HomeFixtures.addGateway(home, "Hub", true);
        // The value "1" makes the Lamp's switch show level 1, meaning on.
        putInRoom(cloud, DeviceScreens.addSwitch(home, hub, "Lamp", "1"), living, "Living room");
        // classId 4 gives this device the className "sensor", which becomes its own page under
        // grouping by type.
        putInRoom(cloud, DeviceScreens.addDevice(home, hub, "Leak sensor", DeviceScreens.WATER_SENSOR, 4, "flood_alarm", "0", 1),
                kitchen, "Kitchen");

        MainActivity main = MainScreen.open();
        DeviceFragment tab = DeviceScreens.openDeviceTab(main);
        // "All" comes first, then one title per room.
        MainScreen.await("the home's rooms", () -> titles(tab).equals(Arrays.asList("All", "Living room", "Kitchen")));
        MainScreen.await("all its devices", () -> DeviceScreens.deviceRow(tab, "Lamp") != null && DeviceScreens.deviceRow(tab, "Leak sensor") != null);
        assertEquals("Living room", ((TextView) DeviceScreens.deviceRow(tab, "Lamp").findViewById(R.id.id_device_list_tv_room)).getText().toString());
        assertEquals(1, DeviceScreens.switchLevel(DeviceScreens.deviceRow(tab, "Lamp")));

        // The menu opens as a popup window, and its content holds the choice to group by device
        // type.
        tab.getView().findViewById(R.id.iv_menu_down).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_class_device).performClick();
        // Grouped by type, the titles are "All" plus one per class present: the hub, the switch
        // and the sensor.
        MainScreen.await("the device types", () -> titles(tab).equals(Arrays.asList("All", "gateway", "switch", "sensor")));

        // Clicking a title switches the pager to that page.
        titleViews(tab).get(titles(tab).indexOf("sensor")).performClick();
        MainScreen.await("the sensors", () -> DeviceScreens.deviceRow(tab, "Leak sensor") != null);
        // The Lamp is a switch, so it must not be on the sensor page.
        assertNull(DeviceScreens.deviceRow(tab, "Lamp"));
        assertNotNull(DeviceScreens.page(tab));
    }

    /** The texts the shown page shows, its lists laid out as on a phone's screen. */
    private static List<String> shownTexts(DeviceFragment tab) {
        // With no page up yet, the result is empty and the caller keeps waiting.
        List<String> texts = new ArrayList<>();
        if (DeviceScreens.page(tab) == null) return texts;
        View page = DeviceScreens.page(tab).getView();
        // The page is laid out as a 1080x1920 screen so its lists bind their rows, and isShown
        // then keeps only visible texts.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        List<TextView> views = new ArrayList<>();
        collect(page, views);
        for (TextView t : views) if (t.isShown()) texts.add(t.getText().toString());
        return texts;
    }

    @Test
    public void aRoomPageListsTheRoomsDevicesAndTheHomesScenes() throws Exception {
        int home = flat();
        int living = cloud.state.nextId();
        int kitchen = cloud.state.nextId();
        addRoom(cloud, home, living, "Living room", 1);
        addRoom(cloud, home, kitchen, "Kitchen", 2);
        long hub = HomeFixtures.addGateway(home, "Hub", true);
        long lamp = DeviceScreens.addSwitch(home, hub, "Lamp", "1");
        putInRoom(cloud, lamp, living, "Living room");
        putInRoom(cloud, DeviceScreens.addSwitch(home, hub, "Kettle", "0"), kitchen, "Kitchen");
        // A scene of the home that sets the lamp's function 1 to "0"; it belongs to no room.
        HomeFixtures.addScene(home, "Good night", lamp, 1, "0");

        DeviceFragment tab = DeviceScreens.openDeviceTab(MainScreen.open());
        MainScreen.await("the home's rooms", () -> titles(tab).equals(Arrays.asList("All", "Living room", "Kitchen")));
        titleViews(tab).get(titles(tab).indexOf("Living room")).performClick();
        MainScreen.await("the room's devices and the home's scenes",
                () -> shownTexts(tab).containsAll(List.of("Lamp", "Good night")));
        // Kettle is in the kitchen, and Hub has no room, so neither belongs on the living-room
        // page.
        assertFalse(shownTexts(tab).contains("Kettle"));
        assertFalse(shownTexts(tab).contains("Hub"));
    }

    @Test
    public void aTemperatureTheGatewayReportsShowsInTheList() throws Exception {
        int home = flat();
        long hub = HomeFixtures.addGateway(home, "Hub", true);
        // The thermometer starts at "20", so the later value "23.5" can only come from the
        // gateway's report.
        long sensor = DeviceScreens.addDevice(home, hub, "Thermometer", TEMPERATURE_SENSOR, 4, "temperature", "20", 1);
        // The gateway knows the sensor's function 1 at "20"; it is kept in the field so that
        // tearDown removes it.
        gateway = Gateway.add(hub, "Hub", DeviceScreens.GATEWAY).device(sensor, 1, "temperature", "20");
        DeviceFragment tab = DeviceScreens.openDeviceTab(MainScreen.open());
        MainScreen.await("Thermometer listed", () -> DeviceScreens.deviceRow(tab, "Thermometer") != null);
        // Created before LAN mode so that its setup redirects the LAN and the timers, and kept so
        // that tearDown can undo it.
        network = new DeviceScreens.Network();
        // After this the cloud is unreachable, so the list can only learn new values from the
        // gateway.
        network.enterLanMode(cloud, gateway);

        // The gateway reports "23.5" for function 1 of the sensor.
        gateway.operate(sensor, 1, "23.5");
        // Checks the prefix because a unit follows the number, as in "20°C".
        MainScreen.await("the reported temperature listed", () -> ((TextView) DeviceScreens.deviceRow(tab, "Thermometer")
                .findViewById(R.id.id_device_list_item_tv_value)).getText().toString().startsWith("23.5"));
    }

    @Test
    public void aValueWithoutASignCodeIsListedAsItIs() throws Exception {
        int home = flat();
        long hub = HomeFixtures.addGateway(home, "Hub", true);
        long sensor = DeviceScreens.addDevice(home, hub, "Thermometer", TEMPERATURE_SENSOR, 4, "temperature", "20", 1);
        // Removes signCode from the device's only fast command; the value "20" is still listed as
        // "20°C".
        CloudServer.get().state.table("devices").get(String.valueOf(sensor)).getAsJsonArray("fastCommands").get(0).getAsJsonObject().remove("signCode");
        DeviceFragment tab = DeviceScreens.openDeviceTab(MainScreen.open());
        MainScreen.await("Thermometer listed", () -> DeviceScreens.deviceRow(tab, "Thermometer") != null);
        assertEquals("20°C", ((TextView) DeviceScreens.deviceRow(tab, "Thermometer").findViewById(R.id.id_device_list_item_tv_value)).getText().toString());
    }

    /** The names of the shown page's devices, in the list's order. */
    private static List<String> order(DeviceFragment tab) {
        List<String> names = new ArrayList<>();
        if (DeviceScreens.page(tab) == null) return names;
        // Called only for its side effect of laying out the list so its rows exist; its result is
        // ignored.
        DeviceScreens.deviceRow(tab, "");
        RecyclerView list = DeviceScreens.page(tab).getView().findViewById(R.id.rcv_device);
        // Children come in layout order, top to bottom; a row without a name view, such as the
        // header, is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.id_device_list_tv_deviceName);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void aDeviceDraggedInTheListKeepsItsPlace() throws Exception {
        int home = flat();
        long hub = HomeFixtures.addGateway(home, "Hub", true);
        DeviceScreens.addSwitch(home, hub, "Lamp", "0");
        DeviceScreens.addSwitch(home, hub, "Fan", "0");
        DeviceFragment tab = DeviceScreens.openDeviceTab(MainScreen.open());
        // The hub is listed first, then the switches in the order they were added.
        MainScreen.await("the devices", () -> order(tab).equals(List.of("Hub", "Lamp", "Fan")));

        // a long-press drag of the fan to the top (below the list's header), and the finger lifts
        RecyclerView list = DeviceScreens.page(tab).getView().findViewById(R.id.rcv_device);
        // No touch events are simulated; instead, the ItemTouchHelper's private callback is read
        // by reflection and called directly.
        ItemTouchHelper.Callback drag = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                drag = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        // Position 0 holds the header, so Hub is at 1, Lamp at 2 and Fan at 3.
        RecyclerView.ViewHolder fan = list.findViewHolderForAdapterPosition(3);
        // Starting a drag and then moving twice takes Fan from position 3 to 2 and then to 1.
        // clearView ends the drag as when the finger lifts, which triggers the save.
        drag.onSelectedChanged(fan, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(list, fan, list.findViewHolderForAdapterPosition(2));
        drag.onMove(list, fan, list.findViewHolderForAdapterPosition(1));
        drag.clearView(list, fan);
        // The sort-success toast signals that the new order has been saved.
        MainScreen.await("the order saved", () -> RuntimeEnvironment.getApplication().getString(R.string.tips_sort_success)
                .equals(ShadowToast.getTextOfLatestToast()));

        // A freshly opened main screen loads the order again, so Fan leads only if it was saved.
        DeviceFragment again = DeviceScreens.openDeviceTab(MainScreen.open());
        MainScreen.await("the devices in the new order", () -> order(again).equals(List.of("Fan", "Hub", "Lamp")));
    }

    @Test
    public void aCameraOfTheListIsWatched() throws Exception {
        int home = flat();
        long hub = HomeFixtures.addGateway(home, "Hub", true);
        // nanoTime makes the serial differ on each run.
        String serial = "CAM" + System.nanoTime();
        // The camera's serial is stored as the value of its device_serial function.
        DeviceScreens.addDevice(home, hub, "Garden camera", "aa34f417825c43a3bc308a4002b1d2f9", 6, "device_serial", serial, 1);
        // Registers the camera with the same serial under the key "home-" followed by the home id.
        EzvizCloud.addCamera("home-" + home, serial, true, false);
        DeviceFragment tab = DeviceScreens.openDeviceTab(MainScreen.open());
        MainScreen.await("the camera listed", () -> DeviceScreens.deviceRow(tab, "Garden camera") != null);

        // Taps the row body rather than one of its buttons, which opens the device.
        DeviceScreens.tap(DeviceScreens.deviceRow(tab, "Garden camera"));
        Intent opened = MainScreen.awaitStarted(EZPlayActivity.class);
        EZPlayActivity screen = Robolectric.buildActivity(EZPlayActivity.class, opened).setup().get();
        SurfaceView surface = screen.findViewById(R.id.surfaceview);
        // Robolectric creates no surface, so the surface callbacks are called by hand to let the
        // screen start playing.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Runs the work the callbacks posted to the main thread before the screen is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("Garden camera", ((TextView) screen.findViewById(R.id.tv_tittle)).getText().toString());
        // The loading view is gone and the button offers to pause, which shows that the camera is
        // playing.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_load_view).getVisibility());
        assertEquals(screen.getString(R.string.ez_camera_pause), ((TextView) screen.findViewById(R.id.tv_pause_or_play)).getText().toString());
    }

    @Test
    public void eachLongPressOnARelativeDimmerDimsTheOtherWay() throws Exception {
        int home = flat();
        long hub = HomeFixtures.addGateway(home, "Hub", true);
        long dimmer = DeviceScreens.addDevice(home, hub, "Ceiling light", "e2c0f6d07f4d4ee6922dbe122a3b0f5b", 3, "switch", "1", 0);
        DeviceFragment tab = DeviceScreens.openDeviceTab(MainScreen.open());
        MainScreen.await("the dimmer listed", () -> DeviceScreens.deviceRow(tab, "Ceiling light") != null);

        // The first long press on the switch sets the value stored for function 1 to "0"; the
        // second long press sets it to "2", the other direction.
        DeviceScreens.deviceRow(tab, "Ceiling light").findViewById(R.id.id_device_list_item_cb_switch).performLongClick();
        MainScreen.await("dimming one way", () -> "0".equals(HomeFixtures.value(dimmer, 1)));
        DeviceScreens.deviceRow(tab, "Ceiling light").findViewById(R.id.id_device_list_item_cb_switch).performLongClick();
        MainScreen.await("dimming the other way", () -> "2".equals(HomeFixtures.value(dimmer, 1)));
    }
}
