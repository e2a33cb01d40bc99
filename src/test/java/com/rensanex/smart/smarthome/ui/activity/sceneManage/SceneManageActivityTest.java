/*
 * Checks scene management: deleting one scene and reordering the rest by a simulated drag, then
 * saving the order to the cloud. Three one-key scenes are added, and the manage screen is built
 * from the intent the settings popup started. After "Second" is deleted the list holds First and
 * Third, so dragging row 0 to row 1 puts Third first. Saving gives each scene a scenesNo, shows a
 * success popup and then closes the screen after a delay, which the test waits out.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.main.MainScreen;
import com.rensanex.smart.smarthome.ui.fragment.sence.SceneFragment;
import com.rensanex.smart.smarthome.ui.fragment.sence.Scenes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import standin.StandInTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.HomeFixtures;

/** Scene management, opened from the scene tab's settings: delete a scene, drag one to reorder and save. */
@RunWith(StandInTestRunner.class)
public class SceneManageActivityTest {

    /** Drags the row at from onto the row at to, as ItemTouchHelper reports a long-press drag. */
    private static void drag(RecyclerView list, int from, int to) throws Exception {
        // ItemTouchHelper attaches itself as an item decoration, so it is found by scanning the
        // decorations; the list must have one.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        // The helper keeps its callback in the private field mCallback, which is read by
        // reflection.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(from);
        // Tells the callback a drag started on the dragged row, as a long press would.
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        // Moves one row at a time, as a real drag reports it; from 0 to 2 calls onMove with the
        // holders at 1 and then 2, and nothing moves when from is not below to.
        for (int i = from; i < to; i++) {
            callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(i + 1));
        }
        // Ends the drag; the adapter's new order is read after this.
        callback.clearView(list, dragged);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deletesAndReordersOneKeyScenes() throws Exception {
        CloudServer cloud = MainScreen.cloud();
        int home = HomeFixtures.addHome(MainScreen.logIn(cloud), "Manage");
        long lamp = Scenes.addSwitch(home, "Lamp");
        // The numbers are kept to read each scene back from the cloud; the lamp value per scene is
        // "1", "0" and "1".
        int first = Scenes.addScene(home, "First", 3, lamp, "1");
        int second = Scenes.addScene(home, "Second", 3, lamp, "0");
        int third = Scenes.addScene(home, "Third", 3, lamp, "1");

        SceneFragment tab = Scenes.openSceneTab(MainScreen.open());
        Scenes.click(tab, R.id.id_scene_iv_setting);
        Scenes.dialog().findViewById(R.id.popupwindow_scene_setting_scene_manage).performClick();
        SceneManageActivity manage = Robolectric.buildActivity(SceneManageActivity.class,
                MainScreen.awaitStarted(SceneManageActivity.class)).setup().get();
        RecyclerView list = manage.findViewById(R.id.id_scene_manage_rv);

        Scenes.row(list, "Second").findViewById(R.id.id_item_scene_manage_iv_delete).performClick();
        // Waits until the cloud has dropped the scene and the row is gone from the list.
        MainScreen.await("Second deleted", () -> Scenes.scene(second) == null && Scenes.find(list, "Second") == null);

        // Makes sure the list shows Third before the drag reads positions 0 and 1.
        Scenes.row(list, "Third");
        drag(list, 0, 1);
        manage.findViewById(R.id.id_scene_manage_tv_complete).performClick();
        MainScreen.await("the order saved", () -> Scenes.scene(third).has("scenesNo") && Scenes.scene(first).has("scenesNo"));
        // scenesNo counts from 1 in list order, so Third becomes 1 and First 2.
        assertEquals(1, Scenes.scene(third).get("scenesNo").getAsInt());
        assertEquals(2, Scenes.scene(first).get("scenesNo").getAsInt());
        MainScreen.await("the success shown", () -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing() && manage.getString(R.string.scene_sort_success).equals(
                    ((TextView) shown.getContentView().findViewById(R.id.id_dialog_toast_tv_title)).getText().toString());
        });
        // Runs work posted up to three seconds ahead, which covers the delayed close after the
        // popup.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainScreen.await("the manage screen closed", manage::isFinishing);
        // The deleted scene stays gone after the order is saved.
        assertNull(Scenes.scene(second));
    }
}
