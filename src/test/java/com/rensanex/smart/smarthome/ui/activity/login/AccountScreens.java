package com.rensanex.smart.smarthome.ui.activity.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.countrycode.CountryCodeActivity;
import com.rensanex.smart.smarthome.util.SHA256Util;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

/** Drives the account screens against the cloud stand-in (its replies arrive on other threads). */
public final class AccountScreens {

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 10_000_000L);

    private AccountScreens() {
    }

    public static CloudState cloud() throws IOException {
        return CloudServer.start().state;
    }

    /** A mobile number nobody has used yet in this JVM (the stand-in's state is shared). */
    public static String freshPhone() {
        return String.format("139%08d", NEXT.incrementAndGet() % 100_000_000L);
    }

    /** An account kept by the stand-in, with the password as the app sends it (SHA-256). */
    public static CloudState.User account(String phone, String areaCode, String email, String password) throws IOException {
        CloudState.User user = new CloudState.User();
        user.phone = phone;
        user.areaCode = areaCode;
        user.email = email;
        user.password = SHA256Util.shaEnc256(password);
        return cloud().addUser(user);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next activity of the given class the app starts (earlier starts of others are passed over). */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        await(type.getSimpleName() + " to be started", () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the screen the app started (follows that intent). */
    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void awaitToast(String text) {
        await("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a get-code button and returns the code the stand-in issued (and printed) for the account. */
    public static String requestCode(Activity screen, int button, String account) throws IOException {
        String before = cloud().lastCode(account);
        ShadowToast.reset();
        click(screen, button);
        awaitToast(screen.getString(R.string.get_code_success));
        String code = cloud().lastCode(account);
        assertTrue(code != null && !code.equals(before));
        return code;
    }

    /** Taps a country picker of the screen, searches the country list for the text and picks the first hit. */
    public static void pickCountry(Activity screen, int picker, String search) {
        click(screen, picker);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        CountryCodeActivity countries = Robolectric.buildActivity(CountryCodeActivity.class, request.intent).setup().get();
        type(countries, R.id.country_et_search, search);
        ListView list = countries.findViewById(R.id.country_lv_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(countries.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
    }
}
