/*
 * Shows a one-button notice whose message, title and button label are set by setText, setTitleText
 * and setSureText once initView has found those views. Pressing the button calls
 * DialogButtonListener.onSure if a listener is set, and always dismisses.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

public class HomeNumberLimitDialog extends BaseDialog {
    private final DialogButtonListener listener;
    /**
     * Holds the message body that setText writes.
     */
    private TextView etName;
    private TextView tvTitle;
    private TextView tvSure;

    public HomeNumberLimitDialog(Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
    }

    protected void initView() {
        etName = (TextView) this.findViewById(R.id.et_name);

        tvSure = (TextView) this.findViewById(R.id.btn_ok);
        tvTitle = (TextView) this.findViewById(R.id.tvTitle);
        tvSure.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure();
            }
            this.dismiss();

        });
    }

    public void setText(String text) {
        etName.setText(text);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setSureText(String text){
        tvSure.setText(text);
    }

    protected int getChildLayoutRes() {
        return R.layout.dialog_web_quit_tip;
    }

    public interface DialogButtonListener {
        void onSure();
    }
}
