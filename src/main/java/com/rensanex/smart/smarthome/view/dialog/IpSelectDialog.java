/*
 * Lets the user pick one of three environments with radio buttons and edit a device-control
 * address, then reports the pair to DialogButtonListener. The positions are fixed: 0 for
 * rb_official, 1 for rb_test and 2 for rb_develop, used both by setDefaultPosition and by the
 * callbacks. Each button dismisses first and then reports through onCancel or onSure, so cancel
 * still carries the current selection and text. setDefaultPosition and setDeviceControlUrl look up
 * their views on every call.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

public class IpSelectDialog extends BaseDialog {
    private DialogButtonListener listener;
    public IpSelectDialog(Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setDefaultPosition(int position) {
        RadioButton rbOfficial = (RadioButton) findViewById(R.id.rb_official);
        RadioButton rbTest = (RadioButton) findViewById(R.id.rb_test);
        RadioButton rbDevelop = (RadioButton) findViewById(R.id.rb_develop);
        // A position other than 0, 1 or 2 changes nothing and leaves whatever was checked before.
        switch (position) {
            case 0:
                rbOfficial.setChecked(true);
                rbTest.setChecked(false);
                rbDevelop.setChecked(false);
                break;
            case 1:
                rbOfficial.setChecked(false);
                rbTest.setChecked(true);
                rbDevelop.setChecked(false);
                break;
            case 2:
                rbOfficial.setChecked(false);
                rbTest.setChecked(false);
                rbDevelop.setChecked(true);
                break;
        }
    }

    public void setDeviceControlUrl(String url) {
        EditText etIp = (EditText) findViewById(R.id.et_ip);
        etIp.setText(url);
    }

    @Override
    protected void initView() {
        RadioGroup rgIp = (RadioGroup) findViewById(R.id.rg_ip);
        EditText etIp = (EditText) findViewById(R.id.et_ip);
        TextView tvCancel = (TextView) findViewById(R.id.btn_cancel);
        TextView tvOk = (TextView) findViewById(R.id.btn_ok);
        tvCancel.setOnClickListener(v -> {
            this.dismiss();
            if (listener != null) {
                // If no radio button is checked, the switch matches no case and the dialog closes
                // with no callback. Example: with rb_test checked, pressing cancel calls
                // onCancel(1, text).
                switch (rgIp.getCheckedRadioButtonId()) {
                    case R.id.rb_develop:
                        listener.onCancel(2, etIp.getText().toString());
                        this.dismiss();
                        break;
                    case R.id.rb_official:
                        listener.onCancel(0, etIp.getText().toString());
                        this.dismiss();
                        break;
                    case R.id.rb_test:
                        listener.onCancel(1, etIp.getText().toString());
                        this.dismiss();
                        break;
                }
            }
        });
        tvOk.setOnClickListener(v -> {
            // Dismissing before the switch closes the dialog even when listener is null or nothing
            // is selected; the dismiss inside each case repeats it.
            this.dismiss();
            if (listener != null) {
                switch (rgIp.getCheckedRadioButtonId()) {
                    case R.id.rb_develop:
                        listener.onSure(2, etIp.getText().toString());
                        this.dismiss();
                        break;
                    case R.id.rb_official:
                        listener.onSure(0, etIp.getText().toString());
                        this.dismiss();
                        break;
                    case R.id.rb_test:
                        listener.onSure(1, etIp.getText().toString());
                        this.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_ip_select;
    }

    public interface DialogButtonListener {
        void onSure(int position, String input);

        void onCancel(int position, String input);
    }
}
