/*
 * Drives EditSceneActivity from the scene tab against cloud state built with HomeFixtures and
 * Scenes. One test renames a one-key scene and saves it with its task; the other opens an
 * automation and deletes it. Each test logs in, adds a home with one switch and one scene bound to
 * it, and opens the main screen's scene tab. It then taps the scene's row and builds the edit
 * activity from the intent the app started. Results are read back from the cloud with
 * Scenes.scene, not from the screen.
 */
package com.rensanex.smart.smarthome.ui.activity.editScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.editScene.editAutoScene.EditAutoSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene.EditOneKeySceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene.editSceneTask.EditOneKeySceneTaskFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.SceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;
import com.rensanex.smart.smarthome.ui.fragment.sence.autoScene.AutoSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.oneKeyScene.OnkeySceneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.HomeFixtures;

/** Editing scenes from the scene tab: renaming a one-key scene, deleting an automation. */
@RunWith(StandInTestRunner.class)
public class EditSceneActivityTest {

    @Test
    public void renamesAOneKeySceneAndKeepsItsTask() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Edit");
        long lamp = Scenes.addSwitch(home, "Hall lamp");
        // Evening has one command, the lamp with value "1", which the saved scene must keep.
        int evening = Scenes.addScene(home, "Evening", 3, lamp, "1");

        SceneFragment tab = Scenes.openSceneTab(MainScreen.open());
        RecyclerView oneKey = Scenes.page(tab, OnkeySceneFragment.class).getView().findViewById(R.id.recyclerView);
        Scenes.row(oneKey, "Evening").findViewById(R.id.id_onekey_scene_list_iv_edit).performClick();
        // The edit screen is built from the intent the edit icon started, so it receives whatever
        // extras the list passed.
        EditSceneActivity edit = Robolectric.buildActivity(EditSceneActivity.class,
                MainScreen.awaitStarted(EditSceneActivity.class)).setup().get();

        EditOneKeySceneFragment details = Scenes.shown(edit, R.id.id_edit_scene_container, EditOneKeySceneFragment.class);
        TextView name = details.getView().findViewById(R.id.id_edit_onekey_scene_tv_sceneName);
        // This waits until the loaded details show the current name before replacing it with
        // Night.
        MainScreen.await("the scene's details", () -> "Evening".equals(name.getText().toString()));
        Scenes.name(details, R.id.id_edit_onekey_scene_sceneName, "Night");
        Scenes.click(details, R.id.id_edit_onekey_scene_next);

        EditOneKeySceneTaskFragment tasks = Scenes.shown(edit, R.id.id_edit_scene_container, EditOneKeySceneTaskFragment.class);
        Scenes.row0(tasks, "Hall lamp");
        Scenes.click(tasks, R.id.id_add_scene_task_tv_save);
        // Save closes the screen, and only then is the cloud copy read.
        MainScreen.await("the edit screen closed", edit::isFinishing);

        JsonObject scene = Scenes.scene(evening);
        assertEquals("Night", scene.get("scenesName").getAsString());
        JsonArray commands = scene.getAsJsonArray("commands");
        // The rename must neither drop nor duplicate the task: one command, for the lamp, with
        // value 1.
        assertEquals(1, commands.size());
        assertEquals(lamp, commands.get(0).getAsJsonObject().get("deviceId").getAsLong());
        assertEquals("1", commands.get(0).getAsJsonObject().get("funcValue").getAsString());
    }

    @Test
    public void opensAnAutomationWithItsConditionsAndDeletesIt() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Edit auto");
        long lamp = Scenes.addSwitch(home, "Porch lamp");
        int dusk = Scenes.addScene(home, "Dusk", 2, lamp, "1");

        SceneFragment tab = Scenes.openSceneTab(MainScreen.open());
        ((TabLayout) tab.getView().findViewById(R.id.tablayout)).getTabAt(1).select();
        // Selecting the second tab (index 1) and then idling the main looper lets the automation
        // page come up before its list is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView auto = Scenes.page(tab, AutoSceneFragment.class).getView().findViewById(R.id.recyclerView);
        Scenes.row(auto, "Dusk").performClick();
        EditSceneActivity edit = Robolectric.buildActivity(EditSceneActivity.class,
                MainScreen.awaitStarted(EditSceneActivity.class)).setup().get();

        EditAutoSceneFragment details = Scenes.shown(edit, R.id.id_edit_scene_container, EditAutoSceneFragment.class);
        Scenes.row0(details, "Porch lamp");
        Scenes.click(details, R.id.id_edit_auto_scene_tv_delete);
        // Delete asks for confirmation in a dialog, and the sure button commits it.
        Scenes.dialog().findViewById(R.id.id_dialog_delete_scene_sure).performClick();
        MainScreen.await("the edit screen closed", edit::isFinishing);
        // Once the scene is deleted it is no longer found in the cloud, so Scenes.scene returns
        // null.
        assertNull(Scenes.scene(dusk));
    }
}
