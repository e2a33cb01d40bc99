package com.rensanex.smart.smarthome.ui.activity.homemanage;

import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail.HomeDetailActivity;
import com.rensanex.smart.smarthome.ui.activity.login.AccountScreens;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.util.HomeIdManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;
import standin.cloud.HomeFixtures;

/**
 * For the home management tests: a user logged in on this phone with a home of their own as the
 * current one, the way from the home list (the user tab's entry) to a home's details, and the
 * app's name and confirm dialogs.
 */
final class Homes {

    private Homes() {
    }

    static CloudServer cloud() throws Exception {
        return CloudServer.start();
    }

    /** A new account, logged in here, owning a new home that is its current home; returns the home id. */
    static int ownerOfNewHome(String homeName) throws Exception {
        CloudState.User user = MainScreen.logIn(cloud());
        int homeId = HomeFixtures.addHome(user, homeName);
        current(homeId);
        return homeId;
    }

    /** A new account (not logged in here) owning a home of that name; returns the home id. */
    static int otherOwner(String homeName) throws Exception {
        cloud();
        return HomeFixtures.addHome(HomeFixtures.newUser(AccountScreens.freshPhone()), homeName);
    }

    /** A new account with a home of its own, logged in here with that home as the current one. */
    static CloudState.User newUserWithHome(String homeName) throws Exception {
        CloudState.User user = MainScreen.logIn(cloud());
        current(HomeFixtures.addHome(user, homeName));
        return user;
    }

    /** Logs this phone in as the account, as a login leaves it (LoginBean and session cookie). */
    static void logIn(CloudState.User user) throws Exception {
        String session = cloud().state.openSession(user);
        LoginBean login = new LoginBean();
        login.setUserId(user.id);
        login.getUserModel().setId(user.id);
        login.getUserModel().setAccount(user.phone);
        login.getUserModel().setPhoneNumber(user.phone);
        Hawk.put("loginbean", login);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putStringSet("cookie", new HashSet<>(Arrays.asList("JSESSIONID=" + session + "; Path=/",
                        "gvs_auth=" + session + "; Path=/; HttpOnly")))
                .commit();
    }

    /** Logs this phone in as a new account (its homes: none). */
    static CloudState.User newUser() throws Exception {
        CloudState.User user = MainScreen.logIn(cloud());
        HomeIdManager.getInstance().setHomeId(null);
        HomeIdManager.getInstance().setHomeManagerId(null);
        return user;
    }

    /** Makes the user a member of the home (role 2 administrator, 3 member), as joining and approval leave it. */
    static void member(int homeId, CloudState.User user, int roleId) throws Exception {
        CloudState state = cloud().state;
        JsonObject member = new JsonObject();
        int id = state.nextId();
        member.addProperty("id", id);
        member.addProperty("homeId", homeId);
        member.addProperty("userId", user.id);
        member.addProperty("roleId", roleId);
        member.addProperty("inviteStatus", 1);
        member.addProperty("isSelected", 0);
        state.table("members").put(String.valueOf(id), member);
    }

    /** A room of the home (as adding it on the room list leaves it); returns its id. */
    static int room(int homeId, String name) throws Exception {
        CloudState state = cloud().state;
        int roomId = state.nextId();
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.addProperty("roomName", name);
        room.addProperty("homeId", homeId);
        room.addProperty("roomNo", state.select("rooms", r -> r.get("homeId").getAsInt() == homeId).size() + 1);
        state.table("rooms").put(String.valueOf(roomId), room);
        return roomId;
    }

    /** The home the phone shows, as the home page leaves it (its requests carry it as HOME_ID). */
    static void current(int homeId) {
        HomeIdManager.getInstance().setHomeId(String.valueOf(homeId));
        HomeIdManager.getInstance().setHomeManagerId(null);
        Hawk.put("now_home_id", String.valueOf(homeId));
    }

    /** The owner of the home. */
    static CloudState.User ownerOf(int homeId) throws Exception {
        CloudState state = cloud().state;
        return state.user(state.select("members", m -> m.get("homeId").getAsInt() == homeId
                && m.get("roleId").getAsInt() == 1).get(0).get("userId").getAsInt());
    }

    static JsonObject home(int homeId) throws Exception {
        return cloud().state.table("homes").get(String.valueOf(homeId));
    }

    /** The home list (the user tab's "home management"), loaded. */
    static HomeManageListActivity homeList() {
        HomeManageListActivity list = Robolectric.buildActivity(HomeManageListActivity.class).setup().get();
        RecyclerView homes = list.findViewById(R.id.recyclerView);
        await("the home list", () -> homes.getChildCount() > 0 && homes.getChildAt(0).findViewById(R.id.tv_name) != null);
        return list;
    }

    /**
     * Taps the home of that name in the list and returns its details once loaded (for its owner:
     * until the role has turned the bottom button into "delete home").
     */
    static ActivityController<HomeDetailActivity> openHome(HomeManageListActivity list, String homeName, boolean owner) {
        RecyclerView homes = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < homes.getChildCount(); i++) {
            TextView name = homes.getChildAt(i).findViewById(R.id.tv_name);
            if (homeName.equals(name.getText().toString())) homes.getChildAt(i).performClick();
        }
        ActivityController<HomeDetailActivity> controller =
                Robolectric.buildActivity(HomeDetailActivity.class, started(HomeDetailActivity.class)).setup();
        HomeDetailActivity detail = controller.get();
        await("the home's details", () -> homeName.equals(text(detail, R.id.tv_home_name))
                && (!owner || detail.getString(R.string.home_delete).equals(text(detail, R.id.bt_delete_home))));
        return controller;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The dialog on screen. */
    static Dialog dialog() {
        await("a dialog showing", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the name dialog on screen and taps its OK. */
    static Dialog enterName(String name) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Taps OK in the dialog on screen. */
    static void confirm() {
        dialog().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of the list at the position (once the list has laid it out). */
    static void tapRow(RecyclerView list, int position) {
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }
}
