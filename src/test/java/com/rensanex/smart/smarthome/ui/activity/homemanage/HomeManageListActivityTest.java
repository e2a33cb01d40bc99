/*
 * Tests the home list: creating a named home from it, the rules on a home's name, and the default
 * home given to a user without any. Each test logs in through Homes and opens the list or the
 * create screen. It then checks the result in the cloud state rather than only on screen.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.enterName;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.text;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.homemanage.createhome.CreateHomeActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInTestRunner;
import standin.cloud.CloudState;

/** The home list of the user tab: its homes, and creating one. */
@RunWith(StandInTestRunner.class)
public class HomeManageListActivityTest {

    @Test
    public void createsAHomeWithItsRoomsAndListsIt() throws Exception {
        int first = Homes.ownerOfNewHome("Flat");
        HomeManageListActivity list = Homes.homeList();
        click(list, R.id.bt_create);
        CreateHomeActivity create = open(CreateHomeActivity.class);

        click(create, R.id.ll_home_name);
        enterName("Cottage");
        click(create, R.id.tv_right);
        await("the new home saved", create::isFinishing);
        awaitToast(create.getString(R.string.text_home_manage_create_success));

        CloudState state = Homes.cloud().state;
        // Matching only ids above the first home's excludes any earlier home that happens to share
        // the name.
        List<JsonObject> homes = state.select("homes", h -> "Cottage".equals(h.get("homeName").getAsString())
                && h.get("homeId").getAsInt() > first);
        assertEquals(1, homes.size());
        int homeId = homes.get(0).get("homeId").getAsInt();
        // the living room is ticked from the start, the other suggested rooms are not
        List<JsonObject> rooms = state.select("rooms", r -> r.get("homeId").getAsInt() == homeId);
        // Exactly one room is stored, the living room, named by the app's own string.
        assertEquals(1, rooms.size());
        assertEquals(create.getString(R.string.livingroom), rooms.get(0).get("roomName").getAsString());

        // onResume is called directly so the list reloads and shows the new home beside the first.
        list.onResume();
        RecyclerView shown = list.findViewById(R.id.recyclerView);
        await("both homes listed", () -> shown.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aHomeNeedsAValidName() throws Exception {
        Homes.ownerOfNewHome("Flat");
        HomeManageListActivity list = Homes.homeList();
        click(list, R.id.bt_create);
        CreateHomeActivity create = open(CreateHomeActivity.class);

        // Saving with no name is refused, and the create screen stays open.
        click(create, R.id.tv_right);
        awaitToast(create.getString(R.string.create_home_name_not_null));
        assertFalse(create.isFinishing());

        click(create, R.id.ll_home_name);
        String error = create.getString(R.string.create_home_name) + create.getString(R.string.tips_home_room_name_input_error);
        // "My flat" and a 37-character name both fail, while 36 characters, tried last, is
        // accepted, so the length limit is 36.
        for (String bad : new String[]{"My flat", "x".repeat(37)}) {
            // Clearing toasts before each try means the wait sees the toast for this name, not the
            // one left by the previous name.
            ShadowToast.reset();
            // The dialog stays showing after OK when the name is refused.
            assertTrue(enterName(bad).isShowing());
            awaitToast(error);
        }
        enterName("x".repeat(36));
        assertEquals("x".repeat(36), text(create, R.id.tv_home_name));
    }

    @Test
    public void aUserWithoutHomesGetsTheDefaultHome() throws Exception {
        CloudState.User user = Homes.newUser();
        // Only opening the list is needed: with no home, the app creates the default one and
        // starts the main screen.
        Robolectric.buildActivity(HomeManageListActivity.class).setup();
        started(MainActivity.class);
        // Exactly one membership row shows that a single home was made for the user.
        List<JsonObject> mine = Homes.cloud().state.select("members", m -> m.get("userId").getAsInt() == user.id);
        assertEquals(1, mine.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.my_home),
                Homes.home(mine.get(0).get("homeId").getAsInt()).get("homeName").getAsString());
    }
}
