/*
 * Combines a comparison wheel and a value wheel for a scene condition, either temperature in ℃
 * (type 1) or wind speed in m/s (type 7). The constructor fills the value labels for the type and,
 * if sceneCommonItemBean is given, restores the comparison and value from it. On confirm it sends
 * the comparison code and the selected label text to the listener. The codes match those of the
 * percent dialog: 1 for equal, 3 for greater and 4 for less.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

public class SetValueDialog extends BaseCommonBgDialog {

    public SetValueDialog(Context context, int type, SceneCommonItemBean sceneCommonItemBean, OnClickDialogListener listener) {
        super(context);
        TextView titleTV = findViewById(R.id.id_dialog_set_value_tv_title);
        NumberPicker picker2 = findViewById(R.id.id_dialog_set_value_picker2);
        picker2.setWrapSelectorWheel(false);
        TextView tvUnit = findViewById(R.id.id_dialog_set_value_tv_unit);
        if (type == 1) {
            tvUnit.setText("℃");
            titleTV.setText(R.string.temp_setting);
            // Labels run from -41 at index 0 to 99 at index 140, each index i showing i - 41.
            String[] degrees = new String[141];
            for (int i = 0; i < 141; i++) {
                int j = i-1 - 40;
                degrees[i] = "" + j;
            }
            picker2.setDisplayedValues(degrees);
        } else if (type == 7) {
            tvUnit.setText("m/s");
            titleTV.setText(R.string.wind_speed_setting);
            // Labels run from -1 at index 0 to 50 at index 51.
            String[] degrees = new String[52];
            for (int i = 0; i < 52; i++) {
                int j = i-1 + 0;
                degrees[i] = "" + j;
            }
            picker2.setDisplayedValues(degrees);
        }
        NumberPicker picker1 = findViewById(R.id.id_dialog_set_value_picker1);
        picker1.setDefaultWheelItemCount(3);
        picker1.setWrapSelectorWheel(false);
        // Wheel positions 1, 2 and 3 map to codes 4, 1 and 3. Position 0 maps to no code and is
        // sent as 0 on confirm.
        picker1.setDisplayedValues(context.getResources().getStringArray(R.array.conditions));
        picker1.setMaxValue(3);
        picker1.setWrapSelectorWheel(false);

        if (sceneCommonItemBean != null) {
            Integer conType = sceneCommonItemBean.getConType();
            if (conType != null) {
                switch (conType){
                    case 1:
                        picker1.setValue(2);
                        break;
                    case 4:
                        picker1.setValue(1);
                        break;
                    case 3:
                        picker1.setValue(3);
                        break;
                }
            }
            // Picker values are one past the label index, so a stored "25" found at index 66 sets
            // the wheel to 67. When no labels are set, as for types other than 1 and 7, the search
            // is skipped.
            String[] displayedValues1 = picker2.getDisplayedValues();
            String commonValue = sceneCommonItemBean.getCommonValue();
            if (!TextUtils.isEmpty(commonValue)&&displayedValues1!=null) {
                for (int i = 0; i < displayedValues1.length; i++) {
                    if (displayedValues1[i].equals(commonValue)) {
                        picker2.setValue(i+1);
                        break;
                    }
                }
            }
        }

        findViewById(R.id.id_dialog_set_value_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                int i = picker1.getValue();
                int value = 0;
                switch (i) {
                    case 1:
                        value = 4;
                        break;
                    case 2:
                        value = 1;
                        break;
                    case 3:
                        value = 3;
                        break;
                }
                String[] displayedValues1 = picker2.getDisplayedValues();
                int value1 = picker2.getValue();
                // Reading displayedValues[value - 1] undoes the same offset, so wheel value 67
                // sends the text "25".
                listener.clickSure(value, displayedValues1[value1-1]);
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_set_value;
    }
}
