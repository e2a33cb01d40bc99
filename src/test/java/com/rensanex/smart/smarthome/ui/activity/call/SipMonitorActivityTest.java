/*
 * Opens SipMonitorActivity with a two-station list and checks three things: it calls the first
 * station, it enables the lock only after the answer, and back hangs up. The station list travels
 * as the deviceInfoList extra. The page under test is the first SipMonitorFragment that has a
 * view, and its menu row ll_menu_1 is searched by CallingMenuBean tag.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CallingMenuBean;
import com.rensanex.smart.smarthome.bean.CallingMenuBean.CallingMenuType;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.monitor.SipMonitorFragment;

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

/** Monitoring a door station: the picture comes up, the page offers its locks, back hangs up. */
@RunWith(StandInTestRunner.class)
public class SipMonitorActivityTest {

    /**
     * There are two stations: Lobby (3001, talk supported, one lock with id 21) and Garage (3002,
     * no talk, no locks). Index 0 selects Lobby, whose number 3001 the outgoing call must target.
     */
    private static final String STATIONS = "{\"sip\":\"3001\",\"deviceId\":\"7201\",\"index\":0,\"cloudTalkInfo\":true,"
            + "\"list\":[{\"deviceNumber\":\"3001\",\"deviceName\":\"Lobby\",\"supportTalk\":true,\"locks\":[{\"id\":\"21\"}]},"
            + "{\"deviceNumber\":\"3002\",\"deviceName\":\"Garage\",\"supportTalk\":false,\"locks\":[]}]}";

    @After
    public void endCalls() throws Exception {
        Intercom.endCalls();
    }

    /**
     * Unlike Intercom.menu, which takes several rows, this looks only in ll_menu_1; it returns
     * null when no entry carries the type.
     */
    private static View menu(SipMonitorFragment page, CallingMenuType type) {
        ViewGroup row = page.getView().findViewById(R.id.ll_menu_1);
        for (int i = 0; i < row.getChildCount(); i++) {
            Object tag = row.getChildAt(i).getTag();
            if (tag instanceof CallingMenuBean && ((CallingMenuBean) tag).getMenuType() == type) return row.getChildAt(i);
        }
        return null;
    }

    @Test
    public void monitoringAStationShowsItsPictureMenuAndBackHangsUp() throws Exception {
        Intercom.registeredUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SipMonitorActivity.class)
                .putExtra("deviceInfoList", STATIONS);
        SipMonitorActivity screen = Robolectric.buildActivity(SipMonitorActivity.class, intent).setup().get();
        SipMonitorFragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The page == null check keeps the first matching fragment and ignores later ones and
            // any without a view.
            if (f instanceof SipMonitorFragment && f.getView() != null && page == null) page = (SipMonitorFragment) f;
        }
        assertNotNull(page);
        assertEquals("Lobby", ((TextView) page.getView().findViewById(R.id.tv_device_name)).getText().toString());

        Core core = LinphoneBusiness.getInstance().getmCore();
        MainScreen.await("station called", () -> core.getCurrentCall() != null
                && core.getCurrentCall().getState() == Call.State.OutgoingRinging);
        assertTrue(core.getCurrentCall().getRemoteAddress().asStringUriOnly().startsWith("sip:3001@"));
        View unlock = menu(page, CallingMenuType.UNLOCK1);
        // Before the station answers, UNLOCK1 is present but disabled.
        assertTrue(unlock != null && !unlock.isEnabled());

        assertTrue(SipPeer.answer());
        // shown copies page for the lambda, which cannot capture page because page is reassigned
        // in the loop.
        SipMonitorFragment shown = page;
        MainScreen.await("monitoring", () -> menu(shown, CallingMenuType.UNLOCK1).isEnabled());
        // Once monitoring is up, the state label is cleared to empty.
        assertEquals("", ((TextView) page.getView().findViewById(R.id.tv_call_state)).getText().toString());
        // without a video frame a snapshot is refused
        Intercom.click(menu(page, CallingMenuType.PHOTO));
        MainScreen.await("refused", () -> screen.getString(R.string.no_video_stream).equals(ShadowToast.getTextOfLatestToast()));

        Intercom.click(screen.findViewById(R.id.iv_back));
        // Back finishes the screen at once; the call's end in Core is awaited afterwards.
        assertTrue(screen.isFinishing());
        MainScreen.await("call ended", () -> core.getCallsNb() == 0);
    }
}
