/*
 * Builds a start/end time picker from four wheels, an hour and a minute wheel for each end, and
 * mirrors each wheel into its own text label as it changes. The constructor fills zero-padded
 * labels, loads the initial selection from nowSelect, and wires listeners that refresh the labels.
 * When next-day mode is on, the listeners also refresh the same-day/next-day marker through
 * isToady. On confirm, without next-day mode a period that doesn't move forward in time is
 * refused; otherwise both times go to the listener as strings.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;
import com.hjq.toast.ToastUtils;

/**
 * @description 设置生效时段
 */
public class SetEffectivePeriodDialog extends BaseCommonBgDialog {

    /**
     * nowSelect must hold four values in the order start hour, start minute, end hour, end minute,
     * with hours in 0..23 and minutes in 0..59. They are both set on the pickers and used as
     * indexes into the label arrays further down.
     */
    public SetEffectivePeriodDialog(Context context, int[] nowSelect, boolean isNeedNextDay, OnClickDialogListener listener) {
        super(context);
        TextView tvStartHour = findViewById(R.id.id_dialog_set_effective_tv_startTime1);
        TextView tvStartMinute = findViewById(R.id.id_dialog_set_effective_tv_startTime2);
        TextView tvEndHour = findViewById(R.id.id_dialog_set_effective_tv_endTime1);
        TextView tvEndMinute = findViewById(R.id.id_dialog_set_effective_tv_endTime2);
        TextView tvIsToday = findViewById(R.id.id_dialog_set_effective_tv_isToday);
        NumberPicker picker1 = findViewById(R.id.id_dialog_set_effective_picker_startTime_hour);
        NumberPicker picker2 = findViewById(R.id.id_dialog_set_effective_picker_startTime_minute);
        NumberPicker picker3 = findViewById(R.id.id_dialog_set_effective_picker_endTime_hour);
        NumberPicker picker4 = findViewById(R.id.id_dialog_set_effective_picker_endTime_minute);
        // Two-digit labels, so index 7 shows "07" and index 15 shows "15". The array index equals
        // the picker value, which the listeners rely on when they look up hours[newVal] or
        // minutes[newVal].
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours[i] = "0" + i;
            } else {
                hours[i] = "" + i;
            }
        }
        String[] minutes = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes[i] = "0" + i;
            } else {
                minutes[i] = "" + i;
            }
        }
        picker1.setDisplayedValues(hours);
        picker2.setDisplayedValues(minutes);
        picker3.setDisplayedValues(hours);
        picker4.setDisplayedValues(minutes);
        // The ranges match the label array lengths, 24 hours and 60 minutes, so every picker value
        // has a label.
        picker1.setMinValue(0);
        picker1.setMaxValue(23);
        picker2.setMinValue(0);
        picker2.setMaxValue(59);
        picker3.setMinValue(0);
        picker3.setMaxValue(23);
        picker4.setMinValue(0);
        picker4.setMaxValue(59);
        picker1.setValue(nowSelect[0]);
        picker2.setValue(nowSelect[1]);
        picker3.setValue(nowSelect[2]);
        picker4.setValue(nowSelect[3]);
        // In next-day mode the marker is computed at once, so it reflects nowSelect before any
        // wheel moves. Otherwise it stays blank for the whole dialog, because the listeners
        // refresh it only in that mode.
        if (isNeedNextDay) {
            isToady(picker1, picker2, picker3, picker4, tvIsToday);
        } else {
            tvIsToday.setText("");
        }
        tvStartHour.setText(hours[nowSelect[0]]);
        tvStartMinute.setText(minutes[nowSelect[1]]);
        tvEndHour.setText(hours[nowSelect[2]]);
        tvEndMinute.setText(minutes[nowSelect[3]]);
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Each wheel recomputes the marker from all four current values, since moving any
                // one of them can carry the period across midnight.
                if (isNeedNextDay) isToady(picker1, picker2, picker3, picker4, tvIsToday);
                tvStartHour.setText(hours[newVal]);
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (isNeedNextDay) isToady(picker1, picker2, picker3, picker4, tvIsToday);
                tvStartMinute.setText(minutes[newVal]);
            }
        });
        picker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (isNeedNextDay) isToady(picker1, picker2, picker3, picker4, tvIsToday);
                tvEndHour.setText(hours[newVal]);
            }
        });
        picker4.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (isNeedNextDay) isToady(picker1, picker2, picker3, picker4, tvIsToday);
                tvEndMinute.setText(minutes[newVal]);
            }
        });
        findViewById(R.id.id_dialog_set_effective_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without next-day mode the period must stay inside one day. Both ends become
                // minutes since midnight, so 09:30 to 09:30 gives 570 >= 570 and is refused with a
                // toast, and the dialog stays open.
                if (!isNeedNextDay) {
                    int startTime = picker1.getValue() * 60 + picker2.getValue();
                    int endTime = picker3.getValue() * 60 + picker4.getValue();
                    if (startTime >= endTime) {
                        ToastUtils.show(context.getString(R.string.effective_period_error_tip));
                        return;
                    }
                }
                // Minutes come from the padded labels but hours come from the raw picker value, so
                // 8:05 to 17:00 is delivered as "8:05" and "17:00", with the hour unpadded.
                String startMinute = tvStartMinute.getText().toString();
                String endMinute = tvEndMinute.getText().toString();
                int startHour = picker1.getValue();
                int endHour = picker3.getValue();
                listener.clickSure(startHour + ":" + startMinute, endHour + ":" + endMinute);
                dismiss();
            }
        });
        findViewById(R.id.id_dialog_set_effective_tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancle();
                dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_set_effective_period;
    }

    /**
     * Compares the two ends as minutes since midnight. Equal ends count as the same day, while an
     * end earlier than the start, such as 22:30 (1350) to 06:00 (360), is marked as the next day.
     */
    private void isToady(NumberPicker picker1, NumberPicker picker2, NumberPicker picker3,
                         NumberPicker picker4, TextView tvIsToday) {
        int startTime = picker1.getValue() * 60 + picker2.getValue();
        int endTime = picker3.getValue() * 60 + picker4.getValue();
        if (startTime <= endTime) {//执行开始与结束时间设置在同一天
            tvIsToday.setText(context.getString(R.string.that_day));
        } else {//时间横跨到次日，显示次日标识
            tvIsToday.setText(context.getString(R.string.next_day));
        }
    }
}
