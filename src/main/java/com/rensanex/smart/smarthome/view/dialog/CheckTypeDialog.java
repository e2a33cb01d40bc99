/*
 * Bottom dialog that lets the user pick phone or email as the verification method. The choice is
 * reported through DialogButtonListener, and the dialog then closes. An optional message line is
 * set through setText.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

/**
 * 选择验证方式（手机/邮箱）
 */

public class CheckTypeDialog extends BaseDialog {
    /**
     * If this is null, tapping phone or email does nothing and the dialog stays open. Only cancel
     * closes it then.
     */
    private final DialogButtonListener listener;
    private TextView tvContent;


    public CheckTypeDialog(Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    protected void initView() {
        TextView tvPhone = (TextView) findViewById(R.id.tv_phone);
        TextView tvEmail = (TextView) findViewById(R.id.tv_email);
        tvContent = (TextView) findViewById(R.id.tv_content);
        /* 取消 */
        Button btn_cancel = (Button)findViewById( R.id.btn_cancel );
        btn_cancel.setOnClickListener(v -> dismiss());
        // The callback runs before dismiss, so the listener sees the dialog still showing.
        tvPhone.setOnClickListener(v -> {
            if (listener != null) {
                listener.choosePhone();
                dismiss();
            }
        });
        tvEmail.setOnClickListener(v -> {
            if (listener != null) {
                listener.chooseEmail();
                dismiss();
            }
        });
    }


    /**
     * tvContent is assigned only in initView, so call this only after initView has run.
     */
    public void setText(String content){
        tvContent.setText(content);
    }
    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_change_type;
    }


    /**
     * Implemented by the caller to receive which verification method was tapped.
     */
    public interface DialogButtonListener {
        void choosePhone();

        void chooseEmail();

    }


}
