package com.rensanex.smart.smarthome.ui.activity.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.ui.activity.SplashActivity;
import com.rensanex.smart.smarthome.ui.activity.welcome.WelcomeActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.HomeFixtures;
import standin.mqtt.MqttBroker;

/**
 * Test helper for the main screens: a logged-in user (an account made in the cloud stand-in, with
 * what a login stores: the LoginBean in Hawk and the session cookie in the "config" preferences)
 * and the app started the way it starts for such a user (Splash, Welcome, Main).
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Starts the cloud stand-in and its MQTT broker, and returns the cloud. */
    public static CloudServer cloud() throws Exception {
        CloudServer cloud = CloudServer.start();
        MqttBroker.start();
        return cloud;
    }

    /**
     * A new account, logged in on this phone: what the login screen clears (the current home id)
     * and what a login stores.
     */
    public static CloudState.User logIn(CloudServer cloud) {
        CloudState.User user = HomeFixtures.newUser(String.format("139%08d", System.nanoTime() % 100_000_000L));
        String session = cloud.state.openSession(user);

        LoginBean login = new LoginBean();
        login.setUserId(user.id);
        login.getUserModel().setId(user.id);
        login.getUserModel().setAccount(user.phone);
        login.getUserModel().setPhoneNumber(user.phone);
        HomeIdManager.getInstance().setHomeId(null);
        HomeIdManager.getInstance().setHomeManagerId(null);
        Hawk.put("ISFIRST", true);
        Hawk.put("loginbean", login);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putStringSet("cookie", new HashSet<>(Arrays.asList("JSESSIONID=" + session + "; Path=/",
                        "gvs_auth=" + session + "; Path=/; HttpOnly")))
                .commit();
        return user;
    }

    /** Starts the app (Splash, Welcome) and returns the main screen it opens for the logged-in user. */
    public static MainActivity open() throws Exception {
        return start().get();
    }

    /** As open, with the controller of the main screen's lifecycle. */
    public static ActivityController<MainActivity> start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent welcome = awaitStarted(WelcomeActivity.class);
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        Intent main = awaitStarted(MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** Waits (bounded) for the app to start the activity, running the main looper meanwhile. */
    public static Intent awaitStarted(Class<? extends Activity> activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(activity.getName())) return next;
            Thread.sleep(25);
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    /** Waits (bounded, 10 s) until the condition holds, running the main looper meanwhile. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    /**
     * A home of the user in the cloud (owner; as made on another phone), made the current one.
     * Returns what the cloud keeps of it (homeId, homeName, timeZone).
     */
    public static JsonObject addHome(CloudServer cloud, CloudState.User user, String name) {
        JsonObject home = new JsonObject();
        home.addProperty("homeId", HomeFixtures.addHome(user, name));
        home.addProperty("homeName", name);
        home.addProperty("timeZone", "Europe/Berlin");
        return home;
    }
}
