package com.rensanex.smart.smarthome.ui.fragment.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.FsPagerAdapter;
import com.rensanex.smart.smarthome.business.device_control.DeviceControlBusiness;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.device.list.DeviceListFragment;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.FastCommandView;
import com.rensanex.smart.smarthome.window.LanReminderWindow;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.net.URI;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.cloud.CloudServer;
import standin.gateway.Gateway;

/**
 * Test helper for the device screens: devices in the cloud stand-in, the device tab and its rows,
 * and the network modes (the app's probe of the cloud, its LAN with a stand-in gateway).
 */
public final class DeviceScreens {

    /** Product models shipped in assets/productModel: a KNX switch and a water leak sensor. */
    public static final String SWITCH = "6b920ee9b5cd430693cdfe683f8936bb";
    public static final String WATER_SENSOR = "ce9b311a08e545e39d9192c520769e15";
    /** The multi-function gateway's product. */
    public static final String GATEWAY = "265db70a25fc49e59196b481e206ae63";

    private DeviceScreens() {
    }

    /**
     * A device bound in the home under the gateway, online, with one function (id 1) and a fast
     * command for it; returns its device id.
     */
    public static long addDevice(int homeId, long gatewayId, String name, String productId, int classId, String signCode,
                                 String value, int functionType) {
        long deviceId = CloudServer.get().state.nextId();
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", deviceId);
        device.addProperty("deviceName", name);
        device.addProperty("productId", productId);
        device.addProperty("online", true);
        device.addProperty("gatewayDeviceId", gatewayId);
        device.addProperty("gatewayName", "Hub");
        device.addProperty("classId", classId);
        device.addProperty("className", classId == 4 ? "sensor" : "switch");
        device.addProperty("homeId", homeId);
        device.addProperty("common", false);
        String function = "{\"id\":1,\"signCode\":\"" + signCode + "\",\"value\":\"" + value + "\"}";
        device.add("status", JsonParser.parseString("[" + function + "]"));
        device.add("functions", JsonParser.parseString("[" + function + "]"));
        device.add("fastCommands", JsonParser.parseString("[{\"functionId\":1,\"signCode\":\"" + signCode + "\",\"value\":\""
                + value + "\",\"functionType\":" + functionType + ",\"productId\":\"" + productId + "\"}]"));
        CloudServer.get().state.table("devices").put(String.valueOf(deviceId), device);
        return deviceId;
    }

    /** A switch (sign code "switch") under the gateway; returns its device id. */
    public static long addSwitch(int homeId, long gatewayId, String name, String value) {
        return addDevice(homeId, gatewayId, name, SWITCH, 3, "switch", value, 0);
    }

    /** The phone has been used with this home before: it is the current home the app keeps. */
    public static void usedBefore(int homeId) {
        HomeIdManager.getInstance().setHomeId(String.valueOf(homeId));
        Hawk.put("now_home_id", String.valueOf(homeId));
    }

    /** Opens the device tab of the main screen. */
    public static DeviceFragment openDeviceTab(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.ll_device).performClick();
        MainScreen.await("device tab", () -> tab(main) != null && tab(main).isResumed());
        return tab(main);
    }

    private static DeviceFragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceFragment) return (DeviceFragment) f;
        }
        return null;
    }

    /** The page the device tab shows, once it is up. */
    public static DeviceListFragment page(DeviceFragment tab) {
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        if (pager.getAdapter() == null || pager.getAdapter().getCount() <= pager.getCurrentItem()) return null;
        Fragment shown = ((FsPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return shown.isResumed() && shown.getView() != null ? (DeviceListFragment) shown : null;
    }

    /** The row of the shown page whose name is the text, or null. */
    public static View deviceRow(DeviceFragment tab, String name) {
        DeviceListFragment page = page(tab);
        if (page == null) return null;
        RecyclerView list = page.getView().findViewById(R.id.rcv_device);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.id_device_list_tv_deviceName);
            if (text != null && name.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row itself (not one of its buttons), as to open the device. */
    public static void tap(View row) {
        View v = row.findViewById(R.id.id_device_list_tv_deviceName);
        while (v != row && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The level the row's switch shows: 0 off, 1 on, 2 waiting for the device. */
    public static int switchLevel(View row) {
        FastCommandView button = row.findViewById(R.id.id_device_list_item_cb_switch);
        return button.getDrawable().getLevel();
    }

    // ---- network modes

    /**
     * The app's network modes under test: the LAN frames go to this machine and the app's probe of
     * the cloud is the stand-in ping; the timers of the probe and of the LAN protocol run on
     * virtual time (advanced by {@link #advance}), and what the modes leave behind is undone by
     * {@link #close}.
     */
    public static final class Network {
        public final TestScheduler time = new TestScheduler();
        private final int mode = NetService.currentNetMode;
        private final int status = NetService.currentStatus;
        private final boolean hasNet = NetService.hasNet;
        public NetService service;

        public Network() {
            System.setProperty("smarthome.lan.host", "127.0.0.1");
            System.setProperty("smarthome.ping", new File("stubs/standin/ping/ping").getAbsolutePath() + " --cloud-port "
                    + URI.create(System.getProperty("smarthome.server")).getPort());
            RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        }

        /** Creates the NetService the main screen started (as Android would). */
        public NetService startService() throws InterruptedException {
            Application app = RuntimeEnvironment.getApplication();
            Intent[] started = new Intent[1];
            MainScreen.await("NetService started", () -> {
                for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                    if (next.getComponent().getClassName().equals(NetService.class.getName())) started[0] = next;
                }
                return started[0] != null;
            });
            service = Robolectric.buildService(NetService.class, started[0]).create().get();
            return service;
        }

        /**
         * Moves virtual time on by the seconds (on another thread, as the timers fire off the main
         * thread) and runs what the main thread was handed.
         */
        public void advance(long seconds) throws Exception {
            Executors.newSingleThreadExecutor().submit(() -> time.advanceTimeBy(seconds, TimeUnit.SECONDS)).get();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }

        /** Advances in steps of the seconds until the condition holds (at most 40 steps). */
        public void advanceUntil(String what, long seconds, java.util.function.BooleanSupplier condition) throws Exception {
            for (int i = 0; i < 40; i++) {
                advance(seconds);
                if (condition.getAsBoolean()) return;
                Thread.sleep(50);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                if (condition.getAsBoolean()) return;
            }
            throw new AssertionError("timed out waiting for: " + what);
        }

        /**
         * The cloud goes away: the probe finds it gone while the phone is on Wi-Fi with devices
         * known, the app looks for gateways on the LAN, the gateway answers and the app asks whether
         * to control the devices over the LAN; returns that question.
         */
        public LanReminderWindow offerLan(CloudServer cloud, Gateway gateway) throws Exception {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            startService();
            advanceUntil("the cloud answers the probe", 0, () -> NetService.hasNet);
            cloud.setReachable(false);
            advanceUntil("the probe misses the cloud", 5, () -> NetService.currentStatus == NetService.NET_STATUS_SCAN_LAN);
            advanceUntil("the gateway exchanged with the app", 10, () -> gateway.token() != null);
            Intent question = MainScreen.awaitStarted(LanReminderWindow.class);
            return Robolectric.buildActivity(LanReminderWindow.class, question).setup().get();
        }

        /** From normal mode to LAN mode: the LAN is offered ({@link #offerLan}) and the user agrees. */
        public void enterLanMode(CloudServer cloud, Gateway gateway) throws Exception {
            offerLan(cloud, gateway).findViewById(R.id.id_window_lan_reminder_sure).performClick();
            if (NetService.currentNetMode != NetService.NET_MODE_LAN) throw new AssertionError("not in LAN mode");
            settle(gateway);
        }

        /**
         * Waits until the app has taken in the report the gateway sends after an exchange (which
         * of its devices are online) and has shown what it keeps of them again.
         */
        public void settle(Gateway gateway) throws Exception {
            MainScreen.await("the gateway's report taken in", () -> gateway.acknowledged().contains("subset_status 200"));
            for (int i = 0; i < 5; i++) {
                Thread.sleep(50);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
        }

        /** Leaves the modes as they were: back to normal, the LAN closed, real timers again. */
        public void close() {
            RxJavaPlugins.setComputationSchedulerHandler(null);
            DeviceControlBusiness.getInstance().exitLanMode();
            NetService.currentNetMode = mode;
            NetService.currentStatus = status;
            NetService.hasNet = hasNet;
        }
    }
}
