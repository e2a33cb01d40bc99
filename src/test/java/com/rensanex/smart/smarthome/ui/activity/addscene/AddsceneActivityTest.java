/*
 * Exercises scene creation in AddsceneActivity, whose editors are fragments swapped inside one
 * container. Every step clicks a view and then waits, through Scenes.shown, for the expected
 * fragment in CONTAINER before touching it; acting earlier would hit the previous editor.
 * iconAndRoom fills a one-key scene's picture and room. switchOnTask adds a "switch on" task and
 * returns to the task page. The creating tests read the saved scene back from the cloud by name
 * and check its type, room, conditions and commands. The rule tests check the toast or dialog and
 * that the screen stayed open.
 */
package com.rensanex.smart.smarthome.ui.activity.addscene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.addScene.AddSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.addScene.autoScene.AddAutoSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene.AddSceneMsgFragment;
import com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene.AddSceneTaskFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom.SelectRoomFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.SetEffectivePeriodFragment;
import com.rensanex.smart.smarthome.ui.fragment.sceneTime.SetExeTimeFragment;
import com.rensanex.smart.smarthome.ui.fragment.selectScene.SelectSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.selectSceneBg.SelectSceneBgFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.SceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.OperatDeviceFragment;
import com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget.SetTargetStateFragment;
import com.rensanex.smart.smarthome.ui.fragment.setSceneWeather.SetWeatherFragment;
import com.rensanex.smart.smarthome.ui.fragment.setSceneWeather.SetWeatherItemFragment;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.HomeFixtures;

/**
 * Creating scenes from the scene tab's add button: a one-key scene with a device task, an automation
 * with a time and a weather condition, and the rules the editors and the cloud check.
 */
@RunWith(StandInTestRunner.class)
public class AddsceneActivityTest {

    /**
     * Every editor fragment replaces the one in this container; Scenes.shown checks which fragment
     * is current there.
     */
    private static final int CONTAINER = R.id.id_add_scene_container;

    /** The scene tab's add button opens the add screen. */
    static AddsceneActivity openAdd() throws Exception {
        SceneFragment tab = Scenes.openSceneTab(MainScreen.open());
        Scenes.click(tab, R.id.id_scene_iv_add);
        // The add screen is built from the intent the scene tab really started, so it sees the
        // same extras a real launch gives it.
        return Robolectric.buildActivity(AddsceneActivity.class, MainScreen.awaitStarted(AddsceneActivity.class)).setup().get();
    }

    /** Picks the third scene picture and the room on the one-key scene's first page. */
    static void iconAndRoom(AddsceneActivity add, AddSceneMsgFragment msg, String room) throws Exception {
        Scenes.click(msg, R.id.id_add_scene_msg_sceneBg);
        SelectSceneBgFragment icons = Scenes.shown(add, CONTAINER, SelectSceneBgFragment.class);
        // Index 2 picks the third picture in the picture list.
        Scenes.item(icons.getView().findViewById(R.id.id_select_scene_bg_rv), 2).performClick();
        Scenes.click(icons, R.id.id_select_scene_bg_tv_complete);
        // The message page is back after the picture pick and must be fetched anew before the room
        // entry is tapped.
        Scenes.click(Scenes.shown(add, CONTAINER, AddSceneMsgFragment.class), R.id.id_add_scene_msg_sceneRoom);
        SelectRoomFragment rooms = Scenes.shown(add, CONTAINER, SelectRoomFragment.class);
        Scenes.row(rooms.getView().findViewById(R.id.id_select_room_rv_room), room).performClick();
        Scenes.click(rooms, R.id.id_select_room_tv_complete);
        // Returns only once the message page is current again, so callers can tap its next button
        // at once.
        Scenes.shown(add, CONTAINER, AddSceneMsgFragment.class);
    }

    /** Adds the task "switch the device on" on the one-key scene's task page. */
    static void switchOnTask(AddsceneActivity add, AddSceneTaskFragment tasks, String device) throws Exception {
        Scenes.click(tasks, R.id.id_fragment_add_scene_task_iv_addTask);
        OperatDeviceFragment devices = Scenes.shown(add, CONTAINER, OperatDeviceFragment.class);
        Scenes.row(devices.getView().findViewById(R.id.id_operateDevice_rv_device), device).performClick();
        SetTargetStateFragment target = Scenes.shown(add, CONTAINER, SetTargetStateFragment.class);
        // Picks the device's switch property, then the "on" value in the value picker.
        Scenes.row(target.getView().findViewById(R.id.id_setTargetState_rv), add.getString(R.string.product_model_switch)).performClick();
        Scenes.pickValue(add.getString(R.string.product_model_on));
        Scenes.click(target, R.id.id_target_state_tv_sure);
        // Waits for the task page to be back, with the device now listed as a task.
        Scenes.row0(Scenes.shown(add, CONTAINER, AddSceneTaskFragment.class), device);
    }

    @Test
    public void createsAOneKeySceneThatSwitchesADevice() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Create");
        long lamp = Scenes.addSwitch(home, "Desk lamp");
        Scenes.addRoom(home, "Study");

        AddsceneActivity add = openAdd();
        // The one-key entry opens the name, picture and room page first; the task page follows its
        // next button.
        Scenes.click(Scenes.shown(add, CONTAINER, AddSceneFragment.class), R.id.id_add_scene_rl_onekeyexe);
        AddSceneMsgFragment msg = Scenes.shown(add, CONTAINER, AddSceneMsgFragment.class);
        Scenes.name(msg, R.id.id_add_scene_msg_sceneName, "Reading");
        iconAndRoom(add, msg, "Study");
        Scenes.click(msg, R.id.id_add_scene_msg_next);
        AddSceneTaskFragment tasks = Scenes.shown(add, CONTAINER, AddSceneTaskFragment.class);
        switchOnTask(add, tasks, "Desk lamp");
        Scenes.click(tasks, R.id.id_add_scene_task_tv_save);
        // Saving closes the add screen once the cloud accepts the scene.
        MainScreen.await("the add screen closed", add::isFinishing);
        assertEquals(add.getString(R.string.add_scene_success), ShadowToast.getTextOfLatestToast());

        JsonObject scene = Scenes.sceneNamed(home, "Reading");
        assertNotNull(scene);
        // One-key scenes are stored with scenesType 3, the same type the seeded one-key scenes in
        // the other tests use.
        assertEquals(3, scene.get("scenesType").getAsInt());
        assertEquals("Study", scene.get("roomName").getAsString());
        JsonObject command = scene.getAsJsonArray("commands").get(0).getAsJsonObject();
        assertEquals(lamp, command.get("deviceId").getAsLong());
        // The "on" value chosen in switchOnTask is saved as funcValue "1".
        assertEquals("1", command.get("funcValue").getAsString());
        assertTrue(scene.get("iconName").getAsString().startsWith("image"));
    }

    @Test
    public void createsAnAutomationWithATimeAndAWeatherCondition() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Auto");
        long lamp = Scenes.addSwitch(home, "Porch");
        Scenes.addRoom(home, "Garden");
        // A one-key scene must already exist, because the automation's task is "run a scene" and
        // must be able to pick it.
        int lightsOn = Scenes.addScene(home, "Lights on", 3, lamp, "1");

        AddsceneActivity add = openAdd();
        // An automation starts from its execution time, which becomes its first condition.
        Scenes.click(Scenes.shown(add, CONTAINER, AddSceneFragment.class), R.id.id_add_scene_set_exeTime);
        SetExeTimeFragment time = Scenes.shown(add, CONTAINER, SetExeTimeFragment.class);
        ((NumberPicker) time.getView().findViewById(R.id.id_set_exeTime_picker_hour)).setValue(7);
        ((NumberPicker) time.getView().findViewById(R.id.id_set_exeTime_picker_minute)).setValue(30);
        Scenes.click(time, R.id.id_set_exeTime_tv_next);

        AddAutoSceneFragment auto = Scenes.shown(add, CONTAINER, AddAutoSceneFragment.class);
        Scenes.name(auto, R.id.id_add_auto_scene_sceneName, "Morning");
        Scenes.click(auto, R.id.id_add_auto_scene_sceneBg);
        SelectSceneBgFragment icons = Scenes.shown(add, CONTAINER, SelectSceneBgFragment.class);
        Scenes.item(icons.getView().findViewById(R.id.id_select_scene_bg_rv), 0).performClick();
        Scenes.click(icons, R.id.id_select_scene_bg_tv_complete);
        Scenes.click(Scenes.shown(add, CONTAINER, AddAutoSceneFragment.class), R.id.id_add_auto_scene_selectRoom);
        SelectRoomFragment rooms = Scenes.shown(add, CONTAINER, SelectRoomFragment.class);
        Scenes.row(rooms.getView().findViewById(R.id.id_select_room_rv_room), "Garden").performClick();
        Scenes.click(rooms, R.id.id_select_room_tv_complete);
        Scenes.click(Scenes.shown(add, CONTAINER, AddAutoSceneFragment.class), R.id.id_add_auto_scene_set_effective_period);
        SetEffectivePeriodFragment period = Scenes.shown(add, CONTAINER, SetEffectivePeriodFragment.class);
        // The all-day choice is saved as the period "00:00-23:59".
        Scenes.click(period, R.id.id_scene_effective_allDay);
        Scenes.click(period, R.id.id_set_effective_period_tv_next);

        Scenes.click(Scenes.shown(add, CONTAINER, AddAutoSceneFragment.class), R.id.id_add_auto_scene_iv_addCondition);
        Scenes.dialog().findViewById(R.id.id_dialog_add_auto_scene_condition_weather).performClick();
        Scenes.click(Scenes.shown(add, CONTAINER, SetWeatherFragment.class), R.id.set_weather_temp);
        SetWeatherItemFragment temperature = Scenes.shown(add, CONTAINER, SetWeatherItemFragment.class);
        Scenes.row0(temperature, add.getString(R.string.less)).performClick();
        Scenes.click(temperature, R.id.id_set_weather_item_tv_next);

        Scenes.click(Scenes.shown(add, CONTAINER, AddAutoSceneFragment.class), R.id.id_add_auto_scene_iv_addTask);
        Scenes.dialog().findViewById(R.id.id_dialog_add_auto_scene_task_scene).performClick();
        SelectSceneFragment oneKeys = Scenes.shown(add, CONTAINER, SelectSceneFragment.class);
        Scenes.row(oneKeys.getView().findViewById(R.id.id_select_scene_rv), "Lights on").performClick();

        // On the automation page the next button saves; there is no separate save step.
        Scenes.click(Scenes.shown(add, CONTAINER, AddAutoSceneFragment.class), R.id.id_add_auto_scene_tv_next);
        MainScreen.await("the add screen closed", add::isFinishing);

        JsonObject scene = Scenes.sceneNamed(home, "Morning");
        assertNotNull(scene);
        assertEquals(2, scene.get("scenesType").getAsInt());
        assertEquals("00:00-23:59", scene.get("autoTimeArea").getAsString());
        JsonArray conditions = scene.getAsJsonArray("conditions");
        assertEquals(2, conditions.size());
        // Conditions are stored in the order added: the time first, then the weather.
        JsonObject timing = conditions.get(0).getAsJsonObject();
        assertEquals(2, timing.get("dataType").getAsInt());
        assertTrue(timing.get("conValue").getAsString().endsWith("#7:30"));
        JsonObject weather = conditions.get(1).getAsJsonObject();
        assertEquals(3, weather.get("dataType").getAsInt());
        assertEquals(1, weather.get("weatherType").getAsInt());
        assertEquals("4", weather.get("conType").getAsString());
        // The task refers to the one-key scene by its id, not its name.
        assertEquals(lightsOn, scene.getAsJsonArray("commands").get(0).getAsJsonObject().get("execScenesId").getAsInt());
    }

    @Test
    public void oneKeySceneRules() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Rules");
        Scenes.addRoom(home, "Hall");
        long fan = Scenes.addSwitch(home, "Fan");
        // A scene named "Taken" already exists in this home, so the cloud must refuse that name
        // later.
        Scenes.addScene(home, "Taken", 3, fan, "1");

        AddsceneActivity add = openAdd();
        Scenes.click(Scenes.shown(add, CONTAINER, AddSceneFragment.class), R.id.id_add_scene_rl_onekeyexe);
        AddSceneMsgFragment msg = Scenes.shown(add, CONTAINER, AddSceneMsgFragment.class);
        // name, icon and room are required
        Scenes.click(msg, R.id.id_add_scene_msg_next);
        assertEquals(add.getString(R.string.commit_scene_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(add.getSupportFragmentManager().findFragmentById(CONTAINER) instanceof AddSceneMsgFragment);
        // a name has only letters, digits and Chinese characters, at most 18 of them
        TextView name = msg.getView().findViewById(R.id.id_add_scene_msg_tv_sceneName);
        // The first name has a space and a "!", and the second has 20 letters, two over the limit
        // of 18.
        for (String bad : new String[]{"Bad name!", "ThisNameIsFarTooLong"}) {
            Scenes.name(msg, R.id.id_add_scene_msg_sceneName, bad);
            assertTrue(Scenes.dialog().isShowing());
            Scenes.dialog().dismiss();
            // A refused name is never copied into the visible name field.
            assertEquals("", name.getText().toString());
        }
        // "Taken" passes the editor's own check; only the cloud refuses it, at save time.
        Scenes.name(msg, R.id.id_add_scene_msg_sceneName, "Taken");
        iconAndRoom(add, msg, "Hall");
        Scenes.click(msg, R.id.id_add_scene_msg_next);
        AddSceneTaskFragment tasks = Scenes.shown(add, CONTAINER, AddSceneTaskFragment.class);
        // a scene needs a task
        Scenes.click(tasks, R.id.id_add_scene_task_tv_save);
        assertEquals(add.getString(R.string.add_task_tip), ShadowToast.getTextOfLatestToast());
        // the cloud keeps a name once in a home
        switchOnTask(add, tasks, "Fan");
        Thread.sleep(1300); // the save button takes one tap in 1.2 s
        Scenes.click(tasks, R.id.id_add_scene_task_tv_save);
        MainScreen.await("the name refused", () -> add.getString(R.string.scenes_name_is_exist).equals(ShadowToast.getTextOfLatestToast()));
        // On a refused save the screen stays open, so the user can rename the scene.
        assertTrue(!add.isFinishing());
        // The home still holds only the seeded scene, so nothing was stored under the duplicate
        // name.
        assertEquals(1, Scenes.state().select("scenes", s -> s.get("homeId").getAsInt() == home).size());
    }

    @Test
    public void automationRules() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        HomeFixtures.addHome(MainScreen.logIn(cloud), "Auto rules");

        AddsceneActivity add = openAdd();
        Scenes.click(Scenes.shown(add, CONTAINER, AddSceneFragment.class), R.id.id_add_scene_set_exeTime);
        // Keeps the picker's default time; only the automation page's rules matter here.
        Scenes.click(Scenes.shown(add, CONTAINER, SetExeTimeFragment.class), R.id.id_set_exeTime_tv_next);
        AddAutoSceneFragment auto = Scenes.shown(add, CONTAINER, AddAutoSceneFragment.class);
        // a condition alone is not enough: name, icon, period, room and a task are required
        Scenes.click(auto, R.id.id_add_auto_scene_tv_next);
        assertEquals(add.getString(R.string.commit_scene_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        // when all conditions must hold, a second time is not offered
        Scenes.click(auto, R.id.id_add_auto_scene_iv_addCondition);
        Dialog kinds = Scenes.dialog();
        // The timing choice is refused while all conditions must hold, which is why the dialog is
        // still showing.
        kinds.findViewById(R.id.id_dialog_add_auto_scene_condition_timing).performClick();
        assertTrue(kinds.isShowing());
        kinds.dismiss();

        // when any may hold, it is; then all-must-hold is refused: two times can't both be met
        Scenes.click(auto, R.id.id_add_auto_scene_set_conditions);
        // Switches the automation to "any condition may hold", which lets a second time be added.
        Scenes.dialog().findViewById(R.id.id_dialog_select_item_tv_autoType2).performClick();
        Scenes.click(auto, R.id.id_add_auto_scene_iv_addCondition);
        Scenes.dialog().findViewById(R.id.id_dialog_add_auto_scene_condition_timing).performClick();
        // Choosing timing now opens a second time editor; hour 8 differs from the first time.
        SetExeTimeFragment second = Scenes.shown(add, CONTAINER, SetExeTimeFragment.class);
        ((NumberPicker) second.getView().findViewById(R.id.id_set_exeTime_picker_hour)).setValue(8);
        Scenes.click(second, R.id.id_set_exeTime_tv_next);
        auto = Scenes.shown(add, CONTAINER, AddAutoSceneFragment.class);
        Scenes.click(auto, R.id.id_add_auto_scene_set_conditions);
        // Asks for "all must hold" again, which two times cannot meet together.
        Scenes.dialog().findViewById(R.id.id_dialog_select_item_tv_autoType1).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the binding redraws on the next frame
        assertEquals(add.getString(R.string.condition_conflict), ShadowToast.getTextOfLatestToast());
        // The refused change leaves the condition field's hint on "either condition".
        assertEquals(add.getString(R.string.meet_either_condition),
                ((TextView) auto.getView().findViewById(R.id.id_add_auto_scene_tv_condition)).getHint().toString());
    }
}
