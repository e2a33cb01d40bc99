/*
 * Checks that a push type switched off is saved and still shows off on a screen opened again. A
 * fresh account is signed in and the push-type screen is opened until its list holds four types.
 * The test unchecks the third type ("Notices"), saves, waits for the screen to finish and for the
 * save toast, then opens a new screen. There the third type must be unchecked and the first still
 * checked.
 */
package com.rensanex.smart.smarthome.ui.activity.message;

import static com.rensanex.smart.smarthome.ui.activity.message.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;

/** The push types (opened from the user settings): switched, saved, and read back. */
@RunWith(StandInTestRunner.class)
public class MessagePushActivityTest {

    /**
     * RecyclerView makes view holders only after measure and layout. Forcing an exact 720x1280
     * size first lets findViewHolderForAdapterPosition return a holder for a visible position
     * instead of null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView openList() throws InterruptedException {
        MessagePushActivity screen = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        // The list is ready only once it exists and its adapter counts exactly four types. Any
        // other count keeps the wait going until await gives up.
        await("push types", () -> screen.findViewById(R.id.rcv_push_type) != null
                && ((RecyclerView) screen.findViewById(R.id.rcv_push_type)).getAdapter().getItemCount() == 4);
        return screen.findViewById(R.id.rcv_push_type);
    }

    @Test
    public void pushTypeSwitchedOffIsSavedAndStaysOff() throws Exception {
        SignedIn.user();
        RecyclerView types = openList();
        // The list was inflated in the activity, so its context is the screen that openList built.
        MessagePushActivity screen = (MessagePushActivity) types.getContext();
        assertEquals("Notices", ((TextView) row(types, 2).findViewById(R.id.tv_push_name)).getText().toString());
        CheckBox notices = row(types, 2).findViewById(R.id.cb_select);
        assertTrue(notices.isChecked());
        notices.performClick();
        assertFalse(((CheckBox) row(types, 2).findViewById(R.id.cb_select)).isChecked());

        // Saving is expected to close the screen. The toast is read only after isFinishing turns
        // true, so it is the save's toast.
        screen.findViewById(R.id.id_tv_save).performClick();
        await("saved and closed", () -> screen.isFinishing());
        assertEquals(screen.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        // This is a new activity, so the unchecked state comes from what was saved and not from
        // the first screen's views.
        RecyclerView again = openList();
        assertFalse(((CheckBox) row(again, 2).findViewById(R.id.cb_select)).isChecked());
        assertTrue(((CheckBox) row(again, 0).findViewById(R.id.cb_select)).isChecked());
    }
}
