/*
 * Integer picker for a long-typed device function, sharing the numeric dialog layout. The function
 * definition supplies the range and unit, and the given value is preselected. Confirm passes the
 * picked int to OnClickDialogListener.setValue, while cancel calls noSetting, and both then
 * dismiss.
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
 * 长整数型 类型 选择弹框
 */

public class LongValueSetDialog extends BaseCommonBgDialog {

    public LongValueSetDialog(Context context, String value, ProdcutModelBean.FunctionsBean functionsBean, OnClickDialogListener listener) {
        super(context);
        ((TextView) findViewById(R.id.id_dialog_double_value_set_tv_title)).setText(functionsBean.getFunctionName());

        NumberPicker picker = (NumberPicker) findViewById(R.id.id_dialog_double_value_set_picker);
        ProdcutModelBean.FunctionsBean.FunctionDefinitionBean functionDefinitionBean = functionsBean.getFunctionDefinition();

        if (functionDefinitionBean != null) {
            ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean dataTypeDefinition = functionDefinitionBean.getDataTypeDefinition();
            String scope = dataTypeDefinition.getScope();
            // scope is "min,max" in plain integers, so "1,60" gives 1 to 60. A decimal part makes
            // Long.parseLong throw, and bounds outside the int range wrap when cast.
            if (!TextUtils.isEmpty(scope)) {
                String[] strings = scope.split(",");
                int min = (int) Long.parseLong(strings[0]);
                picker.setMaxValue((int) Long.parseLong(strings[1]));
                picker.setMinValue(min);
            }
            ((TextView) findViewById(R.id.id_dialog_double_value_set_tv_unit))
                    .setText(dataTypeDefinition.getUnit());
        }

        // value must be a plain integer string. It is not parsed through Double as in
        // DoubleValueSetDialog, so "2.5" throws NumberFormatException.
        if (!TextUtils.isEmpty(value)) {
            picker.setValue(Integer.parseInt(value));
        }
        findViewById(R.id.id_dialog_double_value_set_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This shadows the constructor's value parameter and holds the picker's current
                // int.
                int value = picker.getValue();
                listener.setValue(value);
                LongValueSetDialog.this.dismiss();
            }
        });
        findViewById(R.id.id_dialog_set_percent_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.noSetting();
                LongValueSetDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        // Reuses DoubleValueSetDialog's layout, binding only the title, value picker, unit and the
        // two buttons.
        return R.layout.dialog_double_value_set;
    }
}
