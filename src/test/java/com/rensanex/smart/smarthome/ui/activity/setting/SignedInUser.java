/*
 * Sets up a signed-in account for the settings tests without going through the login screens.
 * logIn creates the user in the cloud, opens a session for it, and then writes the same local
 * state a login leaves: the LoginBean in Hawk and two session cookies in the "config" preferences.
 * session reads the key back from those cookies, and dialog returns the dialog a screen has just
 * shown.
 */
package com.rensanex.smart.smarthome.ui.activity.setting;

import android.app.Dialog;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.ui.activity.login.AccountScreens;
import com.rensanex.smart.smarthome.util.SHA256Util;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

/**
 * For the user-tab and settings tests: a fresh account in the cloud stand-in (phone in area 86,
 * optionally an e-mail), logged in on this phone as a login leaves it: the LoginBean in Hawk
 * "loginbean" and the session cookies in the "config" preferences.
 */
public final class SignedInUser {

    /**
     * The plain password; the cloud is given only its SHA-256 digest.
     */
    public static final String PASSWORD = "oldpass123";

    private SignedInUser() {
    }

    public static CloudServer cloud() throws IOException {
        return CloudServer.start();
    }

    /**
     * Profile fields are filled after addUser, and user.id is read only after that call, because
     * the account name is built from it.
     */
    public static CloudState.User logIn(boolean withEmail) throws IOException {
        CloudServer cloud = cloud();
        CloudState.User user = new CloudState.User();
        user.phone = AccountScreens.freshPhone();
        user.areaCode = "86";
        // With an e-mail the address is "u" plus the phone at example.com; without one it is null.
        user.email = withEmail ? "u" + user.phone + "@example.com" : null;
        user.password = SHA256Util.shaEnc256(PASSWORD);
        cloud.state.addUser(user);
        user.profile.addProperty("account", "user" + user.id);
        user.profile.addProperty("nickname", user.phone);
        user.profile.addProperty("avatar", "");
        user.profile.addProperty("gender", "UNKNOWN");
        user.profile.addProperty("isUsernameFroze", false);
        user.profile.addProperty("isNeedDestroy", false);
        user.profile.addProperty("gmtDestroyRequest", 0L);
        // The same session key goes into both cookies below.
        String session = cloud.state.openSession(user);

        LoginBean login = new LoginBean();
        login.setUserId(user.id);
        login.getUserModel().setId(user.id);
        login.getUserModel().setAccount("user" + user.id);
        login.getUserModel().setNickname(user.phone);
        login.getUserModel().setGender("UNKNOWN");
        login.getUserModel().setPhoneNumber(user.phone);
        login.getUserModel().setAreaCode("86");
        login.getUserModel().setEmail(user.email);
        Hawk.put("ISFIRST", true);
        Hawk.put("loginbean", login);
        // commit writes at once, so the cookies are in place before any screen reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putStringSet("cookie", new HashSet<>(Arrays.asList("JSESSIONID=" + session + "; Path=/",
                        "gvs_auth=" + session + "; Path=/; HttpOnly")))
                .commit();
        return user;
    }

    /** The session key this phone holds (what the cloud knows the login by). */
    public static String session() {
        for (String cookie : RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getStringSet("cookie", new HashSet<>())) {
            // Cuts off "gvs_auth=" (9 characters) and anything from the first ";" on, so
            // "gvs_auth=abc; Path=/; HttpOnly" gives "abc"; null when no such cookie is stored.
            if (cookie.startsWith("gvs_auth=")) return cookie.substring(9).split(";")[0];
        }
        return null;
    }

    /** The dialog the screen has just shown. */
    public static Dialog dialog() {
        // Runs posted work first, so a dialog shown from a click is up before it is fetched.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog is showing");
        return dialog;
    }
}
