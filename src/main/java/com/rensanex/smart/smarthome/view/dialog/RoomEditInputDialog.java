/*
 * Text-entry dialog for a name, a BaseDialog subclass that gives its layout id through
 * getChildLayoutRes and binds its views in initView. The OK button passes the entered text to the
 * listener without closing, so the caller decides when to dismiss. The setters for hint, starting
 * text, title and allowed characters write to views bound in initView, so they must run after it.
 * The keyboard is raised both by the window's soft-input mode and by an explicit request once the
 * field is laid out.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

import java.util.regex.Pattern;

public class RoomEditInputDialog extends BaseDialog {

    private EditText etName;
    private TextView tvTips;
    private TextView tvTitle;
    private DialogButtonListener listener;

    public RoomEditInputDialog(Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_edit_input;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_name);
        ImageView ivClear = findViewById(R.id.iv_clear);
        TextView btnOk = findViewById(R.id.btn_ok);
        TextView btnCancel = findViewById(R.id.btn_cancel);

        ivClear.setOnClickListener(v -> {
            etName.setText("");
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvTitle = findViewById(R.id.tvTitle);
        tvTips = findViewById(R.id.tv_tips);
        btnOk.setOnClickListener(v -> {
            // Blank or whitespace-only input is sent as "", and anything else is sent untrimmed,
            // e.g. " Kitchen " arrives with its spaces; the tips view is hidden either way.
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                if (listener != null) {
                    tvTips.setVisibility(View.GONE);
                    listener.onSure("");
                }
            } else {
                if (listener != null) {
                    tvTips.setVisibility(View.GONE);
                    listener.onSure(etName.getText().toString());
                }
            }
        });
        etName.requestFocus();
        // Posting delays the keyboard request until the field is attached and focused, when
        // showSoftInput can take effect.
        etName.post(() -> {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setHint(String hint) {
        // The given hint is appended to the hint_input string resource.
        etName.setHint(getContext().getString(R.string.hint_input) + hint);
    }

    public void setInputText(String inputText) {
        etName.setText(inputText);
        // Moves the cursor to the end of the new text; this is skipped for null or empty text.
        if (!TextUtils.isEmpty(inputText)) {
            etName.setSelection(inputText.length());
        }
    }

    public void setLimit(final String regular) {
        if(TextUtils.isEmpty(regular)){
            return;
        }
        // Only characters in regular can be typed, e.g. "0123456789" limits entry to digits; a
        // null or empty value leaves the default key listener in place.
        etName.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return regular.toCharArray();/* 过滤的文本 */
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }
    public void setTitleText(String titleText){
        tvTitle.setText(titleText);
    }

    private void showTips(String tipsContent) {
        tvTips.setText(tipsContent);
        tvTips.setVisibility(View.VISIBLE);
    }

    private boolean check() {
        boolean isRegex = Pattern.compile("[0-9a-zA-Z|\u4e00-\u9fa5]+").matcher(etName.getText().toString()).matches();
        return isRegex && etName.getText().length() <= 36;
    }

    public interface DialogButtonListener {
        void onSure(String newName);
    }
}
