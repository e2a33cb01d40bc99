/*
 * Prompts for a single line of text and hands it to DialogButtonListener.onSure when it is not
 * blank, using a toast rather than an inline tip for blank input. initView wires the shared input
 * filter, the clear icon, cancel and OK. setHint, setLimit and setTitleText act on views found
 * there, so they need initView to have run. It uses the same layout as the name-editing dialogs.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.InputFilterUtils;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;
import com.hjq.toast.ToastUtils;

public class EditDialog extends BaseDialog {
    private final DialogButtonListener listener;
    private TextView tvTitle;
    private EditText etName;

    public EditDialog(Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
    }

    protected void initView() {
        etName = (EditText) this.findViewById(R.id.et_name);
        etName.setFilters(new InputFilter[]{InputFilterUtils.getInstance().getInputFilter()});

        ImageView ivClear = (ImageView) this.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(v -> etName.setText(""));

        TextView ok = (TextView) this.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) this.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> this.dismiss());
        tvTitle = (TextView) this.findViewById(R.id.tvTitle);
        ok.setOnClickListener(v -> {
            // Blank means empty after trimming, so "   " shows the toast; the text passed on is
            // the untrimmed original.
            if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
                // With no listener, OK does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onSure(etName.getText().toString());
                    this.dismiss();
                }
            }else{
                ToastUtils.show(getContext().getResources().getString(R.string.content_cannot_be_empty));
            }
        });
    }

    public void setHint(String hint) {
        etName.setHint(hint);
    }

    /**
     * Unlike the account dialog's version, the accepted set here has no hyphen: only ASCII letters
     * and digits.
     */
    public void setLimit(){
        etName.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";// 设置可输入的字符
                char[] cb = str.toCharArray();
                return cb;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    public void setTitleText(String text){
        tvTitle.setText(text);
    }

    protected int getChildLayoutRes() {
        return R.layout.dialog_edit_name;
    }

    public interface DialogButtonListener {
        void onSure(String input);
    }
}
