/*
 * Drives the splash screen through two launches in one Robolectric sandbox. On the first, the
 * consent dialog must show, and agreeing must start Welcome with its login, register and gateway
 * buttons visible. On the second, the agreement is kept, no dialog appears and Welcome starts at
 * once. awaitStarted links the splash screen's background thread to the test by polling the queue
 * of started activities.
 */
package com.rensanex.smart.smarthome.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;
import com.rensanex.smart.smarthome.view.dialog.PermissionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start job: first launch asks for consent, later launches go straight on to Welcome. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Waits for the activity the splash screen starts from its worker thread. */
    static Intent awaitStarted(Class<?> activity) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, so about five seconds pass before the
        // AssertionError. Each round first idles the main looper so that posted work runs. Intents
        // for other activities are popped off the queue and passed over.
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(activity.getName())) return next;
            Thread.sleep(50);
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    @Test
    public void firstLaunchAsksConsentThenWelcome_laterLaunchGoesStraightOn() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionsDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_agree).performClick();

        Intent welcome = awaitStarted(WelcomeActivity.class);
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        for (int id : new int[] {R.id.bt_login, R.id.bt_register, R.id.tv_gateWay}) {
            View button = screen.findViewById(id);
            assertNotNull(button);
            assertEquals(View.VISIBLE, button.getVisibility());
        }

        // ShadowDialog keeps the latest dialog across activities, so it is cleared here. Without
        // this, the null check below would still see the first launch's consent dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
        awaitStarted(WelcomeActivity.class);
    }
}
