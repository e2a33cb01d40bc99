/*
 * Tests a home's member list and member details against the cloud members table: joining by
 * invitation code with owner approval, promoting a member, removing one, and what a plain member
 * is offered. The helpers open the list from the home details and poll until the expected number
 * of name rows is bound. They read names and role labels from the RecyclerView's laid-out
 * children, and open a member's details only after its loading dialog closes. membership looks up
 * the cloud row for a user in homeId, which each test assigns first. The accounts in one test
 * share the app, switched with Homes.logIn and Homes.current.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.confirm;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.dialog;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.tapRow;
import static com.rensanex.smart.smarthome.ui.activity.homemanage.Homes.text;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.await;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.awaitToast;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.click;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.open;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.started;
import static com.rensanex.smart.smarthome.ui.activity.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome.JoinHomeInputActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail.MemberDetailActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberinvite.MemberInviteActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberlist.MemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInTestRunner;
import standin.cloud.CloudState;

/** A home's members, opened from its details: join requests by invitation code, roles, removing, and who may do it. */
@RunWith(StandInTestRunner.class)
public class MemberListActivityTest {

    /**
     * Assigned at the start of each test; membership filters on it, so it must be set before that
     * helper runs.
     */
    private int homeId;

    /** The member list of the home, opened from its details by the logged-in user, showing that many members. */
    private static ActivityController<MemberListActivity> members(String homeName, boolean owner, int count) {
        // owner tells openHome which way to open the details; the list is built from the intent
        // the details screen started, with a kept ActivityController so a test can pause and
        // resume it later.
        click(Homes.openHome(Homes.homeList(), homeName, owner).get(), R.id.ll_home_member_manage);
        ActivityController<MemberListActivity> list =
                Robolectric.buildActivity(MemberListActivity.class, started(MemberListActivity.class)).setup();
        // Only rows with a name view are counted, so with 2 members expected the wait ends only
        // once both names are bound.
        await(count + " members", () -> names(list.get()).size() == count);
        return list;
    }

    /**
     * Reads only the children currently laid out, in screen order; rows without a name view are
     * skipped.
     */
    private static List<String> names(MemberListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_home_member_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * row is a child index; if that child has no role view, the cast chain ends in a
     * NullPointerException.
     */
    private static String role(MemberListActivity list, int row) {
        return ((TextView) ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(row)
                .findViewById(R.id.tv_home_member_type)).getText().toString();
    }

    /**
     * Returns null when the user has no row in this home, which is how the removal test shows the
     * member is gone; if several rows match, the first is used.
     */
    private JsonObject membership(CloudState.User user) throws Exception {
        List<JsonObject> found = Homes.cloud().state.select("members", m -> m.get("homeId").getAsInt() == homeId
                && m.get("userId").getAsInt() == user.id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The details of the member in the row of the list (opened by tapping it), once the viewer's role is known. */
    private static MemberDetailActivity detail(MemberListActivity list, int row) {
        tapRow(list.findViewById(R.id.recyclerView), row);
        MemberDetailActivity detail = open(MemberDetailActivity.class);
        // The latest dialog right after opening is taken as the details screen's loading dialog;
        // once it closes, the viewer's role has been applied to the controls.
        Dialog waiting = ShadowDialog.getLatestDialog();
        await("the viewer's role", () -> !waiting.isShowing());
        return detail;
    }

    @Test
    public void anotherUserJoinsWithTheInvitationCodeOnceTheOwnerApproves() throws Exception {
        homeId = Homes.ownerOfNewHome("Flat");
        CloudState.User owner = Homes.ownerOf(homeId);
        ActivityController<MemberListActivity> list = members("Flat", true, 1);
        await("the invite button", () -> list.get().findViewById(R.id.bt_home_invite).getVisibility() == View.VISIBLE);
        click(list.get(), R.id.bt_home_invite);
        MemberInviteActivity invite = open(MemberInviteActivity.class);
        await("the invitation code", () -> text(invite, R.id.tv_invite_num).matches("\\d{8}"));
        // The code is read only after it matches eight digits, so the friend types the real
        // invitation code.
        String code = text(invite, R.id.tv_invite_num);

        // on the friend's phone: home list, join home, the code
        CloudState.User friend = Homes.newUserWithHome("Den");
        HomeManageListActivity friendsHomes = Homes.homeList();
        click(friendsHomes, R.id.tv_join);
        JoinHomeInputActivity join = open(JoinHomeInputActivity.class);
        type(join, R.id.et_join_code, code);
        click(join, R.id.tv_right);
        await("the request sent", join::isFinishing);
        awaitToast(join.getString(R.string.member_invite_apply_success));
        // inviteStatus 0 marks the friend's request as pending before the owner acts.
        assertEquals(0, membership(friend).get("inviteStatus").getAsInt());

        // back on the owner's phone: the request waits in the list until the owner approves it
        Homes.logIn(owner);
        Homes.current(homeId);
        // Pausing and resuming the kept list makes it load again under the owner's session, and
        // the friend then appears as the second row after the owner.
        list.pause().resume();
        await("the request listed", () -> names(list.get()).equals(List.of(owner.phone, friend.phone)));
        // The invite button is awaited again so the owner's rights are in place after the reload
        // before the row is tapped.
        await("the owner's rights known again", () -> list.get().findViewById(R.id.bt_home_invite).getVisibility() == View.VISIBLE);
        // While pending, row 1 shows the confirm label; tapping it and confirming approves the
        // request, the label turns to the member role and inviteStatus moves from 0 to 1.
        assertEquals(list.get().getString(R.string.member_confirm), role(list.get(), 1));
        tapRow(list.get().findViewById(R.id.recyclerView), 1);
        confirm();
        awaitToast(list.get().getString(R.string.deal_success));
        await("the friend a member", () -> list.get().getString(R.string.member_role_member).equals(role(list.get(), 1)));
        assertEquals(1, membership(friend).get("inviteStatus").getAsInt());
    }

    @Test
    public void theOwnerMakesAMemberAnAdministrator() throws Exception {
        homeId = Homes.otherOwner("Shared");
        CloudState.User member = Homes.newUserWithHome("Den");
        // The member is added with role 3, and the owner logs in last, so the list opens with
        // owner rights and two rows.
        Homes.member(homeId, member, 3);
        CloudState.User owner = Homes.ownerOf(homeId);
        Homes.logIn(owner);
        Homes.current(homeId);
        MemberListActivity list = members("Shared", true, 2).get();

        MemberDetailActivity detail = detail(list, 1);
        // Tapping the role opens a chooser dialog; picking the admin item and confirming saves it,
        // after which the label reads admin and the cloud roleId is 2.
        click(detail, R.id.tv_member_role);
        dialog().findViewById(R.id.tv_member_role_admin).performClick();
        confirm();
        awaitToast(detail.getString(R.string.save_success));
        assertEquals(detail.getString(R.string.member_role_admin), text(detail, R.id.tv_member_role));
        assertEquals(2, membership(member).get("roleId").getAsInt());
    }

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        homeId = Homes.otherOwner("Shared");
        CloudState.User member = Homes.newUserWithHome("Den");
        Homes.member(homeId, member, 3);
        Homes.logIn(Homes.ownerOf(homeId));
        Homes.current(homeId);
        MemberListActivity list = members("Shared", true, 2).get();

        MemberDetailActivity detail = detail(list, 1);
        // Removal asks for confirmation; afterwards the details screen finishes and the cloud row
        // is gone.
        click(detail, R.id.bt_member_remove);
        confirm();
        await("removed", detail::isFinishing);
        awaitToast(detail.getString(R.string.remove_member_success));
        assertNull(membership(member));
    }

    @Test
    public void aPlainMemberInvitesNoOneAndManagesNoOne() throws Exception {
        homeId = Homes.otherOwner("Shared");
        CloudState.User other = Homes.newUserWithHome("Den");
        Homes.member(homeId, other, 3);
        CloudState.User me = Homes.newUserWithHome("Attic");
        // Both added users get role 3, and the viewer is the last one created; the home is opened
        // with owner false and lists three names.
        Homes.member(homeId, me, 3);
        Homes.current(homeId);
        MemberListActivity list = members("Shared", false, 3).get();
        // Without owner rights the invite button stays GONE.
        assertEquals(View.GONE, list.findViewById(R.id.bt_home_invite).getVisibility());

        MemberDetailActivity detail = detail(list, 1);
        // another member's details offer the plain member nothing to do
        assertEquals(View.GONE, detail.findViewById(R.id.bt_quit_home).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bt_member_remove).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_role_next).getVisibility());
        // Besides the hidden buttons and arrow, the role text is disabled, so no role dialog can
        // be opened from it.
        assertFalse(detail.findViewById(R.id.tv_member_role).isEnabled());
    }
}
