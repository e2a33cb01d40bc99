/*
 * A one-button notice that cannot be cancelled with the back key, so its own sure button is its
 * only control for closing. That button calls the optional listener, then dismisses. The setters
 * fill the message, title and label, and rely on initView having bound the views.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

public class WebQuitDialog extends BaseDialog {

    private final DialogButtonListener listener;
    private TextView etName;
    private TextView tvTitle;
    private TextView tvSure;

    public WebQuitDialog(@NonNull Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_web_quit_tip;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_name);
        tvSure = findViewById(R.id.btn_ok);
        tvTitle = findViewById(R.id.tvTitle);
        tvSure.setOnClickListener(view -> {
            if (listener != null)
                listener.onSure();
            dismiss();
        });
        // With cancelling off, the back key does not close the dialog; only the sure button or a
        // caller's dismiss does.
        setCancelable(false);
    }

    public void setText(String message){
        etName.setText(message);
    }

    public void setTitleText(String message){
        tvTitle.setText(message);
    }

    public void setSureText(String message){
        tvSure.setText(message);
    }

    public interface DialogButtonListener {
        void onSure();
    }

}
