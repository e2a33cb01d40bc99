/*
 * Lets the user view and edit a home's summer-time window, which is stored as two strings of the
 * form month#week#day#HH:mm. initView reads those strings and the edit flag from the launching
 * Intent, parses them into ten index and hour/minute fields, and shows them. The pickers in
 * onViewClicked rewrite those fields and the matching labels. Saving rebuilds the strings from the
 * fields. With no home id passed, it returns them to the caller as an Intent result. Otherwise it
 * sends them through the presenter, whose callbacks close the screen or show the error.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.summertime;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.dialog.ChooseSummerTimeDialog;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

public class SummerTimeActivity extends MVPBaseActivity<SummerTimeContract.View, SummerTimePresenter> implements SummerTimeContract.View {

    /**
     * Whether the user may change anything. It is checked again in every editing case of
     * onViewClicked because the picker rows stay clickable in read-only mode.
     */
    private boolean enableEdit;
    /**
     * homeId chooses the save path: when empty, the result goes back to the caller; otherwise the
     * home is updated on the server. homeName is sent along in that update.
     */
    private String homeId, homeName;

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.cb_home_summer_time)
    CheckBox cb_home_summer_time;
    @BindView(R.id.tv_start_time_month)
    TextView tv_start_time_month;
    @BindView(R.id.tv_start_time_week)
    TextView tv_start_time_week;
    @BindView(R.id.tv_start_time_day)
    TextView tv_start_time_day;
    @BindView(R.id.tv_start_time_time)
    TextView tv_start_time_time;
    @BindView(R.id.tv_end_time_month)
    TextView tv_end_time_month;
    @BindView(R.id.tv_end_time_week)
    TextView tv_end_time_week;
    @BindView(R.id.tv_end_time_day)
    TextView tv_end_time_day;
    @BindView(R.id.tv_end_time_time)
    TextView tv_end_time_time;

    /**
     * Holds the start and end rows and is shown only while the checkbox is checked.
     */
    @BindView(R.id.ll_time_setting)
    LinearLayout ll_time_setting;

    /**
     * Zero-based indexes into the year_month, month_week and week_day string arrays. The stored
     * strings keep them one-based, so parsing subtracts one and saving adds it back.
     */
    private int startMonthInYear;
    private int endMonthInYear;
    private int startWeekInMonth;
    private int endWeekInMonth;
    private int startDayInWeek;
    private int endDayInWeek;
    /**
     * Hour and minute of each end of the window, kept as plain numbers and formatted to HH:mm for
     * display.
     */
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;

    @Override
    protected void initView() {
        super.initView();

        tvTittle.setText(R.string.create_home_summer_time);
        tv_right.setText(R.string.save);

        String summerTimeStart = getIntent().getStringExtra("SummerTimeStart");
        String summerTimeEnd = getIntent().getStringExtra("SummerTimeEnd");
        enableEdit = getIntent().getBooleanExtra("Home_Enable_Edite", false);
        homeId = getIntent().getStringExtra("HomeId");
        homeName = getIntent().getStringExtra("HomeName");

        // Read-only mode hides the save button and locks the checkbox, but the picker rows still
        // receive clicks, so their handlers return at once.
        tv_right.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        cb_home_summer_time.setEnabled(enableEdit);

        // A missing or empty value on either end means summer time is off. The fields then keep
        // their default of zero, so the hidden rows show the first month, week and day and 00:00.
        if (TextUtils.isEmpty(summerTimeStart) || TextUtils.isEmpty(summerTimeEnd)) {
            cb_home_summer_time.setChecked(false);
            ll_time_setting.setVisibility(View.GONE);

        } else {
            cb_home_summer_time.setChecked(true);
            ll_time_setting.setVisibility(View.VISIBLE);
            // Format: month#week#day#HH:mm, all 1-based except the time
            String[] startTimeArray = summerTimeStart.split("#");
            // Only a four-part value is parsed; anything else leaves the start fields at zero.
            // Example: "3#2#1#02:00" gives month 2, week 1, day 0, hour 2, minute 0.
            if (startTimeArray.length == 4) {
                startMonthInYear = Integer.parseInt(startTimeArray[0]) - 1;
                startWeekInMonth = Integer.parseInt(startTimeArray[1]) - 1;
                startDayInWeek = Integer.parseInt(startTimeArray[2]) - 1;
                // The time part is split on the colon twice, once for hours and once for minutes.
                // Without a colon, hour and minute stay zero.
                if (startTimeArray[3].contains(":")) {
                    startHour = Integer.parseInt(startTimeArray[3].split(":")[0]);
                    startMin = Integer.parseInt(startTimeArray[3].split(":")[1]);
                }
            }

            // Same parsing for the end value, filling the end fields.
            String[] endTimeArray = summerTimeEnd.split("#");
            if (endTimeArray.length == 4) {
                endMonthInYear = Integer.parseInt(endTimeArray[0]) - 1;
                endWeekInMonth = Integer.parseInt(endTimeArray[1]) - 1;
                endDayInWeek = Integer.parseInt(endTimeArray[2]) - 1;
                if (endTimeArray[3].contains(":")) {
                    endHour = Integer.parseInt(endTimeArray[3].split(":")[0]);
                    endMin = Integer.parseInt(endTimeArray[3].split(":")[1]);
                }
            }

        }

        // Labels are read from the string arrays at the stored indexes, so each index must lie
        // within its array's bounds.
        tv_start_time_month.setText(getResources().getStringArray(R.array.year_month)[startMonthInYear]);
        tv_start_time_week.setText(getResources().getStringArray(R.array.month_week)[startWeekInMonth]);
        tv_start_time_day.setText(getResources().getStringArray(R.array.week_day)[startDayInWeek]);
        // Pads single digits with a leading zero, so hour 7 and minute 5 show as "07:05". Save
        // later reads this text back as the time part of the stored string.
        tv_start_time_time.setText((startHour < 10 ? ("0" + startHour) : (startHour + ""))
                + ":" + (startMin < 10 ? ("0" + startMin) : (startMin + "")));
        tv_end_time_month.setText(getResources().getStringArray(R.array.year_month)[endMonthInYear]);
        tv_end_time_week.setText(getResources().getStringArray(R.array.month_week)[endWeekInMonth]);
        tv_end_time_day.setText(getResources().getStringArray(R.array.week_day)[endDayInWeek]);
        tv_end_time_time.setText((endHour < 10 ? ("0" + endHour) : (endHour + ""))
                + ":" + (endMin < 10 ? ("0" + endMin) : (endMin + "")));

        // Registered after the initial setChecked, so that call does not trigger it. It only
        // toggles the rows' visibility and leaves the stored fields untouched, so checking the box
        // again shows the earlier values.
        cb_home_summer_time.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                ll_time_setting.setVisibility(View.VISIBLE);
            } else {
                ll_time_setting.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_summer_time;
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_start_time_month, R.id.ll_start_time_week, R.id.ll_start_time_day,
            R.id.ll_start_time_time, R.id.ll_end_time_month, R.id.ll_end_time_week, R.id.ll_end_time_day, R.id.ll_end_time_time})
    public void onViewClicked(View view) {
        // Every view bound through @OnClick lands here, and the cases tell them apart by id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (!enableEdit) return;
                String summerTimeStart = "";
                String summerTimeEnd = "";
                // When unchecked, both ends are saved as empty strings, which updateHome turns
                // into isDST 0 and the result path passes on as empty extras.
                if (!cb_home_summer_time.isChecked()) {
                    summerTimeStart = "";
                    summerTimeEnd = "";
                } else {
                    // The start must come before the end within the year
                    if (Long.parseLong(
                            (startMonthInYear + 1) + "" + (startWeekInMonth + 1) + "" + (startDayInWeek + 1)
                                    + tv_start_time_time.getText().toString().replace(":", "")) >=
                            Long.parseLong((endMonthInYear + 1) + "" + (endWeekInMonth + 1) + "" + (endDayInWeek + 1)
                                    + tv_end_time_time.getText().toString().replace(":", ""))
                    ) {
                        // Reached when the start key is not smaller than the end key. For example,
                        // start 3,2,1 at 02:00 gives 3210200 and end 10,1,1 at 03:00 gives
                        // 10110300, so that pair passes. On this branch nothing is saved and the
                        // screen stays open for correction.
                        ToastUtils.show(getString(R.string.tips_summer_time_error));
                        return;
                    }
                    // Rebuilds the stored format from the one-based indexes and the displayed time
                    // text, the reverse of the parsing in initView.
                    summerTimeStart = (startMonthInYear + 1) + "#" + (startWeekInMonth + 1) + "#" + (startDayInWeek + 1)
                            + "#" + tv_start_time_time.getText().toString();
                    summerTimeEnd = (endMonthInYear + 1) + "#" + (endWeekInMonth + 1) + "#" + (endDayInWeek + 1)
                            + "#" + tv_end_time_time.getText().toString();
                }

                // With no home id, the strings go back to the caller as an Activity result under
                // the same extra keys that initView reads.
                if (TextUtils.isEmpty(homeId)) {
                    Intent intent = new Intent();
                    intent.putExtra("SummerTimeStart", summerTimeStart);
                    intent.putExtra("SummerTimeEnd", summerTimeEnd);

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Otherwise the home is updated through the presenter, and the screen closes
                    // only in updateHomeSuccess.
                    updateHome(summerTimeStart, summerTimeEnd);
                }

                break;
            case R.id.ll_start_time_month:
                if (!enableEdit) return;
                // Each picker opens the dialog with a mode number and the current value. The
                // callback's selected position and label text overwrite the matching field and
                // view. Month, week and day pickers pass the index as the third argument and zeros
                // for the time.
                ChooseSummerTimeDialog summerTimeDialogMonth1 = new ChooseSummerTimeDialog(this, 1, startMonthInYear, 0, 0, (unit, monthPosition, timePosition, minPosition) -> {
                    startMonthInYear = monthPosition;
                    tv_start_time_month.setText(unit);
                });
                summerTimeDialogMonth1.show();
                break;
            case R.id.ll_start_time_week:
                if (!enableEdit) return;
                ChooseSummerTimeDialog summerTimeDialogWeek1 = new ChooseSummerTimeDialog(this, 2, startWeekInMonth, 0, 0, (unit, monthPosition, timePosition, minPosition) -> {
                    startWeekInMonth = monthPosition;
                    tv_start_time_week.setText(unit);
                });
                summerTimeDialogWeek1.show();
                break;
            case R.id.ll_start_time_day:
                if (!enableEdit) return;
                ChooseSummerTimeDialog summerTimeDialogDay1 = new ChooseSummerTimeDialog(this, 3, startDayInWeek, 0, 0, (unit, monthPosition, timePosition, minPosition) -> {
                    startDayInWeek = monthPosition;
                    tv_start_time_day.setText(unit);
                });
                summerTimeDialogDay1.show();
                break;
            case R.id.ll_start_time_time:
                if (!enableEdit) return;
                // The time picker passes hour and minute instead and reads them back from the
                // third and fourth callback values. The label it returns becomes the time text
                // that save copies into the stored string, so it has to be in HH:mm form.
                ChooseSummerTimeDialog summerTimeDialogTime1 = new ChooseSummerTimeDialog(this, 4, 0, startHour, startMin, (unit, monthPosition, timePosition, minPosition) -> {
                    startHour = timePosition;
                    startMin = minPosition;
                    tv_start_time_time.setText(unit);
                });
                summerTimeDialogTime1.show();
                break;
            case R.id.ll_end_time_month:
                if (!enableEdit) return;
                // The end pickers mirror the start ones but write the end fields.
                ChooseSummerTimeDialog summerTimeDialogMonth2 = new ChooseSummerTimeDialog(this, 1, endMonthInYear, 0, 0, (unit, monthPosition, timePosition, minPosition) -> {
                    endMonthInYear = monthPosition;
                    tv_end_time_month.setText(unit);
                });
                summerTimeDialogMonth2.show();
                break;
            case R.id.ll_end_time_week:
                if (!enableEdit) return;
                ChooseSummerTimeDialog summerTimeDialogWeek2 = new ChooseSummerTimeDialog(this, 2, endWeekInMonth, 0, 0, (unit, monthPosition, timePosition, minPosition) -> {
                    endWeekInMonth = monthPosition;
                    tv_end_time_week.setText(unit);
                });
                summerTimeDialogWeek2.show();
                break;
            case R.id.ll_end_time_day:
                if (!enableEdit) return;
                ChooseSummerTimeDialog summerTimeDialogDay2 = new ChooseSummerTimeDialog(this, 3, endDayInWeek, 0, 0, (unit, monthPosition, timePosition, minPosition) -> {
                    endDayInWeek = monthPosition;
                    tv_end_time_day.setText(unit);
                });
                summerTimeDialogDay2.show();
                break;
            case R.id.ll_end_time_time:
                if (!enableEdit) return;
                ChooseSummerTimeDialog summerTimeDialogTime2 = new ChooseSummerTimeDialog(this, 4, 0, endHour, endMin, (unit, monthPosition, timePosition, minPosition) -> {
                    endHour = timePosition;
                    endMin = minPosition;
                    tv_end_time_time.setText(unit);
                });
                summerTimeDialogTime2.show();
                break;
        }
    }

    /**
     * Builds the request body. Id and name are always included; both times plus isDST 1 are added
     * only when both strings are non-empty, otherwise only isDST 0.
     */
    private void updateHome(String summerTimeStart, String summerTimeEnd) {
        HashMap<String, Object> businessMap = new HashMap<>();
        businessMap.put("homeId", homeId);
        businessMap.put("homeName", homeName);

        if (!TextUtils.isEmpty(summerTimeStart) && !TextUtils.isEmpty(summerTimeEnd)) {
            businessMap.put("dstStartTime", summerTimeStart);
            businessMap.put("dstEndTime", summerTimeEnd);
            businessMap.put("isDST", 1);
        } else {
            businessMap.put("isDST", 0);
        }

        // With no presenter attached, nothing is sent and no wait dialog is shown.
        if (null != mPresenter) {
            showWaitingDialog(this);
            mPresenter.updateHome(this, businessMap);
        }
    }

    @Override
    public void updateHomeSuccess(Boolean isSuccess) {
        // Closes the wait dialog opened in updateHome, confirms the save and leaves the screen.
        dismissWaittingDialog();
        ToastUtils.show(R.string.save_success);
        finish();
    }

    @Override
    public void updateHomeFail(String errStr) {
        // Keeps the screen open with the user's edits so the save can be retried.
        dismissWaittingDialog();
        ToastUtils.show(errStr);
    }
}
