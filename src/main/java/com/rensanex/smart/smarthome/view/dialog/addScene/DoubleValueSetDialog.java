/*
 * Picker dialog for a numeric device function, optionally with a comparison row used in automatic
 * scenes. The range and unit come from the function's data type definition, and the current value
 * and comparison are preselected. Confirm reports both through OnClickDialogListener.setValue.
 * Comparison codes are stored as conType values and shown as picker rows, and the constructor and
 * the confirm handler map between the two.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

/**
 * 双精度/整数型 类型 选择弹框
 */

public class DoubleValueSetDialog extends BaseCommonBgDialog {

    public DoubleValueSetDialog(Context context, String value, Integer conType, int sceneType, ProdcutModelBean.FunctionsBean functionsBean, OnClickDialogListener listener) {
        super(context);
        ((TextView) findViewById(R.id.id_dialog_double_value_set_tv_title)).setText(functionsBean.getFunctionName());

        NumberPicker numberPicker1 = (NumberPicker) findViewById(R.id.id_dialog_set_value_picker1);
        // The comparison picker is shown only for sceneType 1. When hidden, it still keeps the
        // value set below and is read on confirm.
        if (sceneType == 1) {
            numberPicker1.setVisibility(View.VISIBLE);
        } else {
            numberPicker1.setVisibility(View.GONE);
        }
        numberPicker1.setDefaultWheelItemCount(3);
        numberPicker1.setWrapSelectorWheel(false);
        numberPicker1.setDisplayedValues(context.getResources().getStringArray(R.array.conditions));
        numberPicker1.setMaxValue(3);
        numberPicker1.setWrapSelectorWheel(false);
        // conType maps to a row: 4 to row 1, 1 to row 2, 3 to row 3, and null falls back to row 2.
        // Any other code leaves the picker at its own initial value.
        if (conType != null) {
            switch (conType) {
                case 1:
                    numberPicker1.setValue(2);
                    break;
                case 3:
                    numberPicker1.setValue(3);
                    break;
                case 4:
                    numberPicker1.setValue(1);
                    break;
            }
        } else {
            numberPicker1.setValue(2);
        }

        NumberPicker picker = (NumberPicker) findViewById(R.id.id_dialog_double_value_set_picker);
        ProdcutModelBean.FunctionsBean.FunctionDefinitionBean functionDefinitionBean = functionsBean.getFunctionDefinition();
        if (functionDefinitionBean != null) {
            ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean dataTypeDefinition = functionDefinitionBean.getDataTypeDefinition();
            // dataTypeDefinition is dereferenced without a check, so any function definition
            // passed in must carry one.
            String scope = dataTypeDefinition.getScope();
            if (!TextUtils.isEmpty(scope)) {
                // scope holds "min,max", and both parts are parsed as doubles and truncated, so
                // "0.5,99.9" yields a range of 0 to 99.
                String[] strings = scope.split(",");
                int min = (int) Double.parseDouble(strings[0]);
                picker.setMaxValue((int) Double.parseDouble(strings[1]));
                picker.setMinValue(min);
            }
            ((TextView) findViewById(R.id.id_dialog_double_value_set_tv_unit))
                    .setText(dataTypeDefinition.getUnit());
        }
        if (!TextUtils.isEmpty(value)) {
            // value is parsed as a double and truncated, e.g. "2.5" gives 2.
            picker.setValue((int) Double.parseDouble(value));
        }
        findViewById(R.id.id_dialog_double_value_set_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pickerValue = picker.getValue();
                int conditionValue = numberPicker1.getValue();
                int conditionType = 1;
                // Reverse of the constructor mapping: row 1 gives 4, row 2 gives 1, row 3 gives 3,
                // and any other row keeps the default of 1.
                switch (conditionValue) {
                    case 1:
                        conditionType = 4;
                        break;
                    case 2:
                        conditionType = 1;
                        break;
                    case 3:
                        conditionType = 3;
                        break;
                }
                // The picked integer is sent as a decimal string, so 42 becomes "42".
                listener.setValue(conditionType, pickerValue + "");
                DoubleValueSetDialog.this.dismiss();
            }
        });
        findViewById(R.id.id_dialog_set_percent_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports noSetting instead of a value, then closes.
                listener.noSetting();
                DoubleValueSetDialog.this.dismiss();
            }
        });

    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_double_value_set;
    }
}
