/*
 * Runs a one-key scene from the scene tab, then checks that the scene log lists the run and that
 * clearing the log empties it both on screen and in the cloud. Fixtures add a home with one switch
 * and one scene that sets the switch to "1". The log screen is built from the intent the settings
 * dialog started, because Robolectric does not launch started activities on its own.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.sence.SceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;
import com.rensanex.smart.smarthome.ui.fragment.sence.oneKeyScene.OnkeySceneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.HomeFixtures;

/** The scene log, opened from the scene tab's settings: the runs of the home's scenes; clearing it. */
@RunWith(StandInTestRunner.class)
public class SceneLogActivityTest {

    @Test
    public void showsTheRunOfASceneAndClears() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Log");
        long lamp = Scenes.addSwitch(home, "Kitchen lamp");
        // The scene sets the lamp's value to "1", which the run is later checked against.
        Scenes.addScene(home, "Cooking", 3, lamp, "1");

        SceneFragment tab = Scenes.openSceneTab(MainScreen.open());
        RecyclerView oneKey = Scenes.page(tab, OnkeySceneFragment.class).getView().findViewById(R.id.recyclerView);
        Scenes.row(oneKey, "Cooking").performClick();
        // The scene is known to have run once the latest toast is the command-success text.
        MainScreen.await("the scene ran", () -> tab.getString(R.string.command_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Scenes.switchValue(lamp));

        Scenes.click(tab, R.id.id_scene_iv_setting);
        Scenes.dialog().findViewById(R.id.popupwindow_scene_setting_scene_log).performClick();
        // Builds the log screen from the intent the settings popup started.
        SceneLogActivity log = Robolectric.buildActivity(SceneLogActivity.class,
                MainScreen.awaitStarted(SceneLogActivity.class)).setup().get();
        RecyclerView runs = log.findViewById(R.id.id_scene_log_rv);
        // The lookup is used only to check that the run is listed.
        Scenes.row(runs, "Cooking");
        // The cloud holds exactly one log entry for this home, the run above.
        assertEquals(1, Scenes.state().select("sceneLogs", l -> l.get("homeId").getAsInt() == home).size());

        log.findViewById(R.id.id_scene_log_iv_delete).performClick();
        // Lets the posted work run so the confirm dialog is up before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog confirm = Scenes.dialog();
        confirm.findViewById(R.id.id_dialog_delete_scene_sure).performClick();
        // Waits because the list clears only after the cloud answers.
        MainScreen.await("the log cleared", () -> Scenes.find(runs, "Cooking") == null);
        assertTrue(Scenes.state().select("sceneLogs", l -> l.get("homeId").getAsInt() == home).isEmpty());
    }
}
