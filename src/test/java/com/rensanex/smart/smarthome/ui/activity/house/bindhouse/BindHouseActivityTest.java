/*
 * Drives BindHouseActivity under Robolectric against a Community fixture, and reads back what the
 * cloud recorded through CommunityRoutes.owner. open starts the screen with the community id and
 * waits for its three level rows. choose taps one level row and picks a named area in the sheet
 * that opens. click runs the main looper before and after each tap. Each test picks its levels top
 * down, taps commit once to reach the owner form and again to send it, then waits for the dialog
 * that reports the outcome.
 */
package com.rensanex.smart.smarthome.ui.activity.house.bindhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.house.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CommunityRoutes;

/**
 * Joining the community the owner scanned: a building, a unit and a room chosen level by level, then
 * the owner's form sent for the property management's review.
 */
@RunWith(StandInTestRunner.class)
public class BindHouseActivityTest {

    @Test
    public void bindsTheHouseByBuildingUnitAndRoom() throws Exception {
        // A fresh community per test, so owners recorded by one test are not seen by another.
        Community c = Community.create();
        BindHouseActivity screen = open(c);
        Button commit = screen.findViewById(R.id.btn_commit);
        choose(screen, 0, "Building 1");
        choose(screen, 1, "Unit 1");
        // Building and unit alone leave commit disabled; only the third level, the room, enables
        // it.
        assertFalse(commit.isEnabled());
        choose(screen, 2, "Room 102");
        assertTrue(commit.isEnabled());

        // The first tap on an enabled commit opens the owner form instead of sending; the second
        // tap at the send step submits it.
        click(commit);
        EditText name = screen.findViewById(R.id.et_name);
        // The name field is prefilled from the logged-in user, for example "Ann 7" for user id 7,
        // before the test overwrites it.
        assertEquals("Ann " + c.user.id, name.getText().toString());
        name.setText("Ann Owner");
        ((EditText) screen.findViewById(R.id.et_email)).setText("ann@example.com");
        click(commit);

        Community.awaitDialog(screen.getString(R.string.commit_success));
        JsonObject owner = CommunityRoutes.owner(c.cloud.state, c.homeId);
        // The stored areaId is the id of the chosen room, and the path joins the three chosen
        // names with "/".
        assertEquals(c.room102, owner.get("areaId").getAsString());
        assertEquals("Building 1/Unit 1/Room 102", owner.get("areaNamePath").getAsString());
        assertEquals("Ann Owner", owner.get("name").getAsString());
        // Status 0 is what the cloud holds for an application just sent.
        assertEquals(0, owner.get("communityAuthStatus").getAsInt());
    }

    /** Levels are chosen top down, and a form without the owner's name is not sent. */
    @Test
    public void skippedLevelsAndNamelessFormsAreNotSent() throws Exception {
        Community c = Community.create();
        BindHouseActivity screen = open(c);
        RecyclerView levels = screen.findViewById(R.id.rv);
        // Clearing the dialogs means the null check below fails only if this out-of-order tap
        // itself opens a sheet.
        ShadowDialog.reset();
        // Tapping the unit level (row 1) before a building is chosen must only toast, not open the
        // area sheet.
        click(levels.getChildAt(1).findViewById(R.id.ll_container));
        assertEquals(screen.getString(R.string.please_select_in_hierarchical_order), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        choose(screen, 0, "Building 1");
        choose(screen, 1, "Unit 1");
        choose(screen, 2, "Room 101");
        Button commit = screen.findViewById(R.id.btn_commit);
        click(commit);
        ((EditText) screen.findViewById(R.id.et_name)).setText("");
        ((EditText) screen.findViewById(R.id.et_email)).setText("ann@example.com");
        // The name was emptied, so this send is refused locally with a toast.
        click(commit);
        assertEquals(screen.getString(R.string.improve_information), ShadowToast.getTextOfLatestToast());
        // Sending is asynchronous, so the test gives a stray request a short fixed time to reach
        // the cloud before checking that none did.
        Thread.sleep(200);
        assertNull(CommunityRoutes.owner(c.cloud.state, c.homeId));
    }

    /** A home already applying, and a house that has its owner, are refused with the reason. */
    @Test
    public void refusedBindingsSayWhy() throws Exception {
        Community c = Community.create();
        // Room 101 is bound for the current home first, so that home already has an application
        // and the room has an owner.
        c.bindHouse(c.room101, false);

        BindHouseActivity screen = open(c);
        chooseHouse(screen, "Room 102");
        // The refusal message names the house by its levels joined without separators.
        Community.awaitDialog(screen.getString(R.string.bind_what_home_fail, "Building 1Unit 1Room 102"));

        // A second home has no application yet, so the only reason left to refuse Room 101 is its
        // existing owner.
        int secondHome = c.addHome();
        screen = open(c);
        chooseHouse(screen, "Room 101");
        Community.awaitDialog(screen.getString(R.string.community_has_host_tips));
        assertNull(CommunityRoutes.owner(c.cloud.state, secondHome));
    }

    /** Building 1, Unit 1 and the room, then the owner's form sent. */
    private static void chooseHouse(BindHouseActivity screen, String room) throws Exception {
        // The prefilled name is kept and only the email is typed, so the form is complete and the
        // refusal comes from the cloud.
        choose(screen, 0, "Building 1");
        choose(screen, 1, "Unit 1");
        choose(screen, 2, room);
        Button commit = screen.findViewById(R.id.btn_commit);
        click(commit);
        ((EditText) screen.findViewById(R.id.et_email)).setText("ann@example.com");
        click(commit);
    }

    /** The screen the scanned community's code opens, with its levels listed. */
    static BindHouseActivity open(Community c) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindHouseActivity.class)
                .putExtra("communityId", c.communityId);
        BindHouseActivity screen = Robolectric.buildActivity(BindHouseActivity.class, intent).setup().get();
        RecyclerView levels = screen.findViewById(R.id.rv);
        // Three rows, one each for building, unit and room, appear only once the cloud's reply is
        // shown.
        Community.await("area levels", () -> levels.getChildCount() == 3);
        return screen;
    }

    /** Taps the level's row and picks the area in the sheet that opens. */
    static void choose(BindHouseActivity screen, int level, String area) throws Exception {
        RecyclerView levels = screen.findViewById(R.id.rv);
        // The level row's name is also the title of the sheet it opens, which is how the sheet is
        // found.
        String levelName = ((TextView) levels.getChildAt(level).findViewById(R.id.tv_name)).getText().toString();
        // Reset so the dialog found next is the sheet opened by this tap, not an earlier one.
        ShadowDialog.reset();
        click(levels.getChildAt(level).findViewById(R.id.ll_container));
        Dialog sheet = Community.awaitDialog(levelName);
        RecyclerView areas = sheet.findViewById(R.id.rv);
        Community.await("areas of " + levelName, () -> areas.getChildCount() > 0);
        for (int i = 0; i < areas.getChildCount(); i++) {
            View row = areas.getChildAt(i);
            if (area.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                click(row);
                // Idling lets the chosen area reach the level row before the assertion reads it.
                ShadowLooper.idleMainLooper();
                assertEquals(area, ((TextView) levels.getChildAt(level).findViewById(R.id.tv_choose_area)).getText().toString());
                return;
            }
        }
        throw new AssertionError(area + " not offered for " + levelName);
    }

    static void click(View view) {
        ShadowLooper.idleMainLooper();
        // performClick returns true only when a click listener ran, so a tap on an unwired view
        // fails here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }
}
