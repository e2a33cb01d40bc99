package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

/**
 * Explains why a permission is asked for. The screen shows it together with the system
 * permission prompt and dismisses it in onRequestPermissionsResult.
 */
public class PermissionTipsDialog extends BaseDialog {

    public PermissionTipsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_permission_tips;
    }

    @Override
    protected void initView() {
        tvContent = findViewById(R.id.tv_content);
    }

    /**
     * Sets the explanation text from a string resource.
     */
    public void setTip(@StringRes int tip) {
        tvContent.setText(tip);
    }
}
