/*
 * Dialog for picking one part of a recurring date or time. Type 1 picks a month, 2 a week of the
 * month, 3 a weekday and 4 an hour and minute. The constructor sets up the pickers for the given
 * type and initial values. OK passes the label, index, hour and minute to DialogResultListener and
 * closes the dialog. All setup happens in initDialog.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

/**
 * 选择日间/夏令时类型对话框
 */

public class ChooseSummerTimeDialog extends BaseDialog {
    /**
     * Selects which pickers are shown and how getValue reports the result. Values outside 1–4
     * leave the pickers unconfigured.
     */
    private int type = 1;
    private DialogResultListener listener;
    private NumberPicker np_month_week_day;
    private NumberPicker np_hour;
    private NumberPicker np_min;

    public interface DialogResultListener{
        /**
         * For type 4, showTime is "HH:mm" and pos is 0. For the other types, showTime is the
         * chosen label and hour and min are 0.
         */
        void onResult(String showTime,int pos, int hour, int min);
    }

    public ChooseSummerTimeDialog(Context context, int type,int pos, int hour,int min,
                                  DialogResultListener listener) {
        super(context);
        this.listener = listener;
        this.type = type;
        // Setup runs from the constructor rather than initView, so the views are ready as soon as
        // the dialog object exists.
        initDialog(context,pos,hour,min);


    }


    private void initDialog(Context context,int pos, int hour,int min) {
        TextView tv_dialog_title = (TextView) findViewById( R.id.tv_dialog_title );
        View rl_np_time = findViewById( R.id.rl_np_time );
        np_month_week_day  = (NumberPicker) findViewById( R.id.np_month_week_day );
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change only by scrolling. The same applies to the hour and minute pickers below.
        np_month_week_day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_hour  = (NumberPicker) findViewById( R.id.np_hour );
        np_hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_min  = (NumberPicker) findViewById( R.id.np_min );
        np_min.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        switch (type){
            case 1:
                rl_np_time.setVisibility( View.GONE );
                tv_dialog_title.setText(context.getString(R.string.month_selection));
                // The range 0–11 gives 12 slots, and the displayed array must have at least that
                // many entries. pos is the zero-based index into it.
                np_month_week_day.setMinValue(0);
                np_month_week_day.setMaxValue(11);
                np_month_week_day.setDisplayedValues(context.getResources().getStringArray(R.array.year_month));
                np_month_week_day.setValue(pos);
                np_month_week_day.setVisibility(View.VISIBLE);
                break;
            case 2:
                rl_np_time.setVisibility( View.GONE );
                tv_dialog_title.setText(context.getString(R.string.week_selection));
                np_month_week_day.setMinValue(0);
                // Five slots, 0–4, for the weeks of a month.
                np_month_week_day.setMaxValue(4);
                np_month_week_day.setDisplayedValues(context.getResources().getStringArray(R.array.month_week));
                np_month_week_day.setValue(pos);
                np_month_week_day.setVisibility(View.VISIBLE);
                break;
            case 3:
                rl_np_time.setVisibility( View.GONE );
                tv_dialog_title.setText(context.getString(R.string.day_selection));
                np_month_week_day.setMinValue(0);
                // Seven slots, 0–6, one per weekday label.
                np_month_week_day.setMaxValue(6);
                np_month_week_day.setDisplayedValues(context.getResources().getStringArray(R.array.week_day));
                np_month_week_day.setValue(pos);
                np_month_week_day.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Time mode hides the single picker and shows the container holding the hour and
                // minute pickers.
                np_month_week_day.setVisibility( View.GONE );
                rl_np_time.setVisibility( View.VISIBLE );
                tv_dialog_title.setText(context.getString(R.string.time_selection));

                // Pads single digits, so 7 shows as "07" while 12 stays "12".
                NumberPicker.Formatter formatter = value -> {
                    String tmpStr = value +"";
                    if (value < 10) {
                        tmpStr = "0" + tmpStr;
                    }
                    return tmpStr;
                };
                np_hour.setFormatter(formatter);
                np_min.setFormatter(formatter);
                np_hour.setMinValue(0);
                np_hour.setMaxValue(23);

                np_min.setMinValue(0);
                np_min.setMaxValue(59);
                np_hour.setValue(hour);
                np_min.setValue(min);
                break;
            default:
                break;
        }

        /* 确定 */
        TextView btn_ok = (TextView) findViewById( R.id.btn_ok );
        /* 取消 */
        TextView btn_cancel = (TextView) findViewById( R.id.btn_cancel );
        btn_cancel.setOnClickListener( v -> dismiss() );
        // The result is read only when a listener exists, and the dialog closes either way.
        btn_ok.setOnClickListener( v -> {
            if (null != listener){
                getValue();
            }
            dismiss();
        } );

    }

    /**
     * Reads the current picker state and builds the callback arguments according to type.
     */
    private void getValue() {
        if(type == 4){
            // Example: hour 8 and minute 5 give "08:05", reported with pos 0, hour 8 and min 5.
            String hour = np_hour.getValue() < 10 ? "0" + np_hour.getValue() : np_hour.getValue() + "";
            String min = np_min.getValue() < 10 ? "0" + np_min.getValue() : np_min.getValue() + "";
            listener.onResult(hour + ":" + min,0, np_hour.getValue(),np_min.getValue());
        }else {
            // Reports the label at the picked index together with that index. For example, index 2
            // in the weekday array reports that array's third label and 2.
            listener.onResult(np_month_week_day.getDisplayedValues()[np_month_week_day.getValue()], np_month_week_day.getValue(),0, 0);
        }

    }


    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_summer_time;
    }

    /**
     * Left empty because the constructor already wires every view through initDialog.
     */
    @Override
    protected void initView() {

    }
}
