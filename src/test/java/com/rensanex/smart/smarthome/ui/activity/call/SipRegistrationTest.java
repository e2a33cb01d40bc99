/*
 * Covers the SIP account after login, and a refused registration, in one test. With the overlay
 * app-op set to errored, logging in must register the cloud's account. It must also show a
 * FloatWindowDialog whose settings button opens the overlay permission page and closes the prompt.
 * The account is then configured again with a wrong password until its registration reports
 * Failed. IntercomSettingsActivity must show that failure right after create, then, once resumed,
 * show the cloud's number, the registered state and UDP.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.setting.develop.DevelopActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.develop.IntercomSettingsActivity;
import com.rensanex.smart.smarthome.view.dialog.FloatWindowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.RegistrationState;
import org.linphone.core.TransportType;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudState;
import standin.cloud.IntercomRoutes;

/**
 * SIP registration: after login the main screen registers the account the cloud gives the user,
 * and asks for the permission an incoming call screen needs; a password the cloud did not issue is
 * refused.
 */
@RunWith(StandInTestRunner.class)
public class SipRegistrationTest {

    @Test
    public void mainScreenRegistersTheCloudAccount_asksForTheCallWindow_wrongPasswordRefused_settingsShowIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // this phone does not let the app draw over other apps (needed to show an incoming call)
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        CloudState.User user = Intercom.registeredUser();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.success_login)));

        FloatWindowDialog prompt = null;
        // Every shown dialog is scanned, and only a showing FloatWindowDialog whose tv_toast holds
        // the overlay-failed message counts; if several match, the last one is kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof FloatWindowDialog && dialog.isShowing() && app.getString(R.string.message_overlay_failed)
                    .equals(((TextView) dialog.findViewById(R.id.tv_toast)).getText().toString())) {
                prompt = (FloatWindowDialog) dialog;
            }
        }
        assertNotNull(prompt);
        prompt.findViewById(R.id.btn_setting).performClick();
        Intent settings;
        // Started intents are drained in order until the overlay permission action turns up; null
        // means none was started, which the assert below catches.
        do {
            settings = shadowOf(app).getNextStartedActivity();
        } while (settings != null && !Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(settings.getAction()));
        assertNotNull(settings);
        assertFalse(prompt.isShowing());

        // a password the cloud did not issue (as one kept from before): the SIP server refuses it
        LinphoneBusiness.getInstance().removeAccount();
        // The existing account is removed first, so the Failed state awaited next comes from this
        // account with the wrong password.
        LinphoneBusiness.getInstance().configureAccount(Intercom.sipNumber(user), "wrong", IntercomRoutes.SIP_SERVER, TransportType.Udp);
        MainScreen.await("registration refused", () -> LinphoneBusiness.getInstance().getRegistrationState() == RegistrationState.Failed);

        // the developer page's intercom registration screen shows it, then logs in with the cloud's account
        DevelopActivity develop = Robolectric.buildActivity(DevelopActivity.class).setup().get();
        develop.findViewById(R.id.ll_develop_sip_state).performClick();
        // Only create runs before the first check, so the status label still shows the
        // login-failed text left by the wrong password. The remaining lifecycle steps follow
        // before the account and the success are awaited.
        ActivityController<IntercomSettingsActivity> opening = Robolectric.buildActivity(IntercomSettingsActivity.class,
                MainScreen.awaitStarted(IntercomSettingsActivity.class)).create();
        TextView status = opening.get().findViewById(R.id.tv_intercom_status);
        assertEquals(app.getString(R.string.intercom_settings_login_failed), status.getText().toString());
        IntercomSettingsActivity intercom = opening.start().postCreate(null).resume().visible().get();
        TextView account = intercom.findViewById(R.id.tv_sip_account);
        // The account label must end up as the cloud's number: sipNumber keeps the username from
        // its fifth character up to the @, so xxxx1001@server yields 1001.
        MainScreen.await("account shown", () -> Intercom.sipNumber(user).equals(account.getText().toString()));
        MainScreen.await("registered", () -> intercom.getString(R.string.intercom_settings_login_success)
                .equals(status.getText().toString()));
        assertEquals("UDP", ((TextView) intercom.findViewById(R.id.tv_login_type)).getText().toString());
    }
}
