/*
 * Tests a home's room list and room details, checking each action against the cloud rooms and
 * devices tables. The rooms helper creates a home owned by the logged-in user and any named rooms
 * in the cloud, then opens the list from the home details and waits for that many name rows. shown
 * reads the names of the bound rows, and cloudRooms filters the rooms table by homeId, which rooms
 * sets, so rooms must run first. The right-hand title button toggles edit mode. drag and menuItem
 * drive the SwipeRecyclerView by hand, and device moves are checked through the adapters' data
 * sizes.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.confirm;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.enterName;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.tapRow;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.text;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.homemanage.roomdetail.RoomDetailActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.roomlist.RoomListActivity;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInTestRunner;
import standin.cloud.HomeFixtures;

/** A home's rooms, opened from its details: adding, renaming, deleting and ordering them, and the devices in a room. */
@RunWith(StandInTestRunner.class)
public class RoomListActivityTest {

    /**
     * Set by rooms() and read by cloudRooms; tests call rooms() before anything that needs it.
     */
    private int homeId;

    /** The room list of a new home of the logged-in user (its owner), opened from the home's details. */
    private RoomListActivity rooms(String... names) throws Exception {
        homeId = Homes.ownerOfNewHome("Flat");
        // Rooms are created in the cloud before the screen opens, so the list's first load
        // includes them.
        for (String name : names) Homes.room(homeId, name);
        click(Homes.openHome(Homes.homeList(), "Flat", true).get(), R.id.ll_home_room_manage);
        RoomListActivity list = open(RoomListActivity.class);
        // With no names this wait succeeds at once on zero rows, which is why the first test waits
        // separately for the empty view.
        await("the rooms", () -> shown(list).size() == names.length);
        return list;
    }

    private static List<String> shown(RoomListActivity list) {
        RecyclerView rooms = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rooms.getChildCount(); i++) {
            TextView name = rooms.getChildAt(i).findViewById(R.id.tv_room_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private List<JsonObject> cloudRooms() throws Exception {
        return Homes.cloud().state.select("rooms", r -> r.get("homeId").getAsInt() == homeId);
    }

    @Test
    public void addsARoomButNotTwoOfTheSameName() throws Exception {
        RoomListActivity list = rooms();
        await("no rooms yet", () -> list.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);
        click(list, R.id.bt_create);
        enterName("Kitchen");
        awaitToast(list.getString(R.string.add_success));
        await("the room listed", () -> shown(list).contains("Kitchen"));
        assertEquals(1, cloudRooms().size());

        // Toasts are reset so the duplicate-name toast cannot match the earlier success; the cloud
        // count staying at 1 shows that no second Kitchen was saved.
        ShadowToast.reset();
        click(list, R.id.bt_create);
        enterName("Kitchen");
        awaitToast(list.getString(R.string.room_name_is_exist));
        assertEquals(1, cloudRooms().size());
    }

    @Test
    public void renamesARoom() throws Exception {
        RoomListActivity list = rooms("Hall");
        tapRow(list.findViewById(R.id.recyclerView), 0);
        RoomDetailActivity room = open(RoomDetailActivity.class);
        // The name must be loaded before renaming; after the save, both the title and the cloud
        // roomName read Study.
        await("the room", () -> "Hall".equals(text(room, R.id.tv_room_name)));
        click(room, R.id.ll_room_name);
        enterName("Study");
        awaitToast(room.getString(R.string.update_success));
        assertEquals("Study", text(room, R.id.tv_tittle));
        assertEquals("Study", cloudRooms().get(0).get("roomName").getAsString());
    }

    @Test
    public void deletesARoomAndFreesItsDevices() throws Exception {
        RoomListActivity list = rooms("Hall", "Attic");
        // Attic's record is found by name, and the lamp is placed in it by editing the device's
        // JSON row directly, without going through the app.
        JsonObject attic = cloudRooms().stream().filter(r -> r.get("roomName").getAsString().equals("Attic")).findFirst().get();
        long lamp = HomeFixtures.addSwitch(homeId, "Lamp", "0");
        JsonObject device = Homes.cloud().state.table("devices").get(String.valueOf(lamp));
        device.add("roomId", attic.get("roomId"));
        device.addProperty("roomName", "Attic");

        // Edit mode shows a minus icon on each row; clicking Attic's at position 1 opens its swipe
        // menu, whose first item is pressed, and the dialog is confirmed.
        click(list, R.id.tv_right);
        RecyclerView rooms = list.findViewById(R.id.recyclerView);
        rooms.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_room_subtraction).performClick();
        menuItem(rooms.findViewHolderForAdapterPosition(1).itemView).performClick();
        confirm();
        awaitToast(list.getString(R.string.delete_success));
        await("the room gone", () -> shown(list).equals(List.of("Hall")));
        assertEquals(1, cloudRooms().size());
        // The device object fetched before the delete is expected to have a JSON-null roomId
        // afterwards.
        assertTrue(device.get("roomId").isJsonNull());
    }

    /** The first item of the row's swipe menu. */
    private static View menuItem(View row) {
        // Depth-first search: a SwipeMenuView with children yields its first child; otherwise each
        // child of a ViewGroup is searched in order. A leaf view, or a tree with no such menu,
        // gives null.
        if (row instanceof SwipeMenuView && ((ViewGroup) row).getChildCount() > 0) return ((ViewGroup) row).getChildAt(0);
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) row).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void ordersTheRoomsByDragging() throws Exception {
        RoomListActivity list = rooms("Hall", "Kitchen", "Attic");
        click(list, R.id.tv_right);
        drag(list.findViewById(R.id.recyclerView), 0, 2);
        await("Hall dragged last", () -> shown(list).equals(List.of("Kitchen", "Attic", "Hall")));
        click(list, R.id.tv_right);
        awaitToast(list.getString(R.string.save_success));
        assertEquals(list.getString(R.string.edit), text(list, R.id.tv_right));

        List<JsonObject> saved = cloudRooms();
        // Sorting the cloud rows by roomNo gives the saved order, which should put Kitchen first
        // and Hall last.
        saved.sort((a, b) -> a.get("roomNo").getAsInt() - b.get("roomNo").getAsInt());
        assertEquals("Kitchen", saved.get(0).get("roomName").getAsString());
        assertEquals("Hall", saved.get(2).get("roomName").getAsString());
    }

    /** Presses on a row, drags it onto another row and lets go. */
    private static void drag(SwipeRecyclerView list, int from, int to) {
        // x is the row's horizontal middle and startY its vertical middle; endY is the target
        // row's bottom edge, so the row passes fully over it. For rows 100 px tall at tops 0, 100
        // and 200, dragging 0 to 2 gives startY 50 and endY 300.
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        float x = row.getWidth() / 2f;
        float startY = row.getTop() + row.getHeight() / 2f;
        float endY = list.findViewHolderForAdapterPosition(to).itemView.getBottom();
        long down = SystemClock.uptimeMillis();
        // A DOWN event comes first, and startDrag begins the drag directly instead of through a
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, startY, 0));
        list.startDrag(list.findViewHolderForAdapterPosition(from));
        // Twenty MOVE events step evenly from startY to endY, 12.5 px apiece for 50 to 300, with
        // the main looper idled 20 ms after each so the moves and swaps are processed.
        for (int step = 1; step <= 20; step++) {
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x, startY + (endY - startY) * step / 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long up = SystemClock.uptimeMillis();
        // UP at endY drops the row, and 500 ms of idling lets the adapter settle before the caller
        // reads rows.
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, endY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int devices(RecyclerView list) {
        // Counts the adapter's data rather than the laid-out children, so the count is right
        // before rows are bound; the cast needs a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void movesADeviceIntoTheRoomAndOutAgain() throws Exception {
        RoomListActivity list = rooms("Hall");
        // The lamp is created without a room, so it starts in the outside list.
        long lamp = HomeFixtures.addSwitch(homeId, "Lamp", "0");
        tapRow(list.findViewById(R.id.recyclerView), 0);
        RoomDetailActivity room = open(RoomDetailActivity.class);
        RecyclerView in = room.findViewById(R.id.rl_devices_in);
        RecyclerView out = room.findViewById(R.id.rl_devices_out);
        await("the lamp outside the room", () -> devices(out) == 1);

        // The add icon on the outside row moves the lamp in, and the cloud device then carries
        // this room's id and name.
        out.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_device_add).performClick();
        await("the lamp in the room", () -> devices(in) == 1 && devices(out) == 0);
        JsonObject device = Homes.cloud().state.table("devices").get(String.valueOf(lamp));
        assertEquals(cloudRooms().get(0).get("roomId").getAsInt(), device.get("roomId").getAsInt());
        assertEquals("Hall", device.get("roomName").getAsString());

        // devices(in) counts data that may not be laid out yet, so the row and its minus icon are
        // awaited before the click.
        await("the row", () -> in.findViewHolderForAdapterPosition(0) != null
                && in.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_device_subtraction) != null);
        in.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_device_subtraction).performClick();
        await("the lamp out again", () -> devices(in) == 0 && devices(out) == 1);
        // Taking the lamp out leaves a null roomId in the device object read earlier.
        assertTrue(device.get("roomId").isJsonNull());
    }
}
