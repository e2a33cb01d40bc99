package com.rensanex.smart.smarthome.ui.activity.house;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.util.HomeIdManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.CommunityRoutes;

/**
 * Test helper for the community screens: a logged-in home owner (an account made in the cloud
 * stand-in, with what a login stores: the LoginBean in Hawk and the session cookie in the "config"
 * preferences) in a home of theirs, and a community of buildings, units and rooms set up by its
 * property management.
 */
public final class Community {

    public final CloudServer cloud;
    public final CloudState.User user;
    /** The home the user had first (addHome makes others). */
    public final int homeId;
    public final String session;
    public final String communityId;
    /** Building 1 / Unit 1 / Room 101 and 102, Building 2 / Unit 1 / Room 201. */
    public final String building1, unit11, room101, room102, building2, room201;

    private Community() throws Exception {
        cloud = CloudServer.start();
        user = new CloudState.User();
        user.phone = "138" + System.nanoTime() % 100_000_000L;
        user.areaCode = "86";
        user.password = "secret123";
        cloud.state.addUser(user);
        user.profile.addProperty("account", "user" + user.id);
        user.profile.addProperty("nickname", "Ann " + user.id);
        session = cloud.state.openSession(user);

        LoginBean login = new LoginBean();
        login.setUserId(user.id);
        login.getUserModel().setId(user.id);
        login.getUserModel().setAccount("user" + user.id);
        login.getUserModel().setNickname("Ann " + user.id);
        login.getUserModel().setPhoneNumber(user.phone);
        Hawk.put("loginbean", login);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putStringSet("cookie", new HashSet<>(Arrays.asList("JSESSIONID=" + session + "; Path=/",
                        "gvs_auth=" + session + "; Path=/; HttpOnly")))
                .commit();

        homeId = addHome();

        communityId = CommunityRoutes.addCommunity(cloud, "Garden " + homeId, false, false,
                "Building", "Unit", "Room").get("communityId").getAsString();
        building1 = CommunityRoutes.addArea(cloud.state, communityId, null, "Building 1");
        unit11 = CommunityRoutes.addArea(cloud.state, communityId, building1, "Unit 1");
        room101 = CommunityRoutes.addArea(cloud.state, communityId, unit11, "Room 101");
        room102 = CommunityRoutes.addArea(cloud.state, communityId, unit11, "Room 102");
        building2 = CommunityRoutes.addArea(cloud.state, communityId, null, "Building 2");
        room201 = CommunityRoutes.addArea(cloud.state, communityId,
                CommunityRoutes.addArea(cloud.state, communityId, building2, "Unit 1"), "Room 201");
    }

    /** Another home of the user (records as HomeRoutes keeps them), made the current one. */
    public int addHome() {
        int id = cloud.state.nextId();
        JsonObject home = new JsonObject();
        home.addProperty("homeId", id);
        home.addProperty("homeName", "Home " + id);
        cloud.state.table("homes").put(String.valueOf(id), home);
        for (JsonObject m : cloud.state.select("members", m -> m.get("userId").getAsInt() == user.id)) {
            m.addProperty("isSelected", 0);
        }
        JsonObject member = new JsonObject();
        int memberId = cloud.state.nextId();
        member.addProperty("id", memberId);
        member.addProperty("homeId", id);
        member.addProperty("userId", user.id);
        member.addProperty("roleId", 1);
        member.addProperty("inviteStatus", 1);
        member.addProperty("isSelected", 1);
        cloud.state.table("members").put(String.valueOf(memberId), member);
        HomeIdManager.getInstance().setHomeId(String.valueOf(id));
        Hawk.put("now_home_name", "Home " + id);
        return id;
    }

    /** A new owner and home, and a community that asks for no certification. */
    public static Community create() throws Exception {
        return new Community();
    }

    /**
     * The owner applies for the house from another phone (the app's bind request); when approved,
     * the property management approves it. Returns the owner's resident record.
     */
    public JsonObject bindHouse(String roomId, boolean approved) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("areaId", roomId)
                .addFormDataPart("communityId", communityId)
                .addFormDataPart("name", "Ann Owner")
                .addFormDataPart("email", "ann@example.com")
                .build();
        Request request = new Request.Builder()
                .url(System.getProperty("smarthome.server", "http://127.0.0.1:18080/") + "smarthome/api/community/bind")
                .header("Cookie", "gvs_auth=" + session)
                .header("HOME_ID", String.valueOf(homeId))
                .post(body)
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String json = response.body().string();
            if (!json.contains("\"success\":true")) throw new AssertionError("bind failed: " + json);
        }
        JsonObject owner = CommunityRoutes.owner(cloud.state, homeId);
        if (approved) CommunityRoutes.review(cloud.state, owner.get("personId").getAsString(), true, null);
        return owner;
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

    /** Waits for a dialog showing the text (a TipDialog's message or a sheet's title). */
    public static Dialog awaitDialog(String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        await("dialog \"" + text + "\"", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            for (int id : new int[]{R.id.et_name, R.id.tv_title}) {
                TextView view = dialog.findViewById(id);
                if (view != null && text.equals(view.getText().toString())) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the app to start the activity and returns its intent. */
    public static Intent awaitStarted(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(activity.getSimpleName() + " started", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(activity.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
