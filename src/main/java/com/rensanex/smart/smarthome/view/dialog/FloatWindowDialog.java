/*
 * Shows a message with two buttons: cancel, and one that calls
 * OnSettingClickedListener.toSettingsClicked before closing. initView turns off
 * cancel-on-outside-touch, so the user has to press one of the two buttons. setContent writes the
 * message into tv_toast.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

public class FloatWindowDialog extends BaseDialog {

    public interface OnSettingClickedListener{
        void toSettingsClicked();
    }

    private OnSettingClickedListener onSettingClickedListener;

    public FloatWindowDialog(Context context) {
        super(context);
    }

    public void setOnSettingClickedListener(OnSettingClickedListener onSettingClickedListener) {
        this.onSettingClickedListener = onSettingClickedListener;
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener is optional; the dialog dismisses whether or not one is set.
        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSettingClickedListener!=null) {
                    onSettingClickedListener.toSettingsClicked();
                }
                dismiss();
            }
        });
    }

    /**
     * Looks up tv_toast on each call instead of caching it in a field.
     */
    public void setContent(String content){
        ((TextView)findViewById(R.id.tv_toast)).setText(content);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_float_window_layout;
    }
}
