/*
 * Exercises the access-control screen against the cloud state that Community holds. Stations are
 * seeded into that state through CommunityRoutes. The screen is then built and awaited until its
 * key count carries a tag and its list holds the expected rows. Cards are found by their name
 * label and tapped. A door opening is checked by the rows written to the DOOR_OPENS table. A call
 * goes through SipCallActivity to the Linphone core, with SipPeer acting as the far end. Clicks
 * idle the main looper before and after, so queued UI work has run.
 */
package com.rensanex.smart.smarthome.ui.activity.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.ui.activity.SplashActivity;
import com.rensanex.smart.smarthome.ui.activity.call.SipCallActivity;
import com.rensanex.smart.smarthome.ui.activity.house.Community;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.SipPeer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInTestRunner;
import standin.cloud.CommunityRoutes;
import standin.cloud.IntercomRoutes;

/**
 * The door stations of the community the home is bound to (nothing in the app opens this screen:
 * the test starts it): listed, a door opened by key, a station called over SIP.
 */
@RunWith(StandInTestRunner.class)
public class AccessControlDeviceActivityTest {

    @Test
    public void opensTheGateByKey() throws Exception {
        Community c = Community.create();
        c.bindHouse(c.room101, true);
        // Three stations are seeded, but open(2) waits for two rows and the key count must read 2.
        // So the building2 station is expected to stay off this home's list.
        JsonObject gate = station(c, null, "North gate", 7, true, 1);
        station(c, c.unit11, "Unit 1 door", 9, true, 2, 3);
        station(c, c.building2, "Building 2 door", 9, true, 4);
        AccessControlDeviceActivity screen = open(2);
        assertEquals("2" + screen.getString(R.string.home_manage_device_count),
                ((TextView) screen.findViewById(R.id.tv_access_control_key_num)).getText().toString());

        click(card(screen, "North gate").findViewById(R.id.iv_lock));
        Community.await("unlocked", () -> screen.getString(R.string.unlock_success).equals(ShadowToast.getTextOfLatestToast()));
        // Only opens of this gate's deviceId are selected. Exactly one, carrying the gate's lock 1
        // and the logged-in user's id, shows that one tap sent one request.
        List<JsonObject> opens = c.cloud.state.select(CommunityRoutes.DOOR_OPENS,
                o -> o.get("deviceId").getAsLong() == gate.get("deviceId").getAsLong());
        assertEquals(1, opens.size());
        assertEquals(1, opens.get(0).get("lockId").getAsInt());
        assertEquals(c.user.id, opens.get(0).get("userId").getAsInt());
    }

    @Test
    public void callsTheUnitDoorStation() throws Exception {
        Community c = Community.create();
        c.bindHouse(c.room101, true);
        station(c, c.unit11, "Unit 1 door", 9, true, 2);
        // The app is started up to Welcome before the screen is opened, so the SIP stack exists
        // when the call screen needs its core. SipPeer is reset after that, before this test's
        // call.
        startApp();
        SipPeer.reset();
        AccessControlDeviceActivity screen = open(1);

        click(card(screen, "Unit 1 door").findViewById(R.id.rl_content_device));
        Intent intent = Community.awaitStarted(SipCallActivity.class);
        // The callOutData extra is JSON, and its sip field must equal the account sip() gave when
        // the station was seeded.
        assertEquals(sip("Unit 1 door"), new JSONObject(intent.getStringExtra("callOutData")).getString("sip"));
        SipCallActivity call = Robolectric.buildActivity(SipCallActivity.class, intent).setup().get();
        Core core = LinphoneBusiness.getInstance().getmCore();
        // The call is placed once the core holds exactly one call whose remote URI is sip: plus
        // the station's account. Then SipPeer.answer plays the station picking up. StreamsRunning
        // with an empty state label means the screen shows the live station.
        Community.await("call to the station", () -> core.getCalls().length == 1
                && core.getCalls()[0].getRemoteAddress().asStringUriOnly().equals("sip:" + sip("Unit 1 door")));
        assertTrue(SipPeer.answer());
        TextView state = call.findViewById(R.id.tv_call_state);
        Community.await("monitoring the station", () -> core.getCalls()[0].getState() == Call.State.StreamsRunning
                && state.getText().length() == 0);
        // After hanging up, the looper is idled so the end-of-call work queued on the main thread
        // runs within this test.
        SipPeer.hangUp();
        ShadowLooper.idleMainLooper();
    }

    /**
     * An offline station neither opens nor is called, a door that went offline since the list
     * was loaded is reported as not opened, and a home not bound to a community has no stations.
     */
    @Test
    public void offlineStationsAndUnboundHomesOpenNothing() throws Exception {
        Community c = Community.create();
        c.bindHouse(c.room101, true);
        station(c, c.building1, "Building 1 reader", 8, false, 5);
        JsonObject gate = station(c, null, "North gate", 7, true, 1);
        AccessControlDeviceActivity screen = open(2);

        // Toasts are cleared so the null check proves the offline lock gave no toast at all. The
        // card tap that follows must give the monitor error and start no activity.
        ShadowToast.reset();
        click(card(screen, "Building 1 reader").findViewById(R.id.iv_lock));
        assertNull(ShadowToast.getTextOfLatestToast());
        click(card(screen, "Building 1 reader").findViewById(R.id.rl_content_device));
        assertEquals(screen.getString(R.string.tips_monitor_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The returned station object is marked offline after the list was loaded. The screen
        // still shows the gate as online, so the tap reaches the cloud, which must answer
        // unlock_fail and write no DOOR_OPENS row for the home.
        gate.addProperty("online", false);
        click(card(screen, "North gate").findViewById(R.id.iv_lock));
        Community.await("not unlocked", () -> screen.getString(R.string.unlock_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(c.cloud.state.select(CommunityRoutes.DOOR_OPENS, o -> o.get("homeId").getAsInt() == c.homeId).isEmpty());

        // The new home has no community, so open(0) returns as soon as the key count has its tag.
        // The empty tip is then awaited on its own, because no rows mark readiness.
        c.addHome();
        AccessControlDeviceActivity unbound = open(0);
        Community.await("empty list", () -> unbound.getString(R.string.no_device).equals(
                ((TextView) unbound.findViewById(R.id.tv_tip)).getText().toString()));
        click(unbound.findViewById(R.id.rl_share_key));
        assertEquals(unbound.getString(R.string.tips_no_key_share), ShadowToast.getTextOfLatestToast());
    }

    /** A door station of the community serving the area, called on SIP by its name's number. */
    private static JsonObject station(Community c, String areaId, String name, int type, boolean online, int... locks) {
        return CommunityRoutes.addDoorStation(c.cloud.state, c.communityId, areaId, name, type, online, sip(name), locks);
    }

    /** The station's SIP account: a number of its own at the SIP server. */
    private static String sip(String name) {
        // Math.abs is applied to the remainder, which lies within plus or minus 99999, so the
        // number runs from 700000 to 799999. For example, a remainder of -1234 gives 701234. Two
        // names can map to the same number.
        return (700000 + Math.abs(name.hashCode() % 100000)) + "@" + IntercomRoutes.SIP_SERVER;
    }

    /** The app started as it starts for a logged-in user, up to Welcome (the SIP stack made). */
    private static void startApp() throws Exception {
        // The ISFIRST flag is stored before launch, and only Welcome being started is awaited; no
        // consent dialog is clicked.
        Hawk.put("ISFIRST", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Community.awaitStarted(WelcomeActivity.class);
    }

    private static AccessControlDeviceActivity open(int stations) throws Exception {
        AccessControlDeviceActivity screen = Robolectric.buildActivity(AccessControlDeviceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_device);
        TextView keys = screen.findViewById(R.id.tv_access_control_key_num);
        // The tag on the key-count view marks that loading finished. With zero stations, the row
        // count cannot show readiness, so only the tag is awaited.
        Community.await(stations + " stations", () -> keys.getTag() != null
                && (stations == 0 || list.getChildCount() == stations));
        return screen;
    }

    private static View card(AccessControlDeviceActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rcv_device);
        // Only cards laid out as RecyclerView children are searched, so a station scrolled out of
        // view would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            TextView label = card.findViewById(R.id.id_device_list_tv_deviceName);
            if (label != null && name.equals(label.getText().toString())) return card;
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void click(View view) {
        // Idling first runs pending layout and adapter work. performClick returns true only if a
        // click listener was set. Idling afterwards runs what the click posted.
        ShadowLooper.idleMainLooper();
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }
}
