package com.rensanex.smart.smarthome.ui.activity.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.rensanex.smart.smarthome.bean.CallingMenuBean;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;

import org.linphone.core.Core;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;
import org.linphone.core.SipPeer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.IntercomRoutes;

/**
 * Test helper for the intercom screens: a logged-in user whose main screen has registered the SIP
 * account the cloud gave it, the door station (SipPeer) reset, and the screens the app opens.
 */
final class Intercom {

    private Intercom() {
    }

    /** The SIP number the cloud stand-in gives the user. */
    static String sipNumber(CloudState.User user) {
        String username = IntercomRoutes.sipAccount(CloudServer.get().state, user).get("username").getAsString();
        return username.substring(4, username.indexOf('@'));
    }

    /** A new user, logged in, with the main screen open and the SIP account registered. */
    static CloudState.User registeredUser() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        MainScreen.addHome(cloud, user, "Intercom");
        SipPeer.reset();
        MainScreen.open();
        String number = sipNumber(user);
        MainScreen.await("SIP registration of " + number, () -> {
            Core core = LinphoneBusiness.getInstance().getmCore();
            ProxyConfig[] accounts = core == null ? new ProxyConfig[0] : core.getProxyConfigList();
            return accounts.length > 0 && accounts[0].toString().contains(number)
                    && accounts[0].getState() == RegistrationState.Ok;
        });
        return user;
    }

    /** Waits for the app to start the activity, then creates and shows it. */
    static <T extends Activity> T follow(Class<T> activity) throws Exception {
        return followController(activity).get();
    }

    /** As follow, keeping the controller to drive the activity's later lifecycle. */
    static <T extends Activity> ActivityController<T> followController(Class<T> activity) throws Exception {
        Intent intent = MainScreen.awaitStarted(activity);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * Taps the view and lets the main looper run, which also re-enables ButterKnife's debounced
     * buttons for the next tap.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A CallingActivity the app started and nobody has looked at yet, or null. */
    static Intent startedCallingScreen() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(CallingActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The entry of a call screen's menu rows with this type, or null. */
    static View menu(Activity screen, CallingMenuBean.CallingMenuType type, int... rows) {
        for (int row : rows) {
            ViewGroup group = screen.findViewById(row);
            for (int i = 0; i < group.getChildCount(); i++) {
                View entry = group.getChildAt(i);
                if (entry.getTag() instanceof CallingMenuBean
                        && ((CallingMenuBean) entry.getTag()).getMenuType() == type) {
                    return entry;
                }
            }
        }
        return null;
    }

    /** Ends whatever call a failed test left behind, from the door station's side. */
    static void endCalls() {
        while (SipPeer.hangUp()) {
            ShadowLooper.idleMainLooper();
        }
    }
}
