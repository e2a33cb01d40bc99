/*
 * Collects a nickname, rejecting blank text and any text that StringUtil.isSpecialChar flags, with
 * the reason shown inline in tvTips. initView finds the views, applies the shared input filter and
 * wires the clear, cancel and OK controls. A valid entry is passed untrimmed to
 * DialogButtonListener.onSure and the dialog is dismissed. setHint, setLimit and setTitleText need
 * the views that initView assigns.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.InputFilterUtils;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

public class EditNameDialog extends BaseDialog {
    private final DialogButtonListener listener;
    private TextView tvTitle,tvTips;
    private EditText etName;

    public EditNameDialog(Context context, DialogButtonListener listener) {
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
        tvTips = (TextView) this.findViewById(R.id.tv_tips);
        ok.setOnClickListener(v -> {
            // The blank check trims first, so whitespace-only input shows the empty-nickname tip
            // and is never tested for special characters.
            if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
                if(StringUtil.isSpecialChar(etName.getText().toString())){
                    showTips(getContext().getResources().getString(R.string.Incorrect_nickname));
                }else{
                    // A null listener leaves the dialog open with no feedback after a valid entry.
                    if (listener != null) {
                        // Clears a tip left by an earlier rejected attempt.
                        tvTips.setVisibility(View.GONE);
                        listener.onSure(etName.getText().toString());
                        this.dismiss();
                    }
                }

            }else{
                showTips(getContext().getResources().getString(R.string.nickname_cannot_be_empty));
            }
        });
    }

    public void setHint(String hint) {
        etName.setHint(hint);
    }

    /**
     * Limits key input to ASCII letters and digits by swapping etName's key listener; call this
     * after initView.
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

    /**
     * Both rejection paths use this; the tip stays visible until a valid submission hides it.
     */
    private void showTips(String tip){
        tvTips.setText(tip);
        tvTips.setVisibility(View.VISIBLE);
    }

    protected int getChildLayoutRes() {
        return R.layout.dialog_edit_name;
    }

    public interface DialogButtonListener {
        void onSure(String input);
    }
}
