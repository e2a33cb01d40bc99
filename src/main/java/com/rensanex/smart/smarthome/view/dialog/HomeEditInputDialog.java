/*
 * Edits a short text value, checking it against a pattern on OK, then passes the text to
 * DialogButtonListener.onSure and closes. initView wires the clear icon, cancel and OK, and
 * check() decides validity; a failure raises a toast that begins with the current title text.
 * setHint prepends a localized prompt, setInputText preloads a value, and setLimit can restrict
 * key input to a character set the caller gives. All of these use views found in initView.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeEditInputDialog extends BaseDialog {
    private final DialogButtonListener listener;
    private TextView tvTitle,tvTips;
    private EditText etName;

    public HomeEditInputDialog(Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
    }

    protected void initView() {
        etName = (EditText) this.findViewById(R.id.et_name);

        ImageView ivClear = (ImageView) this.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(v -> etName.setText(""));

        TextView ok = (TextView) this.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) this.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> this.dismiss());
        tvTitle = (TextView) this.findViewById(R.id.tvTitle);
        tvTips = (TextView) this.findViewById(R.id.tv_tips);
        ok.setOnClickListener(v -> {
            if (!check()) {
                // Putting the title first makes the message name the field being edited, for
                // example a title "Room" followed by the error string.
                ToastUtils.show(tvTitle.getText().toString() + getContext().getString(R.string.tips_home_room_name_input_error));
                return;
            }

            if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
                if (listener != null) {
                    tvTips.setVisibility(View.GONE);
                    listener.onSure(etName.getText().toString());
                    this.dismiss();
                }
            }else{
                if (listener != null) {
                    tvTips.setVisibility(View.GONE);
                    listener.onSure("");
                    this.dismiss();
                }
            }
        });
    }

    public void setHint(String hint) {
        etName.setHint(getContext().getString(R.string.hint_input) + hint);
    }

    public void setInputText(String value) {
        etName.setText(value);
    }


    /**
     * A null or empty limitRegs leaves the current key listener in place. Otherwise each character
     * of limitRegs becomes an accepted key, so "abc" allows only a, b and c; the string is read as
     * a list of characters, not as a regular expression.
     */
    public void setLimit(String limitRegs){
        if(TextUtils.isEmpty(limitRegs)){
            return;
        }
        etName.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                String str = limitRegs;// 设置可输入的字符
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

    private void showTips(String tip){
        tvTips.setText(tip);
        tvTips.setVisibility(View.VISIBLE);
    }

    /**
     * Valid means one or more digits, ASCII letters or CJK ideographs in U+4E00 to U+9FA5, at most
     * 36 in all. Example: "Kitchen1" passes, "Living Room" fails on the space, and empty text
     * fails because + needs at least one character.
     */
    private boolean check() {
        Pattern pattern = Pattern.compile("[0-9a-zA-Z|\u4e00-\u9fa5]+");
        Matcher matcher = pattern.matcher(etName.getText().toString());
        // The length counts UTF-16 units; each ideograph in that range is one unit, so 36 Chinese
        // characters still pass.
        if( matcher.matches() && etName.getText().length()<=36) {
            return true;
        }
        return false;
    }

    protected int getChildLayoutRes() {
        return R.layout.dialog_edit_input;
    }

    public interface DialogButtonListener {
        void onSure(String input);
    }
}
