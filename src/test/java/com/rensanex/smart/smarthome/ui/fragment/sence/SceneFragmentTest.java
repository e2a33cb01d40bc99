/*
 * Checks the scene tab of the main screen against scenes seeded in the cloud through Scenes. Type
 * 3 scenes must list on the one-key page, type 2 on the automatic page and type 1 on the default
 * page. Tapping a one-key scene must set its lamp's switch value in the cloud. The switch on an
 * automatic scene's row must set the scene's state to 0 and then show itself unselected. Tabs are
 * changed through the TabLayout, and the main looper is idled so the pager creates the selected
 * page before it is looked up.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.sence.autoScene.AutoSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.deafaultScene.DefaultSceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.oneKeyScene.OnkeySceneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.HomeFixtures;

/** The scene tab: its one-key, automatic and default scenes; running one; switching one. */
@RunWith(StandInTestRunner.class)
public class SceneFragmentTest {

    @Test
    public void listsTheScenesOfEachType() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Scenes");
        long lamp = Scenes.addSwitch(home, "Lamp");
        Scenes.addScene(home, "Movie night", 3, lamp, "0");
        Scenes.addScene(home, "Sunset", 2, lamp, "1");
        Scenes.addScene(home, "Away", 1, lamp, "0");

        SceneFragment tab = Scenes.openSceneTab(MainScreen.open());
        RecyclerView oneKey = Scenes.page(tab, OnkeySceneFragment.class).getView().findViewById(R.id.recyclerView);
        // Scenes.row waits for the row and fails if it never appears, while find checks only once,
        // which is why find is used to test that a row is absent.
        Scenes.row(oneKey, "Movie night");
        assertTrue(Scenes.find(oneKey, "Sunset") == null);

        TabLayout tabs = tab.getView().findViewById(R.id.tablayout);
        // Tab 1 holds the automatic scenes and tab 2 the default ones; idling the looper lets the
        // pager attach the page.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView auto = Scenes.page(tab, AutoSceneFragment.class).getView().findViewById(R.id.recyclerView);
        Scenes.row(auto, "Sunset");
        assertTrue(Scenes.find(auto, "Away") == null);

        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        RecyclerView defaults = Scenes.page(tab, DefaultSceneFragment.class).getView().findViewById(R.id.recyclerView);
        Scenes.row(defaults, "Away");
    }

    @Test
    public void tappingAOneKeySceneRunsItsTasks() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Run");
        long lamp = Scenes.addSwitch(home, "Hall lamp");
        Scenes.addScene(home, "Lights on", 3, lamp, "1");

        SceneFragment tab = Scenes.openSceneTab(MainScreen.open());
        RecyclerView oneKey = Scenes.page(tab, OnkeySceneFragment.class).getView().findViewById(R.id.recyclerView);
        Scenes.row(oneKey, "Lights on").performClick();
        // The lamp's function 1 value in the cloud must become "1", the value the scene's single
        // task sets.
        MainScreen.await("the lamp switched on", () -> "1".equals(Scenes.switchValue(lamp)));
    }

    @Test
    public void theSwitchTurnsAnAutomaticSceneOff() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Auto");
        long lamp = Scenes.addSwitch(home, "Porch lamp");
        int sunset = Scenes.addScene(home, "Dusk", 2, lamp, "1");

        SceneFragment tab = Scenes.openSceneTab(MainScreen.open());
        ((TabLayout) tab.getView().findViewById(R.id.tablayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView auto = Scenes.page(tab, AutoSceneFragment.class).getView().findViewById(R.id.recyclerView);
        // The tap goes to the row's switch icon, not the row itself, so it toggles the scene
        // instead of opening it.
        Scenes.row(auto, "Dusk").findViewById(R.id.id_auto_scene_iv_switch).performClick();
        // Scenes are added with state 1, so a state of 0 shows the tap switched the scene off in
        // the cloud.
        MainScreen.await("the scene switched off", () -> Scenes.scene(sunset).get("state").getAsInt() == 0);
        // The row is looked up again on each poll because the list may rebind after the change.
        MainScreen.await("the switch shown off", () -> !Scenes.find(auto, "Dusk").findViewById(R.id.id_auto_scene_iv_switch).isSelected());
    }
}
