/*
 * Tests the notification settings screen and its do-not-disturb page against the test cloud. The
 * screen field holds whichever activity open() built last; the click, text and toasted helpers all
 * act on it. The tests change switches, the alarm SMS number and do-not-disturb periods. They then
 * read the stored values through MessageRoutes.setting, or check what a reopened screen or
 * reloaded list shows. Picker values are mostly set directly. tapNext taps the wheel instead where
 * the screen has to react as it does to a user.
 */
package com.rensanex.smart.smarthome.ui.activity.newsCenterSetting;

import static com.rensanex.smart.smarthome.ui.activity.message.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.message.SignedIn;
import com.rensanex.smart.smarthome.ui.fragment.newsSetting.noDistrubSetting.NoDisturbSettingsFragment;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInTestRunner;
import standin.cloud.CloudState;
import standin.cloud.MessageRoutes;

/** Notification settings: switches, alarm SMS and do-not-disturb periods, saved and read back. */
@RunWith(StandInTestRunner.class)
public class NewsCenteSettingActivityTest {

    /**
     * Assigned by open() and replaced on each call, so every helper must run after open() and acts
     * on the newest screen.
     */
    private NewsCenteSettingActivity screen;

    private NewsCenteSettingActivity open() throws InterruptedException {
        screen = Robolectric.buildActivity(NewsCenteSettingActivity.class).setup().get();
        // loaded: the alarm switch (on for a new account) decides whether the SMS row shows
        await("settings loaded", () -> screen.findViewById(R.id.id_news_center_iv_alarm).isSelected()
                || screen.findViewById(R.id.id_news_center_settings_sms).getVisibility() == View.GONE);
        return screen;
    }

    /** Clicks a view, then lets the click's debounce and what it posted run. */
    private void click(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean toasted(int message) {
        // String.valueOf turns "no toast yet" (null) into the text "null". The comparison then
        // gives false instead of throwing.
        return screen.getString(message).equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** A tap on the lower part of the wheel: one value on, as the user does it. */
    private static void tapNext(NumberPicker picker, int times) {
        // Measures and lays out only a picker that has no height yet. The 120x400 box gives the
        // tap at the bottom a real position.
        if (picker.getHeight() == 0) {
            picker.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            picker.layout(0, 0, 120, 400);
        }
        for (int i = 0; i < times; i++) {
            long t = SystemClock.uptimeMillis();
            // height - 1 is the wheel's last pixel row, its lower part. A down and an up at the
            // same time and place form a tap with no drag.
            float y = picker.getHeight() - 1;
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        }
    }

    /**
     * Same forced measure and layout as before the holder lookup elsewhere, so the holder at this
     * position is not null.
     */
    private static String row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void switchesAreSavedAndShownOnReopen() throws Exception {
        CloudState state = SignedIn.state();
        CloudState.User user = SignedIn.user();
        open();
        // A new account starts with the family switch on and do-not-disturb reading "close".
        assertTrue(screen.findViewById(R.id.id_news_center_settings_iv_switch_family).isSelected());
        assertEquals(screen.getString(R.string.close), text(R.id.id_news_center_settings_tv_noDisturb));

        click(R.id.id_news_center_settings_switch_family);
        click(R.id.id_news_center_alarm);
        // After the alarm switch is turned off, the do-not-disturb row is hidden straight away.
        assertEquals(View.GONE, screen.findViewById(R.id.id_news_center_settings_noDisturb).getVisibility());
        // The two changes reach the cloud on other threads. The test therefore polls until both
        // stored values read "0".
        await("saved", () -> "0".equals(MessageRoutes.setting(state, user.id, "homeSettings"))
                && "0".equals(MessageRoutes.setting(state, user.id, "alarmSettings")));

        // The new screen loads the saved settings. The alarm and family switches come back off,
        // the untouched notification switch stays on, and with the alarm off the SMS row is
        // hidden.
        open();
        assertFalse(screen.findViewById(R.id.id_news_center_iv_alarm).isSelected());
        assertFalse(screen.findViewById(R.id.id_news_center_settings_iv_switch_family).isSelected());
        assertTrue(screen.findViewById(R.id.id_news_center_settings_iv_switch_notifaction).isSelected());
        assertEquals(View.GONE, screen.findViewById(R.id.id_news_center_settings_sms).getVisibility());
    }

    @Test
    public void alarmSmsNeedsAValidMobileNumberWhenOn() throws Exception {
        CloudState state = SignedIn.state();
        CloudState.User user = SignedIn.user();
        open();
        assertEquals(screen.getString(R.string.close), text(R.id.id_news_center_settingstv_sms));
        click(R.id.id_news_center_settings_sms);
        EditText phone = screen.findViewById(R.id.id_alarm_sms_et_phoneNumber);
        // The phone field stays hidden until the SMS switch inside the page is turned on.
        assertEquals(View.GONE, phone.getVisibility());
        click(R.id.id_alarm_sms_settings_switch);
        assertEquals(View.VISIBLE, phone.getVisibility());

        click(R.id.id_alarm_sms_settings_tv_save);
        // Validation runs in this order: an empty field gives the enter-number toast, "12345"
        // gives the correct-number toast, and "13812345678" is accepted and stored.
        assertTrue(toasted(R.string.please_enter_your_mobile_number));
        phone.setText("12345");
        click(R.id.id_alarm_sms_settings_tv_save);
        assertTrue(toasted(R.string.please_enter_the_correct_mobile_number));
        phone.setText("13812345678");
        click(R.id.id_alarm_sms_settings_tv_save);
        await("saved", () -> toasted(R.string.alarm_sms_set_success));
        // The number is stored under "messagePhone" exactly as typed.
        assertEquals("13812345678", MessageRoutes.setting(state, user.id, "messagePhone"));

        // After a successful save, the SMS row should read "open". The null check keeps the wait
        // from throwing while that row's view cannot be found.
        await("back on the settings, SMS on", () -> screen.findViewById(R.id.id_news_center_settingstv_sms) != null
                && screen.getString(R.string.open).equals(text(R.id.id_news_center_settingstv_sms)));
    }

    @Test
    public void noDisturbPeriodAddedIsListed() throws Exception {
        SignedIn.user();
        open();
        // Must come before any change on the page, since changes are sent under the settings id it
        // waits for.
        openNoDisturb();
        ImageView onOff = screen.findViewById(R.id.id_noDisturb_settings_iv_switch);
        click(R.id.id_noDisturb_settings_switch);
        // Turning do-not-disturb on shows the add-period button. Both are awaited because the
        // switch and the list update separately.
        await("do not disturb on", onOff::isSelected);
        await("periods shown", () -> screen.findViewById(R.id.id_noDisturb_settings_add_noDistrub_period).getVisibility() == View.VISIBLE);

        click(R.id.id_noDisturb_settings_add_noDistrub_period);
        ((NumberPicker) screen.findViewById(R.id.id_add_no_distrub_period_picker_startTime_hour)).setValue(22);
        ((NumberPicker) screen.findViewById(R.id.id_add_no_distrub_period_picker_endTime_hour)).setValue(7);
        ((NumberPicker) screen.findViewById(R.id.id_add_no_distrub_period_picker_endTime_minute)).setValue(30);
        // A new period defaults to all devices. The start minute is left at 0, so the period is
        // 22:00 to 7:30.
        assertEquals(screen.getString(R.string.all_device), text(R.id.id_add_noDistrub_period_tv_devices));
        click(R.id.id_add_noDistrub_period_tv_save);
        await("added", () -> toasted(R.string.add_not_disturb_success));

        RecyclerView periods = screen.findViewById(R.id.id_noDisturb_settings_rv);
        await("listed", () -> periods.getAdapter().getItemCount() == 1);
        // The list shows hours without a leading zero ("7:30"), and type1 as its description.
        assertEquals("22:00-7:30", row(periods, 0, R.id.item_no_distrub_periods_time));
        assertEquals(screen.getString(R.string.not_disturb_periods_type1), row(periods, 0, R.id.item_no_distrub_periods_tv_des));
    }

    @Test
    public void editedPeriodShowsWhetherItEndsNextDay_deletedPeriodIsGone() throws Exception {
        SignedIn.user();
        open();
        openNoDisturb();
        click(R.id.id_noDisturb_settings_switch);
        await("periods shown", () -> screen.findViewById(R.id.id_noDisturb_settings_add_noDistrub_period).getVisibility() == View.VISIBLE);
        click(R.id.id_noDisturb_settings_add_noDistrub_period);
        NumberPicker startHour = screen.findViewById(R.id.id_add_no_distrub_period_picker_startTime_hour);
        startHour.setValue(22);
        ((NumberPicker) screen.findViewById(R.id.id_add_no_distrub_period_picker_endTime_hour)).setValue(7);
        click(R.id.id_add_noDistrub_period_tv_save);
        await("added", () -> toasted(R.string.add_not_disturb_success));
        RecyclerView periods = screen.findViewById(R.id.id_noDisturb_settings_rv);
        // Waits for both the count and the text, since the row may hold stale data before the list
        // is refreshed.
        await("listed", () -> periods.getAdapter().getItemCount() == 1 && "22:00-7:00".equals(row(periods, 0, R.id.item_no_distrub_periods_time)));

        // the period opens with its times; ending before it starts, it ends the next day
        periods.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals("22", text(R.id.id_add_no_distrub_period_startTime_tv1));
        // The edit page pads hours to two digits ("07"), unlike the list's "7:00".
        assertEquals("07", text(R.id.id_add_no_distrub_period_endTime_tv1));
        // The end, 07, comes before the start, 22, so the period ends on the next day.
        assertEquals(screen.getString(R.string.next_day), text(R.id.id_tv_is_today));
        startHour = screen.findViewById(R.id.id_add_no_distrub_period_picker_startTime_hour);
        // Eight taps move the hour forward and wrap past midnight: 22 → 23 → 0 → 1 → 2 → 3 → 4 → 5
        // → 6. Ending at 07 after a 06 start makes it the same day.
        tapNext(startHour, 8);
        assertEquals("06", text(R.id.id_add_no_distrub_period_startTime_tv1));
        assertEquals(screen.getString(R.string.that_day), text(R.id.id_tv_is_today));
        click(R.id.id_add_noDistrub_period_tv_save);
        await("edited", () -> toasted(R.string.edit_not_disturb_success));
        // The list is looked up again after the edit before the edited period is checked.
        RecyclerView edited = screen.findViewById(R.id.id_noDisturb_settings_rv);
        await("one period, edited", () -> edited.getAdapter().getItemCount() == 1
                && "6:00-7:00".equals(row(edited, 0, R.id.item_no_distrub_periods_time)));

        ViewGroup menu = edited.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipe_right);
        // The first child of the row's swipe menu deletes the period.
        menu.getChildAt(0).performClick();
        await("deleted", () -> edited.getAdapter().getItemCount() == 0);
        click(R.id.id_noDisturb_settings_back);
        click(R.id.id_news_center_settings_noDisturb);
        // Leaving the page and entering it again reloads it. After the idle, an empty list shows
        // that the delete was kept, not just removed from the view.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.id_noDisturb_settings_rv)).getAdapter().getItemCount());
    }

    /**
     * Opens the do-not-disturb page and waits for its settings: the page sends its changes under
     * the id of the settings it loads first.
     */
    private void openNoDisturb() throws Exception {
        click(R.id.id_news_center_settings_noDisturb);
        // Reads the page's private "id" field by reflection. A value of 0 means its settings have
        // not loaded yet.
        Field settingsId = NoDisturbSettingsFragment.class.getDeclaredField("id");
        settingsId.setAccessible(true);
        // Ready once any NoDisturbSettingsFragment in the manager holds a non-zero id.
        await("the do-not-disturb settings loaded", () -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NoDisturbSettingsFragment && settingsIdOf(settingsId, f) != 0));
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError, so the lookup can run
     * inside the wait's lambda.
     */
    private static int settingsIdOf(Field id, Object page) {
        try {
            return id.getInt(page);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
