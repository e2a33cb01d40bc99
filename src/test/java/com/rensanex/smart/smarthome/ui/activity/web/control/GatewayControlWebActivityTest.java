/*
 * Opens a lamp's control page from the device tab of a home in the test cloud. The test then plays
 * the page's script side by calling the DWebView's _dsbridge interface directly with JSON
 * arguments. The app answers the page by evaluating JavaScript, and the tests poll the last
 * evaluated script for callback names and values. Each test begins with openLampPage, which also
 * fills the cloud, lamp and hub fields the tests read afterwards. The cases cover a device request
 * and a control command, a device removed from the cloud that gives way to an error window, and
 * adding a child device to the gateway.
 */
package com.rensanex.smart.smarthome.ui.activity.web.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindsearch.DeviceBindSearchActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.rensanex.smart.smarthome.ui.fragment.device.DeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.device.DeviceScreens;
import com.rensanex.smart.smarthome.window.GeneralErrorPageWindow;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.GatewayFixtures;
import standin.cloud.HomeFixtures;
import wendu.dsbridge.DWebView;

/** A device's page: the app's web view, the page's calls over the bridge and the app's answers. */
@RunWith(StandInTestRunner.class)
public class GatewayControlWebActivityTest {

    /** What the page's script does: window._dsbridge.call(method, {"data": arg}). */
    private static JSONObject pageCalls(DWebView web, String method, JSONObject arg) throws Exception {
        // Finds the object registered under _dsbridge and invokes its call(String, String) by
        // reflection. The argument is wrapped as {"data": arg}, the same shape the page's script
        // sends, and the bridge's string reply is parsed as JSON.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return new JSONObject((String) call.invoke(bridge, method, new JSONObject().put("data", arg).toString()));
    }

    /**
     * Builds the request object that the page passes to requestFunction: url, an integer method,
     * params, and the names of the functions the app calls back on success or error. Both names
     * sit in the async namespace, so deviceInfoCallBack becomes async.deviceInfoCallBack.
     */
    private static JSONObject request(String url, int method, JSONObject params, String callback) throws Exception {
        return new JSONObject().put("url", url).put("method", method).put("params", params)
                .put("callBackMethodName", "async." + callback).put("errorCallBackName", "async.requestError");
    }

    /**
     * These fields are set only by openLampPage, so every test must call it before touching them.
     */
    private CloudServer cloud;
    private long lamp;
    private long hub;

    /** The device tab of a home with a lamp; the lamp's page opened from it. */
    private GatewayControlWebActivity openLampPage() throws Exception {
        // A fresh cloud per test. The home gets one gateway, Hub, and under it a switch, Lamp,
        // with initial value 0.
        cloud = CloudServer.start();
        CloudState.User user = MainScreen.logIn(cloud);
        int home = HomeFixtures.addHome(user, "Flat");
        hub = HomeFixtures.addGateway(home, "Hub", true);
        lamp = DeviceScreens.addSwitch(home, hub, "Lamp", "0");
        DeviceScreens.usedBefore(home);
        MainActivity main = MainScreen.open();
        DeviceFragment tab = DeviceScreens.openDeviceTab(main);
        MainScreen.await("Lamp listed", () -> DeviceScreens.deviceRow(tab, "Lamp") != null);

        // Tapping the row records the start of the control page. awaitStarted returns that intent
        // and the activity is built from it, so the page receives the device the tap chose.
        DeviceScreens.tap(DeviceScreens.deviceRow(tab, "Lamp"));
        Intent opened = MainScreen.awaitStarted(GatewayControlWebActivity.class);
        return Robolectric.buildActivity(GatewayControlWebActivity.class, opened).setup().get();
    }

    private static DWebView web(GatewayControlWebActivity screen) {
        // The DWebView is found as the first child of ll_webView, not by id.
        return (DWebView) ((LinearLayout) screen.findViewById(R.id.ll_webView)).getChildAt(0);
    }

    @Test
    public void thePageShowsTheDeviceAndSwitchesItThroughTheApp() throws Exception {
        GatewayControlWebActivity screen = openLampPage();
        DWebView web = web(screen);
        ShadowWebView page = shadowOf(web);
        // The page is the bundled asset app, routed by its hash to switchControl with the lamp's
        // id as a query parameter.
        assertEquals("file:///android_asset/smart-home-V2/index.html#/switchControl?deviceId=" + lamp, page.getLastLoadedUrl());

        // Code 0 only shows that the bridge accepted the call. The cloud's answer reaches the page
        // later, as evaluated JavaScript naming the callback.
        assertEquals(0, pageCalls(web, "requestFunction", request("/smarthome/api/device/getInfo", 1,
                new JSONObject().put("id", String.valueOf(lamp)), "deviceInfoCallBack")).getInt("code"));
        // String.valueOf keeps the check from failing while no script has been evaluated yet, when
        // the last script is still null.
        MainScreen.await("the device's details handed to the page", () -> String.valueOf(page.getLastEvaluatedJavascript())
                .contains("deviceInfoCallBack") && page.getLastEvaluatedJavascript().contains("Lamp"));
        // The page configures the top bar, and the title it passes must land in tv_tittle.
        pageCalls(web, "configTopBarWithParams", new JSONObject("{\"title\":\"Lamp\",\"left\":[{\"type\":0}],\"right\":[]}"));
        assertEquals("Lamp", ((TextView) screen.findViewById(R.id.tv_tittle)).getText().toString());

        pageCalls(web, "requestFunction", request("/smarthome/api/device/command/control", 3,
                new JSONObject().put("id", String.valueOf(lamp)).put("functionId", 1).put("value", 1).put("signCode", "switch"), "ctrlCallBack"));
        // The command sets function 1 of the lamp to 1. The changed value in the cloud's record
        // proves the app forwarded it.
        MainScreen.await("the cloud switched the lamp", () -> "1".equals(HomeFixtures.value(lamp, 1)));
        // the page gets the answer to its request, or the device's report that follows it (when the
        // cloud's broker passes it on)
        MainScreen.await("the outcome handed to the page", () -> {
            // Either callback satisfies the wait: ctrlCallBack with success true, or
            // ctrlSucCallBack carrying the lamp's deviceId. The quotes are escaped because the
            // JSON is embedded as a string inside the evaluated script.
            String js = String.valueOf(page.getLastEvaluatedJavascript());
            return js.contains("ctrlCallBack") && js.contains("\\\"success\\\":true")
                    || js.contains("ctrlSucCallBack") && js.contains("\\\"deviceId\\\":" + lamp);
        });
    }

    @Test
    public void thePageOfADeviceRemovedMeanwhileGivesWayToAnErrorPage() throws Exception {
        GatewayControlWebActivity screen = openLampPage();
        // The lamp is deleted from the cloud's devices table after the page has opened, so the
        // next query asks about a device that no longer exists.
        cloud.state.table("devices").remove(String.valueOf(lamp));

        pageCalls(web(screen), "requestFunction", request("/smarthome/api/devicequery/deviceattr", 1,
                new JSONObject().put("deviceId", String.valueOf(lamp)), "queryDeviceInfoCallBack"));

        // The app answers by starting the error window and finishing the control page.
        Intent error = MainScreen.awaitStarted(GeneralErrorPageWindow.class);
        assertTrue(screen.isFinishing());
        GeneralErrorPageWindow window = Robolectric.buildActivity(GeneralErrorPageWindow.class, error).setup().get();
        // The window's title is the device's name, and its content is the missing-device message.
        assertEquals("Lamp", ((TextView) window.findViewById(R.id.id_window_general_error_page_tv_title)).getText().toString());
        assertEquals(window.getString(R.string.Device_does_not_exist),
                ((TextView) window.findViewById(R.id.id_window_general_error_page_tv_content)).getText().toString());
        // Advancing the main looper by three seconds gives the window time to close itself, and it
        // must be finishing afterwards.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(window.isFinishing());
    }

    @Test
    public void thePageAddsADeviceToItsGateway() throws Exception {
        GatewayControlWebActivity screen = openLampPage();
        // The hub becomes a gateway of the given model, with one child device, Porch switch, that
        // is not yet bound.
        GatewayFixtures.madeGateway(hub, "Hub", "standin-gateway");
        GatewayFixtures.childOf(hub, "Porch switch", "standin-switch");

        // The page's addDevice call with the gateway's id opens the bind search for that gateway.
        pageCalls(web(screen), "addDevice", new JSONObject().put("gatewayId", String.valueOf(hub)));
        DeviceBindSearchActivity search = Robolectric.buildActivity(DeviceBindSearchActivity.class,
                MainScreen.awaitStarted(DeviceBindSearchActivity.class)).setup().get();
        MainScreen.await("the gateway's unbound device found", () -> search.findViewById(R.id.bt_next).isEnabled());
        // The label joins the search text, the count 1 and the device suffix, so it shows that
        // exactly one child was found.
        assertEquals(search.getString(R.string.knx_search) + 1 + search.getString(R.string.knx_search_device),
                ((TextView) search.findViewById(R.id.tv_devices)).getText().toString());
        search.findViewById(R.id.bt_next).performClick();
        Intent scan = MainScreen.awaitStarted(ScanActivity.class);
        // Pressing Next passes the gateway's id and the list of found children to the scan screen.
        assertEquals(String.valueOf(hub), scan.getStringExtra("deviceId"));
        assertEquals(1, ((List<?>) scan.getSerializableExtra("knxChildListBeanList")).size());
    }
}
