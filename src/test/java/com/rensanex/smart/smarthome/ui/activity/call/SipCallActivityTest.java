/*
 * Exercises SipCallActivity in three flows: an outgoing call dialled on the developer keypad, the
 * station hanging up while that call still connects, and a call announced by a push that later
 * rings in on the same screen. An outgoing call starts in monitoring. The CALL menu entry, found
 * in rows ll_menu_1 and ll_menu_2 by its CallingMenuBean tag, switches the call to talking, after
 * which a MUTE entry appears. Each test starts with Intercom.registeredUser, so the Core has a
 * registered account, and endCalls clears any call a failing test left behind.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CallingMenuBean.CallingMenuType;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.linphone.talkback.SipTalkBackEvent;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.setting.develop.DevelopActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.develop.IntercomCallActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.SipPeer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.IntercomRoutes;

/**
 * Calling a door station out: it is monitored first, then talked to, then hung up; a call a push
 * announces rings here and opens the door.
 */
@RunWith(StandInTestRunner.class)
public class SipCallActivityTest {

    @After
    public void endCalls() throws Exception {
        // This runs even when an assertion fails mid-call, so a ringing or connected call from one
        // test cannot reach the next.
        Intercom.endCalls();
    }

    /** Dials the number on the developer page's intercom keypad and returns the call screen. */
    private static SipCallActivity dial(int... keys) throws Exception {
        // A fresh DevelopActivity is built on each call; its SIP call entry starts
        // IntercomCallActivity, which follow waits for and then sets up.
        DevelopActivity develop = Robolectric.buildActivity(DevelopActivity.class).setup().get();
        Intercom.click(develop.findViewById(R.id.ll_develop_sip_call_page));
        IntercomCallActivity keypad = Intercom.follow(IntercomCallActivity.class);
        // This checks only that the keypad's back icon has a drawable loaded.
        assertNotNull(((ImageView) keypad.findViewById(R.id.iv_back)).getDrawable());
        for (int key : keys) {
            Intercom.click(keypad.findViewById(key));
        }
        Intercom.click(keypad.findViewById(R.id.bt_call));
        // The call button starts SipCallActivity; follow waits for that start intent and returns
        // the set-up screen.
        return Intercom.follow(SipCallActivity.class);
    }

    @Test
    public void callOutIsAnsweredMonitoredSwitchedToTalkAndHungUp() throws Exception {
        Intercom.registeredUser();
        SipCallActivity screen = dial(R.id.bt_1, R.id.bt_0, R.id.bt_0, R.id.bt_2);
        Core core = LinphoneBusiness.getInstance().getmCore();
        MainScreen.await("ringing at 1002", () -> core.getCurrentCall() != null
                && core.getCurrentCall().getState() == Call.State.OutgoingRinging);
        // The remote URI's user part is the dialled number: keys 1, 0, 0, 2 give sip:1002@
        // followed by the server.
        assertTrue(core.getCurrentCall().getRemoteAddress().asStringUriOnly().startsWith("sip:1002@"));

        assertTrue(SipPeer.answer());
        // After the station answers, the CALL entry exists but becomes enabled only once
        // monitoring is up, so both are checked. The null test comes first because menu returns
        // null while neither row holds the entry.
        MainScreen.await("monitoring", () -> Intercom.menu(screen, CallingMenuType.CALL, R.id.ll_menu_1, R.id.ll_menu_2) != null
                && Intercom.menu(screen, CallingMenuType.CALL, R.id.ll_menu_1, R.id.ll_menu_2).isEnabled());
        // the SIP screen shows this call: no second call screen
        assertNull(Intercom.startedCallingScreen());

        Intercom.click(Intercom.menu(screen, CallingMenuType.CALL, R.id.ll_menu_1, R.id.ll_menu_2));
        // The switch to talking is seen from the station's side: an INFO message containing
        // switchToTalking must arrive there.
        MainScreen.await("door told to talk", () -> SipPeer.getReceivedInfo().stream().anyMatch(i -> i.contains("switchToTalking")));
        assertTrue(Intercom.menu(screen, CallingMenuType.MUTE, R.id.ll_menu_1, R.id.ll_menu_2) != null);

        Intercom.click(Intercom.menu(screen, CallingMenuType.HANGUP, R.id.ll_menu_1, R.id.ll_menu_2));
        // The screen is already finishing right after the tap; the Core call count reaching zero
        // is awaited separately.
        assertTrue(screen.isFinishing());
        MainScreen.await("call ended", () -> core.getCallsNb() == 0);
    }

    @Test
    public void doorHangingUpWhileConnectingClosesTheScreen() throws Exception {
        Intercom.registeredUser();
        SipCallActivity screen = dial(R.id.bt_2, R.id.bt_0, R.id.bt_0, R.id.bt_9);
        // This waits until the state label shows the monitor-connecting text, while the outgoing
        // call is still ringing at the station.
        MainScreen.await("connecting shown", () -> screen.getString(R.string.call_state_monitor_connecting)
                .equals(((TextView) screen.findViewById(R.id.tv_call_state)).getText().toString()));
        // answering is for a ringing incoming call only
        Intercom.click(screen.findViewById(R.id.iv_answer));
        // Tapping answer on an outgoing call leaves it in OutgoingRinging.
        assertEquals(Call.State.OutgoingRinging, LinphoneBusiness.getInstance().getmCore().getCurrentCall().getState());

        assertTrue(SipPeer.hangUp());
        MainScreen.await("screen closed", screen::isFinishing);
        // A hang-up from the station closes this screen with the hanging-up toast, as it does on
        // CallingActivity.
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.handup_ing)));
    }

    @Test
    public void callAnnouncedByPushRingsOnThisScreenIsAnsweredAndOpensTheDoor() throws Exception {
        CloudState.User user = Intercom.registeredUser();
        // This adds station 7209, named Back door with SIP number 1009, to the user's cloud state.
        // The test later reads this object's first lock and expects the cloud to set lockStatus on
        // it.
        JsonObject station = IntercomRoutes.addStation(CloudServer.get().state, user.id, 7209, "Back door", "1009", 31);
        // what PushHandleActivity opens for an intercom push
        JSONObject pushed = new JSONObject().put("senderId", "7209").put("displayName", "Back door")
                .put("callId", "push-" + System.nanoTime()).put("targetId", "1009");
        // The push extras open the screen before any call exists, and ll_new_call is visible in
        // that state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SipCallActivity.class)
                .putExtra("is_from_push", true).putExtra("SipTalkBackEvent", new SipTalkBackEvent(pushed));
        SipCallActivity screen = Robolectric.buildActivity(SipCallActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_new_call).getVisibility());

        SipPeer.setHeader("display", "Back door");
        // The station now rings 1009, the targetId the push named.
        assertTrue(SipPeer.ring("sip:1009@127.0.0.1") != null);
        Core core = LinphoneBusiness.getInstance().getmCore();
        // The test waits for exactly one call still in IncomingReceived, so the answer tap below
        // acts on a ringing incoming call.
        MainScreen.await("door rings", () -> core.getCallsNb() == 1
                && core.getCalls()[0].getState() == Call.State.IncomingReceived);
        Intercom.click(screen.findViewById(R.id.iv_answer));
        MainScreen.await("talking", () -> Intercom.menu(screen, CallingMenuType.MUTE, R.id.ll_menu_1, R.id.ll_menu_2) != null);
        // Answering here goes straight to talking: MUTE appears, the call is StreamsRunning, and
        // ll_new_call is hidden again.
        assertEquals(Call.State.StreamsRunning, core.getCurrentCall().getState());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_new_call).getVisibility());
        // the call is this screen's: the incoming-call screen did not open as well
        assertNull(Intercom.startedCallingScreen());

        // the door's lock, asked of the cloud: the station opens it and confirms
        MainScreen.await("lock offered", () -> Intercom.menu(screen, CallingMenuType.UNLOCK1, R.id.ll_menu_1, R.id.ll_menu_2) != null);
        Intercom.click(Intercom.menu(screen, CallingMenuType.UNLOCK1, R.id.ll_menu_1, R.id.ll_menu_2));
        JsonObject lock = station.getAsJsonArray("locks").get(0).getAsJsonObject();
        // The unlock is asked of the cloud, so success first shows as lockStatus 1 on the
        // station's first lock; the toast still needs the station's returnUnlockResult INFO.
        MainScreen.await("door opened", () -> lock.has("lockStatus") && lock.get("lockStatus").getAsInt() == 1);
        SipPeer.sendInfo("{\"id\":0,\"type\":0,\"cmd\":\"returnUnlockResult\",\"msg\":{\"result\":1}}");
        MainScreen.await("unlock confirmed", () -> ShadowToast.showedToast(screen.getString(R.string.unlock_success)));

        assertTrue(SipPeer.hangUp());
        // The station hanging up closes this screen too.
        MainScreen.await("screen closed", screen::isFinishing);
    }
}
