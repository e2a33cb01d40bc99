/*
 * Builds a temperature condition for a scene. One picker chooses a comparison row, and another
 * chooses a value from a list made from the function's "min,max" scope and step. The comparison
 * picker is shown only when dataType is 1, but its row is always read and mapped to a condition
 * code on confirm. initData fills both the value picker and valueList, and confirm uses the picked
 * index as a position in that list. Cancel, or an empty list, calls noSetting instead of setValue.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TemperatureValueSetDialog extends BaseCommonBgDialog {
    /**
     * The value picker; initData fills it only when the function has a definition with a non-empty
     * scope.
     */
    private NumberPicker picker;

    public TemperatureValueSetDialog(Context context, String basevalue, Integer
            conditions, int dataType, ProdcutModelBean.FunctionsBean functionDefinitionBean, String tempUnit, OnClickDialogListener listener) {
        super(context);
        String title = functionDefinitionBean.getFunctionName();
        List<String> valueList = new ArrayList<>();
        TextView tvTitle = findViewById(R.id.id_dialog_double_value_set_tv_title);
        tvTitle.setText(title);
        NumberPicker picker1 = findViewById(R.id.id_dialog_set_value_picker1);
        if (dataType == 1) {
            picker1.setVisibility(View.VISIBLE);
        } else {
            picker1.setVisibility(View.GONE);
        }
        picker1.setDefaultWheelItemCount(3);
        picker1.setWrapSelectorWheel(false);
        // Row labels come from the conditions string array, and the code uses rows 1 to 3.
        picker1.setDisplayedValues(context.getResources().getStringArray(R.array.conditions));
        picker1.setMaxValue(3);
        picker1.setWrapSelectorWheel(false);
        // map the condition type to its picker row
        if (conditions != null) {
            // Condition code 1 maps to row 2, code 3 to row 3 and code 4 to row 1; any other code
            // leaves the picker where it is, and a null code selects row 2.
            switch (conditions) {
                case 1:
                    picker1.setValue(2);
                    break;
                case 3:
                    picker1.setValue(3);
                    break;
                case 4:
                    picker1.setValue(1);
                    break;
            }
        } else {
            picker1.setValue(2);
        }
        picker = findViewById(R.id.id_dialog_double_value_set_picker);
        ProdcutModelBean.FunctionsBean.FunctionDefinitionBean functionDefinition =
                functionDefinitionBean.getFunctionDefinition();
        if (functionDefinition != null) {
            initData(functionDefinition, tempUnit, valueList, basevalue);
        }
        findViewById(R.id.id_dialog_double_value_set_tv_sure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int value = picker.getValue();
                        int conditions = picker1.getValue();
                        // This is the reverse of the mapping above: row 1 gives 4, row 3 gives 3,
                        // and any other row gives 1. Java matches case 3 even though it comes
                        // after default.
                        switch (conditions) {
                            case 1:
                                conditions = 4;
                                break;
                            default:
                                conditions = 1;
                                break;
                            case 3:
                                conditions = 3;
                                break;
                        }
                        // The list is empty when there is no function definition or the scope is
                        // empty, and then no value is reported.
                        if (valueList.isEmpty()) {
                            listener.noSetting();
                        } else {
                            listener.setValue(conditions, valueList.get(value));
                        }
                        dismiss();

                    }
                });
        findViewById(R.id.id_dialog_set_percent_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.noSetting();
                dismiss();
            }
        });
    }

    private void initData(ProdcutModelBean.FunctionsBean.FunctionDefinitionBean
                                  functionDefinition, String tempUnit, List<String> valueList, String basevalue) {
        ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean dataTypeDefinition
                = functionDefinition.getDataTypeDefinition();
        String scope = dataTypeDefinition.getScope();
        TextView tvUnit = findViewById(R.id.id_dialog_double_value_set_tv_unit);
        // The unit is set before the scope check, so it still shows when no values can be built.
        tvUnit.setText("F".equals(tempUnit) ? "°F" : dataTypeDefinition.getUnit());
        if (TextUtils.isEmpty(scope)) {
            return;
        }
        // The default step is 1 for Fahrenheit and 0.5 otherwise, and a configured tempStep
        // replaces both the number and its string form.
        double step = "F".equals(tempUnit) ? 1 : 0.5;
        String stepStr = "F".equals(tempUnit) ? "1" : "0.5";
        // a configured temperature step overrides the default one
        if (dataTypeDefinition.getTempStep() != null) {
            step = Double.parseDouble(dataTypeDefinition.getTempStep());
            stepStr = dataTypeDefinition.getTempStep();
        }
        // The scope is read as "min,max", for example "16,30".
        String[] split = scope.split(",");
        double min = Double.parseDouble(split[0]);
        double max = Double.parseDouble(split[1]);
        // Equal bounds are widened by one so there is a range to pick from: 20,20 with step 0.5
        // gives 20.0, 20.5 and 21.0.
        if (min == max) {
            max += 1;
        }
        // For 16 to 30 with step 0.5 this gives 28 / 0.5 + 1 = 29 values, and the starting
        // selection is the middle index 14, which is 23.0.
        int len = (int) ((max - min) / step) + 1;
        String[] values = new String[len];
        int valueIndex = len / 2;
        String departStr = String.valueOf(step);
        int tips = 0;
        // Decimal places are counted from the step's text form: 0.5 gives one and 0.25 gives two.
        // A step string with no dot gives zero, so the values show as whole numbers.
        if (stepStr.indexOf(".") > 0) {
            tips = departStr.length() - departStr.indexOf(".") - 1;
        }

        String format = "%." + tips + "f";
        for (int i = 0; i < len; i++) {
            double currentItem = min + i * step;
            values[i] = String.format(Locale.ROOT, format, currentItem);
            valueList.add(values[i]);
            // The base value must exactly match the formatted text, so "23" does not match "23.0";
            // without a match the middle value stays selected.
            if (values[i].equals(basevalue)) {
                valueIndex = i;
            }
        }
        // The labels are set before the range, and the value is set last, after the index range is
        // in place.
        picker.setDisplayedValues(values);
        picker.setMaxValue(len - 1);
        picker.setMinValue(0);
        picker.setValue(valueIndex);
    }


    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_double_value_set;
    }
}
