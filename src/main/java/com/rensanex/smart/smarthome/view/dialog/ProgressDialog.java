/*
 * A waiting dialog that gives BaseDialog its layout and, in initView, binds the inherited
 * tvContent field and turns off cancelling by the back key, so the caller must dismiss it.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

/**
 * 等待提示框
 */

public class ProgressDialog extends BaseDialog {
    public ProgressDialog(@NonNull Context context) {
        super(context);
    }

    public ProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ProgressDialog(@NonNull Context context, String message) {
        super(context, message);
    }

    /**
     * 设置提示内容
     */
    public void setContentMessage(int message){
        // Both overloads write to tvContent, so they depend on initView having assigned it. This
        // one takes a string resource id.
        tvContent.setText(message);
    }
    public void setContentMessage(String message){
        tvContent.setText(message);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.layout_dialog_waitting;
    }

    @Override
    protected void initView() {
        tvContent = findViewById(R.id.tvContent);

        setCancelable(false);
    }
}
