/*
 * Checks a home's community page against the community routes of the test cloud. openPage hosts
 * the fragment on a CommunityHouseManageActivity, and the click helper drains the main looper
 * before and after each tap. One test follows an unbound home that becomes bound after a refresh.
 * The other opens the owner's host info for a binding still under review, withdraws it, and then
 * finds no owner for the home in the cloud.
 */
package com.rensanex.smart.smarthome.ui.fragment.community;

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

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.community.CommunityHouseManageActivity;
import com.rensanex.smart.smarthome.ui.activity.house.Community;
import com.rensanex.smart.smarthome.ui.activity.house.bindhouse.HostInfoActivity;
import com.rensanex.smart.smarthome.ui.activity.scan.ScanActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInTestRunner;
import standin.cloud.CommunityRoutes;

/**
 * The home's community page (nothing in the app hosts it: the test puts it on a community screen),
 * and the owner's host info it opens while the application is under review.
 */
@RunWith(StandInTestRunner.class)
public class CommunityFragmentTest {

    @Test
    public void hostInfoOfAnApplicationUnderReviewCanBeWithdrawn() throws Exception {
        Community c = Community.create();
        // Binding with false leaves the application under review, which the page shows as checking
        // tips with an inspect button.
        c.bindHouse(c.room101, false);
        CommunityFragment page = openPage();
        TextView tips = page.getView().findViewById(R.id.tv_tips);
        Button bind = page.getView().findViewById(R.id.btn_bind);
        // The page loads asynchronously, so the tips text is awaited before the button is checked.
        Community.await("checking tips", () -> page.getString(R.string.community_checking_tips).equals(tips.getText().toString()));
        assertEquals(page.getString(R.string.inspect), bind.getText().toString());

        // While the binding is under review, the button opens the owner's host info.
        click(bind);
        HostInfoActivity info = Robolectric.buildActivity(HostInfoActivity.class,
                Community.awaitStarted(HostInfoActivity.class)).setup().get();
        EditText name = info.findViewById(R.id.et_name);
        Button withdraw = info.findViewById(R.id.btn_cancel);
        // The fields are filled from the cloud after the screen opens, so the name is awaited and
        // the other fields are then read directly.
        Community.await("host info", () -> "Ann Owner".equals(name.getText().toString()));
        assertEquals("ann@example.com", ((EditText) info.findViewById(R.id.et_email)).getText().toString());
        assertEquals(info.getString(R.string.user_host), ((TextView) info.findViewById(R.id.tv_role)).getText().toString());
        assertEquals(info.getString(R.string.withdraw), withdraw.getText().toString());

        click(withdraw);
        // Withdrawing first asks for confirmation and then reports success in a second dialog.
        // Only after that is the owner gone from the cloud's state.
        Dialog confirm = Community.awaitDialog(info.getString(R.string.cancel_bind_community_tips));
        click(confirm.findViewById(R.id.btn_ok));
        Community.awaitDialog(info.getString(R.string.cancel_success));
        assertNull(CommunityRoutes.owner(c.cloud.state, c.homeId));
    }

    /** Not bound: the owner is offered to bind (by scanning the community's code); bound: the community. */
    @Test
    public void pageFollowsTheHomesBinding() throws Exception {
        Community c = Community.create();
        CommunityFragment page = openPage();
        View view = page.getView();
        TextView tips = view.findViewById(R.id.tv_tips);
        Community.await("bind tips", () -> page.getString(R.string.host_bind_community_tips).equals(tips.getText().toString()));
        Button bind = view.findViewById(R.id.btn_bind);
        assertEquals(View.VISIBLE, bind.getVisibility());
        click(bind);
        // When the home is unbound, the button starts scanning with QRCODE_TYPE 0. The default of
        // -1 makes a missing extra fail the check.
        assertEquals(0, Community.awaitStarted(ScanActivity.class).getIntExtra("QRCODE_TYPE", -1));

        // The binding is approved in the cloud, and autoRefresh makes the open page fetch again
        // instead of being reopened.
        c.bindHouse(c.room101, true);
        ((SmartRefreshLayout) view.findViewById(R.id.refresh)).autoRefresh();
        TextView community = view.findViewById(R.id.tv_community_name);
        // The community name is Garden followed by the home id. The owner line is the role, a dash
        // and the name. With no announcement the notice shows its placeholder, and the tips are
        // hidden.
        Community.await("community shown", () -> ("Garden " + c.homeId).equals(community.getText().toString()));
        assertEquals(page.getString(R.string.user_host) + "-Ann Owner", ((TextView) view.findViewById(R.id.tv_owner_name)).getText().toString());
        assertEquals(page.getString(R.string.no_announcement), ((TextView) view.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_notice).getVisibility());
        assertFalse(tips.isShown());
        RecyclerView tiles = view.findViewById(R.id.rv);
        // Exactly one feature tile must be laid out.
        Community.await("feature tiles", () -> tiles.getChildCount() == 1);
    }

    /** The community page, on a community screen of the app. */
    private static CommunityFragment openPage() {
        // The fragment is added to the host's android.R.id.content with commitNow, so its view
        // already exists when this returns.
        CommunityHouseManageActivity host = Robolectric.buildActivity(CommunityHouseManageActivity.class).setup().get();
        CommunityFragment page = new CommunityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * Pending main-looper work runs before the click, so the view is in its loaded state. It runs
     * again after the click, so work the click posted, such as dialogs and started screens, has
     * happened. performClick must also find a listener.
     */
    private static void click(View view) {
        ShadowLooper.idleMainLooper();
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }
}
