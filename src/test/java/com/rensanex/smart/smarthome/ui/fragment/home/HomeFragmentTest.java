/*
 * Drives the main activity's home page against the cloud state and an MQTT broker. Each test seeds
 * homes, devices, scenes or weather through HomeFixtures, logs in, opens the main screen and polls
 * the page until it reflects that state. The helpers find the home fragment among the activity's
 * fragments, then its child pages for devices and scenes, then rows inside their recycler views. A
 * fixed 1080 by 1920 layout is forced so rows exist without a real window. Switch state is read as
 * the drawable level of a row's switch button, and MQTT reports are caught by a Reports subscriber
 * on the default EventBus.
 */
package com.rensanex.smart.smarthome.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.home.device.HomeDeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.home.scene.HomeSceneFragment;
import com.rensanex.smart.smarthome.view.FastCommandView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.HomeFixtures;
import standin.mqtt.MqttBroker;

/** The home page: homes and switching, common devices and their live state, common scenes, cache. */
@RunWith(StandInTestRunner.class)
public class HomeFragmentTest {

    /** Receives what MqttServiceConnect posts for device reports (events 24 and 25). */
    public static class Reports {
        /**
         * A copy-on-write list lets the test read payloads while events are added from whichever
         * thread posts them, since EventBus's default thread mode delivers on the posting thread.
         */
        final List<String> payloads = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(EventBean event) {
            // Only events 24 and 25 are kept, and only their arg2 text; every other event on the
            // bus is ignored.
            if (event.getEvent() == 24 || event.getEvent() == 25) payloads.add(event.arg2);
        }
    }

    /**
     * Searches the activity's top-level fragments and fails the test with an AssertionError when
     * no home fragment is attached.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home page");
    }

    /**
     * The pages live in the home fragment's child fragment manager, not the activity's; the first
     * fragment of the requested type is returned.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String homeName(MainActivity main) {
        return ((TextView) home(main).getView().findViewById(R.id.tv_default_home)).getText().toString();
    }

    /** The row of the page's list whose title view (by id) shows the text, or null. */
    private static View row(Fragment page, int titleId, String title) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind and attach
        // its rows, so getChildCount reflects the adapter's latest data. Only rows that fit in
        // that height are searched.
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(titleId);
            if (text != null && title.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static View deviceRow(MainActivity main, String name) {
        return row(page(main, HomeDeviceFragment.class), R.id.id_home_device_list_tv_deviceName, name);
    }

    /**
     * Pulls the common devices down to refresh them. After a fresh login the page has no current
     * home id yet when it first resumes, so it shows its (empty) cache until refreshed.
     */
    private static void refreshDevices(MainActivity main) {
        SmartRefreshLayout refresh = page(main, HomeDeviceFragment.class).getView().findViewById(R.id.refresh);
        refresh.autoRefresh();
    }

    /** Opens the home page's favourite scenes tab. */
    private static void showScenes(MainActivity main) {
        ((ViewPager) home(main).getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
    }

    /**
     * The tests read level 0 as off, 1 as on, and 2 as the pending state the button shows right
     * after a tap.
     */
    private static int switchLevel(MainActivity main, String device) {
        FastCommandView button = deviceRow(main, device).findViewById(R.id.id_home_device_list_item_cb_switch);
        return button.getDrawable().getLevel();
    }

    /**
     * Polls the broker for a subscription to the topic, keyed by the user id as text.
     */
    private static void awaitSubscribed(CloudState.User user, String topic) throws InterruptedException {
        MainScreen.await("MQTT subscription " + topic, () -> MqttBroker.isSubscribed(String.valueOf(user.id), topic));
    }

    @Test
    public void switchingHomeShowsItsNameWeatherAndDevices() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int flat = HomeFixtures.addHome(user, "Flat");
        HomeFixtures.addSwitch(flat, "Lamp", "0");
        HomeFixtures.setWeather(flat, "Berlin", "21", "40", "Clear sky");
        int cabin = HomeFixtures.addHome(user, "Cabin");
        HomeFixtures.addSwitch(cabin, "Heater", "0");

        MainActivity main = MainScreen.open();
        // Cabin, the home added last, is expected as the current home after login.
        MainScreen.await("current home shown", () -> "Cabin".equals(homeName(main)));
        refreshDevices(main);
        MainScreen.await("its devices", () -> deviceRow(main, "Heater") != null);
        // Cabin has no weather set, so the weather block must stay hidden.
        assertEquals(View.GONE, home(main).getView().findViewById(R.id.id_home_weather_rl).getVisibility());

        home(main).getView().findViewById(R.id.ll_my_home).performClick();
        // The home list opens in a popup window, which Robolectric's shadow application hands back
        // as its latest popup.
        RecyclerView homes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Both homes must be listed before the rows are scanned.
        MainScreen.await("home list", () -> homes.getChildCount() == 2);
        View flatRow = null;
        // Every row other than Flat belongs to the current home, Cabin, and must show its check
        // mark.
        for (int i = 0; i < homes.getChildCount(); i++) {
            View r = homes.getChildAt(i);
            if ("Flat".equals(((TextView) r.findViewById(R.id.tv_home_name)).getText().toString())) flatRow = r;
            else assertEquals(View.VISIBLE, r.findViewById(R.id.iv_check).getVisibility());
        }
        flatRow.performClick();

        MainScreen.await("home switched", () -> "Flat".equals(homeName(main)) && deviceRow(main, "Lamp") != null);
        assertEquals(flat, HomeFixtures.selectedHome(user));
        // The switch must be recorded both in the cloud's selected home and locally in Hawk under
        // "now_home_id" as text.
        assertEquals(String.valueOf(flat), Hawk.get("now_home_id"));
        assertEquals(null, deviceRow(main, "Heater"));
        View weather = home(main).getView();
        // The weather arrives after the switch, so the temperature is polled. "21" is shown with a
        // ℃ suffix and the humidity "40" with a percent sign.
        MainScreen.await("weather of Berlin", () -> "21℃".equals(((TextView) weather.findViewById(R.id.tv_temp)).getText().toString()));
        assertEquals(View.VISIBLE, weather.findViewById(R.id.id_home_weather_rl).getVisibility());
        assertEquals("40%", ((TextView) weather.findViewById(R.id.tv_humidity)).getText().toString());
        assertEquals("Clear sky", ((TextView) weather.findViewById(R.id.tv_weather_des)).getText().toString());
        assertEquals("Berlin", ((TextView) weather.findViewById(R.id.tv_setLocation)).getText().toString());
    }

    @Test
    public void withNoHomeTheDefaultHomeIsCreated() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);

        MainActivity main = MainScreen.open();
        // With no home in the cloud, the page must create one whose name is the my_home string
        // resource.
        MainScreen.await("default home", () -> main.getString(R.string.my_home).equals(homeName(main)));
        int created = HomeFixtures.selectedHome(user);
        // The created home must have a positive id, and that same id must be held both in Hawk and
        // in HomeIdManager.
        assertTrue(created > 0);
        assertEquals(String.valueOf(created), Hawk.get("now_home_id"));
        assertEquals(String.valueOf(created), com.rensanex.smart.smarthome.util.HomeIdManager.getInstance().getHomeId());
    }

    @Test
    public void switchingACommonDeviceShowsTheStateTheCloudReportsOverMqtt() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int flat = HomeFixtures.addHome(user, "Flat");
        long lamp = HomeFixtures.addSwitch(flat, "Lamp", "0");
        Reports reports = new Reports();
        // The subscriber is registered before the screen opens so no report is missed, and
        // unregistered in finally so it cannot collect events during later tests.
        EventBus.getDefault().register(reports);
        try {
            MainActivity main = MainScreen.open();
            MainScreen.await("current home shown", () -> "Flat".equals(homeName(main)));
            refreshDevices(main);
            MainScreen.await("Lamp shown", () -> deviceRow(main, "Lamp") != null);
            // Both the user's result topic and the home's status topic must be subscribed before
            // the tap, so the cloud's answer has a listener.
            awaitSubscribed(user, "smarthome/user/" + user.id + "/device/result");
            awaitSubscribed(user, "smarthome/home/" + flat + "/device/status");
            assertEquals(0, switchLevel(main, "Lamp"));

            deviceRow(main, "Lamp").findViewById(R.id.id_home_device_list_item_cb_switch).performClick();
            // The level becomes 2 at once, before any answer arrives.
            assertEquals(2, switchLevel(main, "Lamp"));

            MainScreen.await("report over MQTT", () -> !reports.payloads.isEmpty());
            // The first report must name the lamp and carry the switch function set to "1"; the
            // payload is passed as the assertion message so a failure shows what did arrive.
            assertTrue(reports.payloads.get(0), reports.payloads.get(0).contains("\"deviceId\":" + lamp)
                    && reports.payloads.get(0).contains("\"signCode\":\"switch\",\"value\":\"1\""));
            // HomeFixtures.value(lamp, 1) reads function 1 of the device as the cloud now holds
            // it.
            assertEquals("1", HomeFixtures.value(lamp, 1));
            // The level must move from the pending 2 to 1 once the report has been applied.
            MainScreen.await("switch shown on", () -> switchLevel(main, "Lamp") == 1);
        } finally {
            EventBus.getDefault().unregister(reports);
        }
    }

    @Test
    public void runningACommonSceneSwitchesItsDeviceOnThePage() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int flat = HomeFixtures.addHome(user, "Flat");
        long lamp = HomeFixtures.addSwitch(flat, "Lamp", "0");
        HomeFixtures.addScene(flat, "Evening", lamp, 1, "1");

        MainActivity main = MainScreen.open();
        MainScreen.await("current home shown", () -> "Flat".equals(homeName(main)));
        refreshDevices(main);
        // The lamp must first be shown off (level 0), so a later on state can only come from
        // running the scene.
        MainScreen.await("Lamp shown off", () -> deviceRow(main, "Lamp") != null && switchLevel(main, "Lamp") == 0);
        // Waiting for the home's status subscription first means a status report sent when the
        // scene runs has a listener.
        awaitSubscribed(user, "smarthome/home/" + flat + "/device/status");
        showScenes(main);
        HomeSceneFragment scenes = page(main, HomeSceneFragment.class);
        MainScreen.await("scene shown", () -> row(scenes, R.id.item_home_scene_tv_sceneName, "Evening") != null);

        row(scenes, R.id.item_home_scene_tv_sceneName, "Evening").performClick();

        MainScreen.await("scene ran in the cloud", () -> "1".equals(HomeFixtures.value(lamp, 1)));
        ((ViewPager) home(main).getView().findViewById(R.id.viewpager)).setCurrentItem(0, false);
        // After switching back to the devices tab, the lamp's level must reach 1.
        MainScreen.await("Lamp shown on", () -> switchLevel(main, "Lamp") == 1);
    }

    @Test
    public void whenTheCloudIsUnavailableTheCachedHomePageIsShown() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int flat = HomeFixtures.addHome(user, "Flat");
        long lamp = HomeFixtures.addSwitch(flat, "Lamp", "1");
        HomeFixtures.addScene(flat, "Evening", lamp, 1, "1");
        MainActivity first = MainScreen.open();
        MainScreen.await("current home shown", () -> "Flat".equals(homeName(first)));
        refreshDevices(first);
        MainScreen.await("Lamp shown", () -> deviceRow(first, "Lamp") != null);
        showScenes(first);
        MainScreen.await("scene shown", () -> row(page(first, HomeSceneFragment.class), R.id.item_home_scene_tv_sceneName, "Evening") != null);
        // The cache reads are Rx streams; subscribing on the io scheduler and blocking keeps the
        // database work off the main looper. The page counts as cached once at least one home, the
        // device records and exactly one scene are stored.
        MainScreen.await("page cached", () -> {
            List<?> homes = SmartHomeCacheBusiness.getInstance().getHomeCache().subscribeOn(Schedulers.io()).blockingFirst().result;
            return homes != null && !homes.isEmpty()
                    && SmartHomeCacheBusiness.getInstance().getCommonDeviceCache().subscribeOn(Schedulers.io()).blockingFirst().result.getRecords() != null
                    && SmartHomeCacheBusiness.getInstance().getCommonSceneCache().subscribeOn(Schedulers.io()).blockingFirst().result.getRecords().size() == 1;
        });

        // From here the home page requests fail, so the second activity can only fill itself from
        // the cache; the finally block restores availability for later tests.
        HomeFixtures.setHomePageAvailable(false);
        try {
            MainActivity main = MainScreen.open();
            MainScreen.await("cached page", () -> "Flat".equals(homeName(main)) && deviceRow(main, "Lamp") != null);
            // The lamp was added switched on ("1"), and the cached state must show it as level 1.
            assertEquals(1, switchLevel(main, "Lamp"));
            showScenes(main);
            MainScreen.await("cached scene", () -> row(page(main, HomeSceneFragment.class), R.id.item_home_scene_tv_sceneName, "Evening") != null);
        } finally {
            HomeFixtures.setHomePageAvailable(true);
        }
    }

    @Test
    public void aCommandTheCloudRefusesLeavesTheSwitchAsItWas() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int flat = HomeFixtures.addHome(user, "Flat");
        long lamp = HomeFixtures.addSwitch(flat, "Lamp", "0");
        MainActivity main = MainScreen.open();
        MainScreen.await("current home shown", () -> "Flat".equals(homeName(main)));
        refreshDevices(main);
        MainScreen.await("Lamp shown", () -> deviceRow(main, "Lamp") != null);

        // An offline lamp makes the cloud refuse the switch command.
        HomeFixtures.setOnline(lamp, false);
        FastCommandView button = deviceRow(main, "Lamp").findViewById(R.id.id_home_device_list_item_cb_switch);
        button.performClick();
        // Right after the tap the button must be in its loading state.
        assertTrue(button.isLoading());

        // The command counts as answered once loading ends or the level has left the pending 2.
        MainScreen.await("command answered", () -> !button.isLoading() || switchLevel(main, "Lamp") != 2);
        // After the refusal the switch must be back at level 0, and the cloud value must stay "0".
        assertEquals(0, switchLevel(main, "Lamp"));
        assertEquals("0", HomeFixtures.value(lamp, 1));
    }

    @Test
    public void theHomesGatewaysAreKeptForTheLanModeAndUpdatedOnResume() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        int flat = HomeFixtures.addHome(user, "Flat");
        long gateway = HomeFixtures.addGateway(flat, "Gateway", true);
        // MainScreen.start hands back the controller, so the test can pause and resume this same
        // activity.
        ActivityController<MainActivity> main = MainScreen.start();
        MainScreen.await("gateway kept", () -> gatewayKept(gateway));

        HomeFixtures.removeDevice(gateway);
        // Pausing and resuming must make the page reload the home's gateways and drop the one that
        // was removed.
        main.pause().resume();
        MainScreen.await("gateway forgotten", () -> !gatewayKept(gateway));
    }

    /**
     * isGateWayExist runs on an io thread and the test blocks for its result, keeping the database
     * read off the main thread.
     */
    private static boolean gatewayKept(long gateway) {
        return Observable.fromCallable(() -> SmartHomeCacheBusiness.getInstance().isGateWayExist(gateway))
                .subscribeOn(Schedulers.io()).blockingFirst();
    }
}
