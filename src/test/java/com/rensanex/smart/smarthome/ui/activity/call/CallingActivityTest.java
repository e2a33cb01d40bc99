/*
 * Drives one incoming door-station call through CallingActivity from ringing to hang-up, then a
 * second call that is declined. Before SipPeer rings, the door station is given display, deviceId
 * and outDoorNum headers, and the screen's name label is checked against that display value. Each
 * step taps through Intercom.click, which idles the main looper, and then checks Linphone's Core
 * state or the toasts. endCalls runs after every test, so a test that fails mid-call does not
 * leave a call for the next one.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.SipPeer;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;

/**
 * A door station calls: the call screen opens, the call is answered, the door opened, and it ends;
 * the next call opens the screen again and is declined there.
 */
@RunWith(StandInTestRunner.class)
public class CallingActivityTest {

    @After
    public void endCalls() throws Exception {
        // Intercom.endCalls keeps hanging up from the door side, idling the looper after each
        // hang-up, until SipPeer.hangUp reports that no call is left.
        Intercom.endCalls();
    }

    @Test
    public void doorCallOpensCallingScreen_answeredMutedUnlockedEnded_nextCallDeclined() throws Exception {
        Intercom.registeredUser();
        SipPeer.setHeader("display", "Gate 1");
        SipPeer.setHeader("deviceId", "7001");
        SipPeer.setHeader("outDoorNum", "1");
        assertNotNull(SipPeer.ring("sip:gate1@127.0.0.1"));

        ActivityController<CallingActivity> call = Intercom.followController(CallingActivity.class);
        CallingActivity screen = call.get();
        assertEquals("Gate 1", ((TextView) screen.findViewById(R.id.tv_device_name)).getText().toString());
        View controls = screen.findViewById(R.id.ll_bottom);
        // ll_bottom stays hidden while the call rings and is shown only once it is answered, as
        // the check after the answer confirms.
        assertEquals(View.GONE, controls.getVisibility());
        // mute is for a call being talked in: nothing while it rings
        Intercom.click(screen.findViewById(R.id.ll_mute));
        assertEquals(false, screen.findViewById(R.id.ll_mute).isSelected());

        Intercom.click(screen.findViewById(R.id.ll_answer));
        Core core = LinphoneBusiness.getInstance().getmCore();
        // A current call is not enough to count as answered; it must reach StreamsRunning before
        // the controls are checked.
        MainScreen.await("answered", () -> core.getCurrentCall() != null
                && core.getCurrentCall().getState() == Call.State.StreamsRunning);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // Mute works as a toggle: the first tap turns the microphone off and the label shows the
        // mute string, and the second tap turns the microphone back on.
        Intercom.click(screen.findViewById(R.id.ll_mute));
        MainScreen.await("microphone off", () -> !core.isMicEnabled());
        assertEquals(screen.getString(R.string.mute), ((TextView) screen.findViewById(R.id.tv_mute)).getText().toString());
        Intercom.click(screen.findViewById(R.id.ll_mute));
        MainScreen.await("microphone on", core::isMicEnabled);

        // no video frame here: snapshots are refused
        Intercom.click(screen.findViewById(R.id.ll_screenshot));
        assertEquals(screen.getString(R.string.no_video_stream), ShadowToast.getTextOfLatestToast());

        // unlock; the door station confirms it
        Intercom.click(screen.findViewById(R.id.tv_lock_1));
        // The unlock tap alone shows no success toast; that toast waits for this INFO reply from
        // the station with result 1.
        SipPeer.sendInfo("{\"id\":0,\"type\":0,\"cmd\":\"returnUnlockResult\",\"msg\":{\"result\":1}}");
        MainScreen.await("unlock confirmed", () -> ShadowToast.showedToast(screen.getString(R.string.unlock_success)));

        assertTrue(SipPeer.hangUp());
        MainScreen.await("call screen closed", screen::isFinishing);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.handup_ing)));
        // After the station hangs up, the screen finishes with the hanging-up toast and Core holds
        // no calls.
        assertEquals(0, core.getCallsNb());
        // The first screen is taken all the way to destroyed before the second ring, and
        // followController then expects a new start intent for CallingActivity.
        call.pause().stop().destroy();

        // once that screen has stopped, the next ring opens a call screen again; declined here
        assertNotNull(SipPeer.ring("sip:gate1@127.0.0.1"));
        ActivityController<CallingActivity> next = Intercom.followController(CallingActivity.class);
        Intercom.click(next.get().findViewById(R.id.ll_hand_up));
        // Declining on the ringing screen must both clear the call from Core and finish the
        // screen, so one condition checks both.
        MainScreen.await("declined", () -> core.getCallsNb() == 0 && next.get().isFinishing());
        next.pause().stop().destroy();
    }
}
