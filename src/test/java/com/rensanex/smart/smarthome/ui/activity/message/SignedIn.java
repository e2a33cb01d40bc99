package com.rensanex.smart.smarthome.ui.activity.message;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.bean.LoginBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

/**
 * For the message, push and notification-setting tests: a fresh account in the cloud stand-in,
 * signed in on the phone as a login leaves it (LoginBean in Hawk, session cookie in "config").
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static CloudState state() throws Exception {
        return CloudServer.start().state;
    }

    public static CloudState.User user() throws Exception {
        CloudState state = state();
        CloudState.User user = new CloudState.User();
        user.phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        user.password = "abc12345";
        state.addUser(user);
        String session = state.openSession(user);

        LoginBean login = new LoginBean();
        login.setUserId(user.id);
        Hawk.put("loginbean", login);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putStringSet("cookie", new HashSet<>(Collections.singleton("gvs_auth=" + session)))
                .commit();
        return user;
    }

    /**
     * Runs the main looper, its clock moving on by frames, until the condition holds (network
     * replies arrive on other threads).
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
