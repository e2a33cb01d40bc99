/*
 * Dialog for choosing one of two trigger types, 1 or 2. The current autoType is shown as the
 * selected row, and a tap reports its type to the listener and dismisses.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

/**
 * 变化方式选择弹框
 */
public class SelectTriggerTypeDialog extends BaseCommonBgDialog {

    public SelectTriggerTypeDialog(Context context, int autoType, final OnClickDialogListener listener) {
        super(context);
        // The dialog is not cancelable, so the back key does not close it and the user must pick a
        // type.
        setCancelable(false);
        TextView tv1 = (TextView) findViewById(R.id.id_dialog_select_item_tv_autoType1);
        TextView tv2 = (TextView) findViewById(R.id.id_dialog_select_item_tv_autoType2);
        // An autoType other than 1 or 2 leaves both rows unselected.
        tv1.setSelected(autoType == 1);
        tv2.setSelected(autoType == 2);
        tv1.setOnClickListener(view -> {
            listener.selectTriggerType(1);
            dismiss();
        });
        tv2.setOnClickListener(view -> {
            listener.selectTriggerType(2);
            dismiss();
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_select_condition;
    }
}
