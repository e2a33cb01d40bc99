/*
 * Drives the message center against the test cloud. Each test signs in a fresh user, seeds
 * messages with MessageRoutes.add under a type (ALARM, HOME, NOTICE), then builds the activity. A
 * tab's list is found through the fragment whose "messageType" argument equals that type, not
 * through its tab position. The awaited item counts are one more than the messages added (3 for
 * two alarms, 2 for one), so the messages begin at position 1. The tests cover newest-first order,
 * unread badges on the other tabs, a badge cleared by opening its tab, swipe and bulk deletion,
 * and a message link that starts SceneLogActivity.
 */
package com.rensanex.smart.smarthome.ui.activity.message.center;

import static com.rensanex.smart.smarthome.ui.activity.message.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.message.SignedIn;
import com.rensanex.smart.smarthome.ui.activity.sceneLog.SceneLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudState;
import standin.cloud.MessageRoutes;

/** The message center: lists, unread badges, reading, deleting, and a message's link. */
@RunWith(StandInTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Fragments without arguments are skipped. If no fragment carries the type, the test fails
     * with the type in the message.
     */
    private static RecyclerView list(MessageCenterActivity screen, int messageType) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("messageType") == messageType) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + messageType);
    }

    /**
     * Measures and lays out the list at a fixed 720x1280 first, because a view holder exists only
     * after layout. Without that, findViewHolderForAdapterPosition would return null.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static TextView badge(MessageCenterActivity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void tabListsItsMessagesNewestFirst_otherTabsShowUnreadCounts_openingATabReadsIt() throws Exception {
        CloudState state = SignedIn.state();
        CloudState.User user = SignedIn.user();
        // "Smoke detected" is added before "Door open". Newest first therefore puts "Door open" at
        // position 1 and "Smoke detected" at 2.
        MessageRoutes.add(state, user.id, MessageRoutes.ALARM, 7, 0, "Smoke detected", "Kitchen smoke sensor", null);
        MessageRoutes.add(state, user.id, MessageRoutes.ALARM, 7, 0, "Door open", "Front door sensor", null);
        MessageRoutes.add(state, user.id, MessageRoutes.HOME, 1, 0, "New member", "Anna joined the home", null);

        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView alarms = list(screen, MessageRoutes.ALARM);
        await("alarm list", () -> alarms.getAdapter().getItemCount() == 3);
        assertEquals("Door open", text(alarms, 1, R.id.tv_message_title));
        assertEquals("Smoke detected", text(alarms, 2, R.id.tv_message_title));
        // The alarm tab is the one open, so its badge stays hidden even with two messages. Home
        // has one unread message and shows "1"; notice has none and stays hidden.
        assertEquals(View.GONE, badge(screen, R.id.tv_unread_alarm).getVisibility());
        assertEquals(View.VISIBLE, badge(screen, R.id.tv_unread_home).getVisibility());
        assertEquals("1", badge(screen, R.id.tv_unread_home).getText().toString());
        assertEquals(View.GONE, badge(screen, R.id.tv_unread_notice).getVisibility());

        screen.findViewById(R.id.tv_tab_home).performClick();
        RecyclerView home = list(screen, MessageRoutes.HOME);
        await("home list", () -> home.getAdapter().getItemCount() == 2);
        // Switching to the home tab marks its message read. The badge disappears only after that,
        // so the test waits for it instead of checking at once.
        await("home badge cleared", () -> badge(screen, R.id.tv_unread_home).getVisibility() == View.GONE);
        assertEquals("Anna joined the home", text(home, 1, R.id.tv_message_content));
    }

    @Test
    public void swipeMenuDeletesOneMessage_deleteButtonClearsTheTabAfterConfirming() throws Exception {
        CloudState state = SignedIn.state();
        CloudState.User user = SignedIn.user();
        MessageRoutes.add(state, user.id, MessageRoutes.ALARM, 7, 0, "Smoke detected", "Kitchen smoke sensor", null);
        MessageRoutes.add(state, user.id, MessageRoutes.ALARM, 7, 0, "Door open", "Front door sensor", null);
        MessageRoutes.add(state, user.id, MessageRoutes.NOTICE, 3, 10, "Scene ran", "Good night ran", null);

        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView alarms = list(screen, MessageRoutes.ALARM);
        await("alarm list", () -> alarms.getAdapter().getItemCount() == 3);
        // Called only for its layout step, so the holder at position 1 exists before its swipe
        // menu is looked up.
        text(alarms, 1, R.id.tv_message_title);
        ViewGroup menu = alarms.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.swipe_right);
        // The first child of the row's swipe_right menu removes that one message. The count drops
        // from 3 to 2, and "Smoke detected" moves up to position 1.
        menu.getChildAt(0).performClick();
        await("one left", () -> alarms.getAdapter().getItemCount() == 2);
        assertEquals("Smoke detected", text(alarms, 1, R.id.tv_message_title));

        screen.findViewById(R.id.iv_delete).performClick();
        // The delete button asks first in a dialog; btn_ok confirms the delete for the whole tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The empty view is not inside the list. It sits two parents up, in the tab's own layout.
        View empty = ((View) alarms.getParent().getParent()).findViewById(R.id.rl_empty_view);
        await("alarm tab empty", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, alarms.getAdapter().getItemCount());
        assertEquals("1", badge(screen, R.id.tv_unread_notice).getText().toString());

        // With the tab already empty, pressing delete again only shows the tips_no_message_delete
        // toast.
        screen.findViewById(R.id.iv_delete).performClick();
        assertEquals(screen.getString(R.string.tips_no_message_delete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkOfASceneRunMessageOpensTheSceneLog() throws Exception {
        CloudState state = SignedIn.state();
        CloudState.User user = SignedIn.user();
        // The trigger JSON carries the link text, a trigger type of 8 and a homeId of 501. The
        // current home in Hawk is set to the same 501.
        String trigger = "{\"messageTriggerText\":\"View log\",\"messageTriggerType\":8,"
                + "\"messageTriggerIdBean\":{\"homeId\":501}}";
        MessageRoutes.add(state, user.id, MessageRoutes.ALARM, 7, 0, "Alarm scene ran", "Away mode ran", trigger);
        Hawk.put("now_home_id", "501");

        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView alarms = list(screen, MessageRoutes.ALARM);
        await("alarm list", () -> alarms.getAdapter().getItemCount() == 2);
        // The row shows the content, a comma, the trigger text, then ">>". The link is a span in
        // this text.
        assertEquals("Away mode ran,View log>>", text(alarms, 1, R.id.tv_message_content));
        TextView content = alarms.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_message_content);
        Spanned spanned = (Spanned) content.getText();
        // Calls the first ClickableSpan's onClick directly, as a tap on the link would.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(content);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SceneLogActivity.class.getName(), next.getComponent().getClassName());
    }
}
