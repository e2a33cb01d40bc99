/*
 * Shows a picker dialog for a PM2.5 or AQI scene condition: the first wheel picks a comparison
 * from the conditions array and the second picks a threshold value. The constructor sets up both
 * wheels for the given weather type. It adds a listener that labels the chosen value with an
 * air-quality level, and it preloads both wheels when an existing item is passed. On confirm, the
 * wheel positions become a condition code, which is passed with the threshold to the listener's
 * clickSure before the dialog closes.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.constant.WeatherConstant;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

public class SetWeatherItemDialog extends BaseCommonBgDialog {
    public SetWeatherItemDialog(Context context, int weatherType, SceneCommonItemBean sceneCommonItemBean,
                                final OnClickDialogListener onClickScrDialogListener) {
        super(context);
        TextView title = findViewById(R.id.id_dialog_set_weather_item_tv_title);
        final NumberPicker picker = findViewById(R.id.id_dialog_set_weather_item_picker1);
        picker.setDefaultWheelItemCount(3);
        picker.setDisplayedValues(context.getResources().getStringArray(R.array.conditions));
        // The top position is 3, matching the three positions the confirm handler turns into
        // condition codes.
        picker.setMaxValue(3);
        picker.setWrapSelectorWheel(false);
        final TextView tvDes = findViewById(R.id.id_dialog_set_weather_tv_des);
        final TextView unit = findViewById(R.id.id_dialog_set_value_tv_unit);
        final NumberPicker picker2 = findViewById(R.id.id_dialog_set_weather_item_picker2);
        // 4: PM2.5, 5: AQI
        switch (weatherType) {
            case 4:
                title.setText(R.string.pm2_5_set);
                unit.setText("ug/m³");
                picker2.setMaxValue(300);
                picker2.setMinValue(0);
                break;
            case 5:
                title.setText(R.string.aqi_set);
                unit.setText("");
                picker2.setMaxValue(350);
                picker2.setMinValue(0);
                break;
        }

        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Finds the first range that contains the new value and shows the ariLevel string
                // at the same index, so the range tables and that string array must stay in the
                // same order. For example, a value inside the second range shows the second
                // string. A value outside every range leaves the previous text.
                if (weatherType == 4) {
                    for (int j = 0; j < WeatherConstant.PM25_VALUEARRAY.length; j++) {
                        int[] ints = WeatherConstant.PM25_VALUEARRAY[j];
                        if (newVal >= ints[0] && newVal <= ints[1]) {
                            String[] strings = context.getResources().getStringArray(R.array.ariLevel);
                            tvDes.setText(strings[j]);
                            break;
                        }
                    }
                } else if (weatherType == 5) {
                    for (int j = 0; j < WeatherConstant.AQI_VALUEARRAY.length; j++) {
                        int[] ints = WeatherConstant.AQI_VALUEARRAY[j];
                        if (newVal >= ints[0] && newVal <= ints[1]) {
                            String[] strings = context.getResources().getStringArray(R.array.ariLevel);
                            tvDes.setText(strings[j]);
                            break;
                        }
                    }
                }
            }
        });
        findViewById(R.id.id_dialog_set_weather_item_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int con_type = 0;
                // Position 1 becomes condition code 4, 2 becomes 1 and 3 becomes 3; any other
                // position sends code 0.
                switch (picker.getValue()) {
                    case 1:
                        con_type = 4;
                        break;
                    case 2:
                        con_type = 1;
                        break;
                    case 3:
                        con_type = 3;
                        break;
                }
                onClickScrDialogListener.clickSure(con_type, picker2.getValue());
                dismiss();
            }
        });
        // Preloading is the inverse of the confirm mapping, so code 4 selects position 1, code 1
        // position 2 and code 3 position 3. Other codes, or a null code, leave the wheel where it
        // is.
        if (sceneCommonItemBean != null) {
            if (sceneCommonItemBean.getConType() != null) {
                switch (sceneCommonItemBean.getConType()) {
                    case 4:
                        picker.setValue(1);
                        break;
                    case 1:
                        picker.setValue(2);
                        break;
                    case 3:
                        picker.setValue(3);
                        break;
                }
            }
            // The stored value must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException on anything else and nothing here catches it.
            if (!TextUtils.isEmpty(sceneCommonItemBean.getCommonValue())) {
                picker2.setValue(Integer.parseInt(sceneCommonItemBean.getCommonValue()));
            }
        }

    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_set_weather_item;
    }


}
