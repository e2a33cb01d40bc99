package com.rensanex.smart.smarthome.ui.fragment.sence;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudServer;
import standin.cloud.CloudState;

/**
 * For the scene tests: what the cloud holds before the app asks (a KNX switch, rooms, scenes as
 * made on another phone, as the cloud keeps them) and finding things on the scene screens.
 */
public final class Scenes {

    /** The KNX switch product (its model is one of the app's productModel assets). */
    public static final String KNX_SWITCH = "6b920ee9b5cd430693cdfe683f8936bb";

    private Scenes() {
    }

    public static CloudState state() {
        return CloudServer.get().state;
    }

    /** An online KNX switch in the home (function 1 "switch", off); returns its device id. */
    public static long addSwitch(int homeId, String name) {
        long deviceId = state().nextId();
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", deviceId);
        device.addProperty("deviceName", name);
        device.addProperty("productId", KNX_SWITCH);
        device.addProperty("online", true);
        device.addProperty("gatewayDeviceId", 0);
        device.addProperty("classId", 3);
        device.addProperty("className", "Lights");
        device.addProperty("homeId", homeId);
        device.add("status", JsonParser.parseString("[{\"id\":1,\"signCode\":\"switch\",\"value\":\"0\"}]"));
        device.add("functions", JsonParser.parseString("[{\"id\":1,\"signCode\":\"switch\",\"value\":\"0\"}]"));
        state().table("devices").put(String.valueOf(deviceId), device);
        return deviceId;
    }

    /** A room of the home; returns its id. */
    public static int addRoom(int homeId, String name) {
        int roomId = state().nextId();
        JsonObject room = new JsonObject();
        room.addProperty("roomId", roomId);
        room.addProperty("roomName", name);
        room.addProperty("homeId", homeId);
        room.addProperty("roomNo", roomId);
        state().table("rooms").put(String.valueOf(roomId), room);
        return roomId;
    }

    /**
     * A scene of the home (type 1 default, 2 automatic, 3 one-key; on) whose one task switches the
     * device to the value; returns its id.
     */
    public static int addScene(int homeId, String name, int type, long deviceId, String value) {
        int scenesId = state().nextId();
        JsonObject scene = new JsonObject();
        scene.addProperty("scenesId", scenesId);
        scene.addProperty("scenesName", name);
        scene.addProperty("scenesType", type);
        scene.addProperty("iconName", "image2.png");
        scene.addProperty("homeId", homeId);
        scene.addProperty("roomName", "Living room");
        scene.addProperty("state", 1);
        scene.addProperty("isCommon", 0);
        scene.addProperty("effectTimeType", 1);
        scene.addProperty("autoTimeArea", "00:00-23:59");
        scene.addProperty("executeCycle", "1,2,3,4,5,6,7");
        scene.addProperty("triggerType", 1);
        scene.add("commands", JsonParser.parseString("[{\"commandId\":" + state().nextId() + ",\"deviceId\":" + deviceId
                + ",\"funcId\":1,\"funcValue\":\"" + value + "\",\"productId\":\"" + KNX_SWITCH + "\",\"scenesId\":" + scenesId + "}]"));
        scene.add("conditions", type == 2
                ? JsonParser.parseString("[{\"conId\":" + state().nextId() + ",\"conType\":\"1\",\"conValue\":\"08:00\",\"dataType\":2}]")
                : new JsonArray());
        state().table("scenes").put(String.valueOf(scenesId), scene);
        return scenesId;
    }

    public static JsonObject scene(int scenesId) {
        return state().table("scenes").get(String.valueOf(scenesId));
    }

    /** The current home's scenes the cloud holds, by name. */
    public static JsonObject sceneNamed(int homeId, String name) {
        List<JsonObject> found = state().select("scenes", s -> s.get("homeId").getAsInt() == homeId
                && name.equals(s.get("scenesName").getAsString()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The value the cloud holds for function 1 of the device. */
    public static String switchValue(long deviceId) {
        JsonObject device = state().table("devices").get(String.valueOf(deviceId));
        return device.getAsJsonArray("status").get(0).getAsJsonObject().get("value").getAsString();
    }

    /** Opens the scene tab of the main screen (once the home page has loaded the home) and returns it. */
    public static SceneFragment openSceneTab(MainActivity main) throws InterruptedException {
        MainScreen.await("the home loaded", () -> Hawk.get("now_home_id") != null);
        main.findViewById(R.id.ll_sence).performClick();
        ShadowLooper.idleMainLooper();
        SceneFragment[] tab = new SceneFragment[1];
        MainScreen.await("the scene tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof SceneFragment && f.isResumed()) tab[0] = (SceneFragment) f;
            }
            return tab[0] != null;
        });
        MainScreen.await("the role in the home", () -> Hawk.get("RoleId") != null);
        return tab[0];
    }

    /** The page of the given type inside a pager host (the scene tab's lists). */
    public static <T extends Fragment> T page(Fragment host, Class<T> type) throws InterruptedException {
        List<T> found = new ArrayList<>();
        MainScreen.await(type.getSimpleName(), () -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** Waits for the row of the list that shows the text, and returns it. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        try {
            MainScreen.await("a row showing \"" + text + "\"", () -> find(list, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        return find(list, text);
    }

    /** The row of the list that shows the text now (after pending changes are laid out), or null. */
    public static View find(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The view of the fragment that shows the text (its first one), once it shows it. */
    public static View row0(Fragment fragment, String text) throws InterruptedException {
        View[] found = new View[1];
        MainScreen.await("a view showing \"" + text + "\"", () -> (found[0] = showing(fragment.getView(), text)) != null);
        return found[0];
    }

    /** The innermost-parent view under root that shows the text: the row holding that label. */
    static View showing(View root, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return group;
                View deeper = showing(child, text);
                if (deeper != null) return deeper;
            }
        }
        return null;
    }

    /** The item at the position of the list, once the list has that many (after laying it out). */
    public static View item(RecyclerView list, int position) throws InterruptedException {
        MainScreen.await("item " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > position;
        });
        return list.getChildAt(position);
    }

    /** The fragment shown in the activity's container, once it is of the given type and resumed. */
    public static <T extends Fragment> T shown(FragmentActivity activity, int container, Class<T> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        MainScreen.await(type.getSimpleName() + " shown", () -> {
            found[0] = activity.getSupportFragmentManager().findFragmentById(container);
            return type.isInstance(found[0]) && found[0].isResumed() && found[0].getView() != null;
        });
        return type.cast(found[0]);
    }

    /** Clicks the view of the fragment and runs what the click posted. */
    public static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The dialog the screen shows now. */
    public static Dialog dialog() throws InterruptedException {
        MainScreen.await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types the name into the scene name dialog the row opens, and confirms it. */
    public static void name(Fragment fragment, int row, String name) throws InterruptedException {
        click(fragment, row);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.id_dialog_set_scene_name_et_sceneName)).setText(name);
        dialog.findViewById(R.id.id_dialog_set_scene_name_sure).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the value in the value dialog a function row opens, and confirms it. */
    public static void pickValue(String value) throws InterruptedException {
        Dialog dialog = dialog();
        RecyclerView values = dialog.findViewById(R.id.id_dialog_select_item_rv);
        row(values, value).performClick();
        dialog.findViewById(R.id.id_dialog_double_value_set_tv_sure).performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
