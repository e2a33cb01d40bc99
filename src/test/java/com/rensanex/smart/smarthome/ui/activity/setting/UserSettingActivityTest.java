/*
 * Covers the settings screen: clearing the cache, logging out, and following the device language.
 * clearCache fills both cache folders with sized files and checks the label, the folders and the
 * click on an empty cache. The logout test signs in, waits for MQTT and SIP to come up, logs out,
 * and checks that the cloud session, the local login and both connections are gone. The language
 * test starts in Chinese, then changes the qualifiers while the about screen stays open, and
 * checks which agreement page is loaded.
 */
package com.rensanex.smart.smarthome.ui.activity.setting;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.activity.setting.about.AboutActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.about.PolicyAgreementActivity;

import org.junit.Test;
import org.linphone.core.RegistrationState;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Locale;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.mqtt.MqttBroker;

/** Settings: clearing the cache, logging out, and the language the screens and pages follow. */
@RunWith(StandInTestRunner.class)
public class UserSettingActivityTest {

    /**
     * Makes a file of the given size under a "glide" folder in dir; the long factors keep the byte
     * count from overflowing int, so 3 gives 3145728 bytes.
     */
    private static void fill(File dir, String name, int megabytes) throws Exception {
        File file = new File(new File(dir, "glide"), name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(megabytes * 1024L * 1024L);
        }
    }

    private static String cacheLabel(UserSettingActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_clear)).getText().toString();
    }

    @Test
    public void clearCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Three megabytes internal and one external add up to the "4.00MB" label, so both cache
        // folders are counted.
        fill(app.getCacheDir(), "a.0", 3);
        fill(app.getExternalCacheDir(), "b.0", 1);
        UserSettingActivity screen = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals("4.00MB", cacheLabel(screen));

        click(screen, R.id.tv_clear);
        awaitToast(screen.getString(R.string.clean_success));
        assertEquals(screen.getString(R.string.no_catch), cacheLabel(screen));
        // Clearing removes the glide folders too, leaving both caches empty.
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals(0, app.getExternalCacheDir().listFiles().length);

        // Clears earlier dialogs so the check below sees only what the second click shows.
        ShadowDialog.reset();
        click(screen, R.id.iv_clear);
        // With the cache already empty, the icon click opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logOutEndsTheSessionAndStopsMqttAndSip() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        CloudState.User user = MainScreen.logIn(cloud);
        JsonObject home = MainScreen.addHome(cloud, user, "Flat");
        MainActivity main = MainScreen.open();
        // The status topic of this home, which the app subscribes to under the user's id.
        String topic = "smarthome/home/" + home.get("homeId").getAsInt() + "/device/status";
        await("MQTT subscription", () -> MqttBroker.isSubscribed(String.valueOf(user.id), topic));
        // SIP must be registered first so its drop to None after logout is a real change.
        await("SIP registration", () -> LinphoneBusiness.getInstance().getRegistrationState() == RegistrationState.Ok);
        // Read before logout, since logging out removes the cookies it comes from.
        String session = SignedInUser.session();

        click(main, R.id.ll_person);
        click(main, R.id.ll_setting);
        UserSettingActivity settings = open(UserSettingActivity.class);
        click(settings, R.id.ll_logout);
        SignedInUser.dialog().findViewById(R.id.btn_ok).performClick();

        started(LoginActivity.class);
        // The cloud no longer knows the session.
        assertNull(cloud.state.session(session));
        assertNull(Hawk.get("loginbean"));
        assertNull(settings.getSharedPreferences("config", Context.MODE_PRIVATE).getStringSet("cookie", null));
        assertTrue(main.isFinishing());
        // Waits because the MQTT disconnect finishes asynchronously.
        await("MQTT disconnect", () -> !MqttBroker.isSubscribed(String.valueOf(user.id), topic));
        assertEquals(RegistrationState.None, LinphoneBusiness.getInstance().getRegistrationState());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void screensAndPagesFollowTheDeviceLanguage() throws Exception {
        // Under the zh-rCN qualifiers the app has stored "zh_CN" as its language before any screen
        // opens.
        assertEquals("zh_CN", Hawk.get("language"));
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals(Locale.SIMPLIFIED_CHINESE, settings.getResources().getConfiguration().getLocales().get(0));

        click(settings, R.id.ll_about);
        AboutActivity about = open(AboutActivity.class);
        click(about, R.id.ll_user_agreement);
        PolicyAgreementActivity page = open(PolicyAgreementActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/user_Agreement_zh.html"));

        // The about screen stays open; only pages opened after this point see English.
        RuntimeEnvironment.setQualifiers("en-rUS");
        click(about, R.id.ll_privacy_policy);
        page = open(PolicyAgreementActivity.class);
        // The page is chosen when it is opened, so the privacy page now loads its English file.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/privacy_Protection_en.html"));
    }
}
