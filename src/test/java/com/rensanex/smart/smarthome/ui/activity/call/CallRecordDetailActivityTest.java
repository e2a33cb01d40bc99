/*
 * Tests CallRecordDetailActivity against a local cloud with intercom routes and a Linphone SIP
 * core. The record screen is built with a call type, a record id reused as the call id, and the
 * door station's SIP number. It is then polled with MainScreen.await until the cloud's answer is
 * drawn. The first test checks the caller, the unlock state and the two-picture pager. It waits,
 * through reflection, for the door's locks to arrive, calls the door back, and opens its lock from
 * the call menu once the far end answers. The second shows the general error text for an unknown
 * record.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CallingMenuBean.CallingMenuType;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;

import java.lang.reflect.Field;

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
 * A call record from the cloud: who called, whether the door was opened, its pictures; a call back
 * offers the door's lock.
 */
@RunWith(StandInTestRunner.class)
public class CallRecordDetailActivityTest {

    @After
    public void endCalls() {
        // Ends any SIP call after each test, so a call left open cannot reach the next one.
        Intercom.endCalls();
    }

    private static CallRecordDetailActivity open(String recordId) {
        // The SIP extra "4001" matches the station seeded in the first test and the address the
        // call back must ring.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallRecordDetailActivity.class)
                .putExtra("callType", 1).putExtra("recordId", recordId).putExtra("callId", recordId)
                .putExtra("sip", "4001");
        return Robolectric.buildActivity(CallRecordDetailActivity.class, intent).setup().get();
    }

    private static String text(CallRecordDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void recordShowsCallerUnlockAndPictures_callBackOpensTheDoor() throws Exception {
        CloudState.User user = Intercom.registeredUser();
        CloudServer cloud = CloudServer.get();
        JsonObject station = IntercomRoutes.addStation(cloud.state, user.id, 7301, "Front door", "4001", 31);
        // The record id is derived from the user id, so a user 12 gives "REC12", with pictures at
        // "intercom/REC12/0.jpg" and "intercom/REC12/1.jpg".
        String recordId = "REC" + user.id;
        IntercomRoutes.addCallRecord(cloud.state, user.id, station, recordId, true, true, 42,
                "intercom/" + recordId + "/0.jpg", "intercom/" + recordId + "/1.jpg");

        CallRecordDetailActivity screen = open(recordId);
        MainScreen.await("record shown", () -> "Front door".equals(text(screen, R.id.tv_tittle)));
        assertEquals(screen.getString(R.string.unlocked), text(screen, R.id.tv_unlock_state));
        // The pager starts on the first of the two pictures, so the right arrow is shown and one
        // tap reaches "2/2".
        assertEquals("1/2", text(screen, R.id.count_number));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_right).getVisibility());
        Intercom.click(screen.findViewById(R.id.iv_right));
        assertEquals("2/2", text(screen, R.id.count_number));

        // the record asked the cloud for its door's locks, which the call back takes along
        Field locks = CallRecordDetailActivity.class.getDeclaredField("lockIdJsonArray");
        locks.setAccessible(true);
        MainScreen.await("the door's locks", () -> {
            try {
                return locks.get(screen) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Intercom.click(screen.findViewById(R.id.ll_call));
        SipCallActivity call = Intercom.follow(SipCallActivity.class);
        Core core = LinphoneBusiness.getInstance().getmCore();
        // The call is placed asynchronously, so the test polls until the core's current call is
        // ringing outward.
        MainScreen.await("ringing at 4001", () -> core.getCurrentCall() != null
                && core.getCurrentCall().getState() == Call.State.OutgoingRinging);
        assertTrue(core.getCurrentCall().getRemoteAddress().asStringUriOnly().startsWith("sip:4001@"));
        // The far end answers, and the assertion requires the answer to report success.
        assertTrue(SipPeer.answer());
        // The unlock entry appears in one of the two menu slots only after the call is up, so both
        // slots are searched until it shows.
        MainScreen.await("lock offered", () -> Intercom.menu(call, CallingMenuType.UNLOCK1, R.id.ll_menu_1, R.id.ll_menu_2) != null);
        Intercom.click(Intercom.menu(call, CallingMenuType.UNLOCK1, R.id.ll_menu_1, R.id.ll_menu_2));
        JsonObject lock = station.getAsJsonArray("locks").get(0).getAsJsonObject();
        // The station's first lock in the cloud state is polled until its lockStatus becomes 1,
        // because the unlock reaches the cloud asynchronously.
        MainScreen.await("door opened", () -> lock.has("lockStatus") && lock.get("lockStatus").getAsInt() == 1);
    }

    @Test
    public void unknownRecordShowsTheCloudsError() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        MainScreen.logIn(cloud);
        CallRecordDetailActivity screen = open("NO-SUCH-RECORD");
        // the cloud's error code is not one the app words itself: it shows its general error text
        MainScreen.await("error shown", () -> screen.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        // With no record loaded, there is no picture to page to, so the right arrow stays hidden.
        assertTrue(screen.findViewById(R.id.iv_right).getVisibility() != View.VISIBLE);
    }
}
