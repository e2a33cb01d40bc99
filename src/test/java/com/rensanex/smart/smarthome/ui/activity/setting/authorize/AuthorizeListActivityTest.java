/*
 * Drives the third-party authorization screens against the cloud server the test runner provides.
 * A signed-in user with two homes first grants one home to a client through the linking endpoint.
 * The test then checks the client list and that client's home list. Granting the second home goes
 * through the app's web view: the view's bridge must refuse the platform's page, and its client
 * must close the screen when the linking reply's redirect arrives. Revoking goes through each
 * row's state label and a confirmation dialog, and a grant deleted straight from the cloud's table
 * makes the revoke end in a failure toast.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.authorize;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.AuthorizeBean;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.setting.SignedInUser;
import com.rensanex.smart.smarthome.ui.activity.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;

/** Third-party authorizations: a linked platform, the homes it may control, granting and revoking. */
@RunWith(StandInTestRunner.class)
public class AuthorizeListActivityTest {

    /** The third party's linking page, confirmed by the logged-in user for a home; the page's answer. */
    private static String confirmOnLinkingPage(String clientId, int homeId) throws Exception {
        // The base comes from the smarthome.server system property, with a local default, so the
        // test posts to the same server the app talks to. The path is appended directly, so the
        // base must end with a slash.
        URL url = new URL(System.getProperty("smarthome.server", "http://127.0.0.1:18080/") + "oauth/authorize");
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The signed-in user's session goes in as the gvs_auth cookie, which makes the grant
        // belong to that user.
        http.setRequestProperty("Cookie", "gvs_auth=" + SignedInUser.session());
        // Writing the body is what sends the POST. getInputStream then throws on an HTTP error
        // status, so a refused grant fails the test at that point.
        http.getOutputStream().write(("client_id=" + clientId + "&homeId=" + homeId).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Besides HTTP success, the reply's own statusCode must be the string 200. Its result
            // field holds the address the linking page would redirect to.
            assertEquals("200", reply.get("statusCode").getAsString());
            return reply.get("result").getAsString();
        }
    }

    /** The list's rows, laid out. */
    private static ViewGroup row(RecyclerView list, int position) {
        // The list is measured and laid out at a fixed 1080x1920 before every lookup, so rows
        // bound since the last lookup become children. The position is a child index, which
        // matches the adapter position only while every row fits on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) list.getChildAt(position);
    }

    /**
     * A home counts as authorized when its row shows the tv_state_authorized label; every grant
     * check in this test reads only that visibility.
     */
    private static boolean authorized(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.tv_state_authorized).getVisibility() == View.VISIBLE;
    }

    @Test
    public void authoriseAHomeAndRevokeAnother() throws Exception {
        CloudServer cloud = SignedInUser.cloud();
        CloudState.User user = SignedInUser.logIn(false);
        // Both homes are created in the cloud before any screen opens. Only flat is granted, so
        // the home list must start with one authorized row and one that is not.
        int flat = MainScreen.addHome(cloud, user, "Flat").get("homeId").getAsInt();
        int cabin = MainScreen.addHome(cloud, user, "Cabin").get("homeId").getAsInt();
        // Granting the voice-assistant client makes it the single linked platform that the client
        // list must show.
        confirmOnLinkingPage("voice-assistant", flat);

        // the platforms the user linked, and the homes of one of them
        AuthorizeListActivity clients = Robolectric.buildActivity(AuthorizeListActivity.class).setup().get();
        RecyclerView clientList = clients.findViewById(R.id.recyclerView);
        // The wait requires a row that already has its name view, since the first layout can come
        // before the network reply.
        await("linked platforms", () -> row(clientList, 0) != null && row(clientList, 0).findViewById(R.id.tv_authorize_name) != null);
        assertEquals(1, clientList.getAdapter().getItemCount());
        assertEquals("Voice Assistant", ((TextView) row(clientList, 0).findViewById(R.id.tv_authorize_name)).getText().toString());
        row(clientList, 0).performClick();
        ActivityController<AuthorizeHomeListActivity> homes =
                Robolectric.buildActivity(AuthorizeHomeListActivity.class, started(AuthorizeHomeListActivity.class)).setup();
        RecyclerView homeList = homes.get().findViewById(R.id.recyclerView);
        await("homes", () -> homeList.getAdapter().getItemCount() == 2);
        assertEquals("Flat", ((TextView) row(homeList, 0).findViewById(R.id.tv_authorize_home_name)).getText().toString());
        // Flat sits at index 0, which makes index 1 the cabin in every later check.
        assertTrue(authorized(homeList, 0));
        assertTrue(!authorized(homeList, 1));

        // authorise the cabin on the platform's page; the page ends on the platform's address
        row(homeList, 1).performClick();
        // Clicking an unauthorized home opens the web screen with an AuthorizeBean for that home.
        // The bean's authorization URL must equal the general_url extra.
        Intent page = started(WebViewActivity.class);
        AuthorizeBean bean = page.getParcelableExtra("authorize");
        assertEquals(cabin, bean.getHomeId());
        assertEquals(bean.getAuthorizationUrl(), page.getStringExtra("general_url"));
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        // The web page is never really navigated. The test makes the confirmation itself with the
        // bean's client and home, and keeps the redirect the server answers with.
        String redirect = confirmOnLinkingPage(bean.getClientId(), bean.getHomeId());
        WebView webView = findWebView(web.get().getWindow().getDecorView());
        // the platform's page is not the app's: the app's bridge answers it nothing
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        // The bridge's call method is looked up by reflection, the way the page's script reaches
        // it; setAccessible lets the test invoke it whatever the class's visibility.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // A getCookie call from this page must come back with code -1 instead of the session.
        assertEquals(-1, JsonParser.parseString((String) call.invoke(bridge, "getCookie", "{}")).getAsJsonObject().get("code").getAsInt());
        // The redirect is handed to the web view client as a main-frame GET redirect. The client
        // must claim it by returning true and finish the web screen.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(redirect)));
        assertTrue(web.get().isFinishing());
        // Pausing and resuming the home list is expected to reload it, because the grant was made
        // outside that screen. The wait also requires both rows, so a half-reloaded list does not
        // pass.
        homes.pause().resume();
        await("cabin authorized", () -> homeList.getAdapter().getItemCount() == 2 && authorized(homeList, 1));

        // revoke the flat
        row(homeList, 0).findViewById(R.id.tv_state_authorized).performClick();
        // A revoke only takes effect after the confirmation dialog's OK.
        SignedInUser.dialog().findViewById(R.id.btn_ok).performClick();
        await("flat revoked", () -> !authorized(homeList, 0));
        // Revoking flat must leave the cabin's grant untouched.
        assertTrue(authorized(homeList, 1));

        // revoked meanwhile on the platform's side: the app says it failed
        Map<String, JsonObject> grants = cloud.state.table("authorizations");
        // Grants are keyed as userId:clientId:homeId; for user 5 the key would be 5: +
        // voice-assistant: + cabin's id. Removing it behind the app's back means the next revoke
        // names a grant the cloud no longer holds, and the app must show the cancel-failed toast.
        grants.remove(user.id + ":voice-assistant:" + cabin);
        row(homeList, 1).findViewById(R.id.tv_state_authorized).performClick();
        SignedInUser.dialog().findViewById(R.id.btn_ok).performClick();
        awaitToast(homes.get().getString(R.string.error_tip_cancel_authorize));
    }

    /**
     * Searches the view tree depth-first and returns the first WebView it finds, or null if none
     * exists; the web view is not looked up by id here.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds a minimal WebResourceRequest for the given URL. It reports a main-frame GET redirect
     * with no gesture and no headers, the way a server redirect at the end of the linking page
     * arrives.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return true;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        };
    }
}
