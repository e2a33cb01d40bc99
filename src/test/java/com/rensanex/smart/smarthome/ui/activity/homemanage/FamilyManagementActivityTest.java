/*
 * Checks that the gateway page's bridge call to modifyHomeLocation leads to the home place screen,
 * and that picking a suggested place there saves its coordinates on the home. The page is built
 * with the gateway's id in its URL, and the bridge is invoked through reflection as the page's
 * script would invoke it. The place screen is then taken from the intent that call started.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.familymanagement.FamilyManagementActivity;
import com.rensanex.smart.smarthome.ui.activity.web.control.GatewayControlWebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import standin.StandInTestRunner;
import standin.cloud.HomeFixtures;
import wendu.dsbridge.DWebView;

/** The home's place as a gateway's page asks for it: typed with suggestions, saved to the home. */
@RunWith(StandInTestRunner.class)
public class FamilyManagementActivityTest {

    @Test
    public void theGatewayPageHasTheHomePlaceChangedToASuggestedPlace() throws Exception {
        int homeId = Homes.ownerOfNewHome("Flat");
        long hub = HomeFixtures.addGateway(homeId, "Hub", true);
        GatewayControlWebActivity page = Robolectric.buildActivity(GatewayControlWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GatewayControlWebActivity.class)
                        .putExtra("general_url", "file:///android_asset/smart-home-V2/index.html#/gatewayControl?deviceId=" + hub))
                .setup().get();
        // what the page's script does: window._dsbridge.call("modifyHomeLocation", {"data": place})
        DWebView web = (DWebView) ((LinearLayout) page.findViewById(R.id.ll_webView)).getChildAt(0);
        // The web view registers its bridge object under the name _dsbridge; its call method takes
        // a method name and a JSON string of arguments.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the reflective call go through even when the bridge's class itself is
        // not public.
        call.setAccessible(true);
        call.invoke(bridge, "modifyHomeLocation", new JSONObject().put("data",
                new JSONObject().put("homeId", homeId).put("placeName", "")).toString());

        FamilyManagementActivity place = open(FamilyManagementActivity.class);
        AutoCompleteTextView search = place.findViewById(R.id.ed_search);
        type(place, R.id.ed_search, "Bund");
        // Suggestions arrive asynchronously, so the wait holds until the adapter exists and holds
        // exactly one entry for "Bund".
        await("the suggestion", () -> search.getAdapter() != null && search.getAdapter().getCount() == 1);
        assertEquals("The Bund", search.getAdapter().getItem(0));
        // Selecting row 0 and then completing fills the field as a tap on the suggestion would.
        search.setListSelection(0);
        search.performCompletion();
        click(place, R.id.tv_right1);
        awaitToast(place.getString(R.string.update_success));
        // The screen hands the result code 200 back to whoever started it.
        assertEquals(200, shadowOf(place).getResultCode());

        JsonObject home = Homes.home(homeId);
        // Coordinates are stored as strings, so they are compared as text.
        assertEquals("31.24002", home.get("latitude").getAsString());
        assertEquals("121.49022", home.get("longitude").getAsString());
    }
}
