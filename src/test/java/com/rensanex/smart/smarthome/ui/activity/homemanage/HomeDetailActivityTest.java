/*
 * Tests the home details screen reached from the home list. ownHome creates a logged-in owner with
 * a new current home and opens its details, keeping the home id and the activity controller in
 * fields. back() pauses and resumes that controller, as returning from a child screen does, so the
 * details load again. Each test drives a child screen from a row and waits for it to finish. It
 * then reads the saved home straight from the cloud state with home(homeId) and, where the value
 * is shown, checks the details too.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.confirm;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.dialog;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.enterName;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.home;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.tapRow;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.text;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homebackground.HomeBackgroundActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homebackground.HomeBackgroundPreviewActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail.HomeDetailActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.location.HomeLocationActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.summertime.SummerTimeActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.timezone.TimeZoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInTestRunner;
import standin.cloud.CloudState;

/** A home's details, opened from the home list: what its owner edits, deleting and leaving it. */
@RunWith(StandInTestRunner.class)
public class HomeDetailActivityTest {

    private int homeId;
    /**
     * Kept so back() and recreate() act on the same activity the test clicked through.
     */
    private ActivityController<HomeDetailActivity> screen;

    /** The details of a new home of the logged-in user (its owner), opened from the home list. */
    private HomeDetailActivity ownHome(String name) throws Exception {
        homeId = Homes.ownerOfNewHome(name);
        // The true flag makes openHome also wait for the owner's delete button, so the role has
        // loaded before any edit is tried.
        screen = Homes.openHome(Homes.homeList(), name, true);
        return screen.get();
    }

    /** Back on the details from the screen it opened. */
    private void back() {
        // Pausing then resuming replays the lifecycle a return from another screen causes, so the
        // details fetch the home again.
        screen.pause().resume();
    }

    @Test
    public void renamesTheHome() throws Exception {
        HomeDetailActivity detail = ownHome("Flat");
        click(detail, R.id.ll_home_name);
        enterName("Villa");
        // Waiting for the save toast makes sure the request was answered before the cloud state is
        // read.
        awaitToast(detail.getString(R.string.save_success));
        assertEquals("Villa", home(homeId).get("homeName").getAsString());
        assertEquals("Villa", text(detail, R.id.tv_home_name));
    }

    @Test
    public void aTurnedScreenStillShowsTheHome() throws Exception {
        ownHome("Flat");
        // recreate() destroys and rebuilds the activity, as turning the screen does. The new
        // instance loads the home afresh, so its name is awaited rather than asserted at once.
        HomeDetailActivity turned = screen.recreate().get();
        await("the home shown again", () -> "Flat".equals(text(turned, R.id.tv_home_name)));
    }

    @Test
    public void setsTheTimeZoneFoundBySearch() throws Exception {
        HomeDetailActivity detail = ownHome("Flat");
        click(detail, R.id.tv_home_time_zone);
        TimeZoneActivity zones = open(TimeZoneActivity.class);
        click(zones, R.id.fl_search);
        type(zones, R.id.et_search, "Tokyo");
        RecyclerView list = zones.findViewById(R.id.recyclerView);
        // The search for "Tokyo" must narrow the list to a single zone before row 0 is tapped.
        await("one time zone found", () -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        // Tapping a zone saves it and closes the screen, so finishing marks the save as done.
        await("time zone saved", zones::isFinishing);

        JsonObject home = home(homeId);
        assertEquals("Asia/Tokyo", home.get("timeZone").getAsString());
        assertEquals(22, home.get("zoneId").getAsInt());
        back();
        // The details show the zone as a GMT offset, read again after back().
        await("the zone shown", () -> "GMT+09:00".equals(text(detail, R.id.tv_home_time_zone)));
    }

    @Test
    public void setsSummerTimeThatEndsAfterItStarts() throws Exception {
        HomeDetailActivity detail = ownHome("Flat");
        click(detail, R.id.ll_home_summer_time);
        SummerTimeActivity summer = open(SummerTimeActivity.class);
        click(summer, R.id.cb_home_summer_time);
        assertEquals(View.VISIBLE, summer.findViewById(R.id.ll_time_setting).getVisibility());

        // start and end are both the first Monday of January: refused
        click(summer, R.id.tv_right);
        // The refusal is a toast only; the screen must stay open so the settings can still be
        // changed.
        awaitToast(summer.getString(R.string.tips_summer_time_error));
        assertFalse(summer.isFinishing());

        // Wheel positions count from 0: position 2 on the month wheel is March, which is stored as
        // month 3.
        pick(summer, R.id.ll_start_time_month, 2);
        pick(summer, R.id.ll_end_time_month, 9);
        // End week position 4 is stored as week 5, and the wheels left untouched keep their first
        // values. The saved strings are therefore 3#1#1#00:00 and 10#5#1#00:00.
        pick(summer, R.id.ll_end_time_week, 4);
        assertEquals("March", text(summer, R.id.tv_start_time_month));
        click(summer, R.id.tv_right);
        await("summer time saved", summer::isFinishing);

        JsonObject home = home(homeId);
        assertEquals(1, home.get("isDst").getAsInt());
        assertEquals("3#1#1#00:00", home.get("dstStartTime").getAsString());
        assertEquals("10#5#1#00:00", home.get("dstEndTime").getAsString());
        back();
        await("summer time shown on", () -> detail.getString(R.string.home_summer_status_open).equals(text(detail, R.id.tv_home_summer_time)));
    }

    /** Opens the row's wheel dialog, turns the wheel to the position and confirms. */
    private static void pick(SummerTimeActivity summer, int row, int position) {
        // The row click opens the wheel dialog, and dialog() waits for it before the picker is
        // read.
        click(summer, row);
        ((NumberPicker) dialog().findViewById(R.id.np_month_week_day)).setValue(position);
        confirm();
    }

    @Test
    public void showsThePlacesNearbyAndSetsThePlaceFoundBySearch() throws Exception {
        HomeDetailActivity detail = ownHome("Flat");
        // without the location permission the app only explains why it needs it
        click(detail, R.id.ll_home_position);
        assertTrue(dialog().isShowing());
        // No activity was started: the explaining dialog is all that the first tap produces.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        dialog().dismiss();

        // With the permission granted and a last known GPS fix set, the second tap goes on to the
        // location screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5105);
        here.setLongitude(113.9465);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(detail, R.id.ll_home_position);
        HomeLocationActivity location = open(HomeLocationActivity.class);
        // the phone's position gives the places nearby, the nearest one ticked
        RecyclerView nearby = location.findViewById(R.id.rl_auto_location);
        // Both the one nearby place and the visible nearby section are awaited, since the list
        // fills asynchronously from the set position.
        await("the places nearby", () -> nearby.getAdapter().getItemCount() == 1
                && location.findViewById(R.id.ll_auto_location).getVisibility() == View.VISIBLE);
        // A row's view holder exists only after layout, so it is awaited before its text is read.
        await("the nearest place", () -> nearby.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Shenzhen Bay Park", text(nearby.findViewHolderForAdapterPosition(0).itemView, R.id.tv_place));

        // but the home is elsewhere: searched for and picked
        click(location, R.id.fl_search);
        type(location, R.id.et_search, "West Lake");
        RecyclerView found = location.findViewById(R.id.rl_search_location);
        await("the place found", () -> found.getAdapter().getItemCount() == 1);
        tapRow(found, 0);
        await("the place saved", location::isFinishing);

        JsonObject home = home(homeId);
        // The stored address and city are the search result's parts joined the way the app saves
        // them.
        assertEquals("ZhejiangHangzhouXihu District1 Longjing Road", home.get("address").getAsString());
        assertEquals("Hangzhou_Xihu District", home.get("city").getAsString());
        assertEquals("30.24253", home.get("latitude").getAsString());
        back();
        // home is the snapshot read before back(), so the shown address must match what was saved.
        await("the address shown", () -> home.get("address").getAsString().equals(text(detail, R.id.tv_home_position)));
    }

    @Test
    public void setsABuiltInBackground() throws Exception {
        HomeDetailActivity detail = ownHome("Flat");
        click(detail, R.id.ll_background);
        HomeBackgroundActivity backgrounds = open(HomeBackgroundActivity.class);
        RecyclerView grid = backgrounds.findViewById(R.id.recyclerView);
        await("five backgrounds", () -> grid.getAdapter().getItemCount() == 5);
        // Position 1 is the second built-in background; it is saved as image2.
        tapRow(grid, 1);
        HomeBackgroundPreviewActivity preview = open(HomeBackgroundPreviewActivity.class);
        click(preview, R.id.bt_confirm);
        await("background saved", preview::isFinishing);
        // Quotes are stripped because the stored name may carry them.
        assertEquals("image2", home(homeId).get("backgroundName").getAsString().replace("\"", ""));
    }

    @Test
    public void theOwnerDeletesTheHome() throws Exception {
        HomeDetailActivity detail = ownHome("Flat");
        click(detail, R.id.bt_delete_home);
        confirm();
        await("home deleted", detail::isFinishing);
        awaitToast(detail.getString(R.string.home_delete_success));
        // home() returns null once the home's row is gone from the cloud state.
        assertNull(home(homeId));
    }

    @Test
    public void aMemberOnlyLeavesTheHome() throws Exception {
        // The home belongs to another account, and this phone's new user joins it with role 3, a
        // plain member.
        homeId = Homes.otherOwner("Shared");
        CloudState.User me = Homes.newUser();
        Homes.member(homeId, me, 3);
        Homes.current(homeId);
        // false skips waiting for the owner's delete label, which a member never sees.
        HomeDetailActivity detail = Homes.openHome(Homes.homeList(), "Shared", false).get();
        assertEquals(detail.getString(R.string.member_quit_home), text(detail, R.id.bt_delete_home));

        // a plain member does not edit the home
        ShadowDialog.reset();
        // ShadowDialog was cleared just above, so a null latest dialog after this tap proves the
        // name row opened nothing for a member.
        click(detail, R.id.ll_home_name);
        assertNull(ShadowDialog.getLatestDialog());

        click(detail, R.id.bt_delete_home);
        confirm();
        await("home left", detail::isFinishing);
        awaitToast(detail.getString(R.string.quit_home_success));
        // Leaving removes only this user's membership row; the home itself stays, as the next
        // check shows.
        assertTrue(Homes.cloud().state.select("members", m -> m.get("homeId").getAsInt() == homeId
                && m.get("userId").getAsInt() == me.id).isEmpty());
        assertEquals("Shared", home(homeId).get("homeName").getAsString());
    }
}
