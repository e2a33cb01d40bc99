/*
 * A general two-button tip dialog on the dialog_tip layout. Unlike the room-conflict variant, it
 * sets no labels and touches no timers. Callers fill the message, title and labels, or hide parts,
 * after initView has bound the views. Either button calls its optional listener and then
 * dismisses.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

/**
 * 提示框
 */

public class TipDialog extends BaseDialog {

    private DialogCancelClickListener cancelClickListener;
    private final DialogButtonListener listener;
    private TextView etName;
    private TextView tvTitle;
    private TextView tvSure;
    private TextView tvCancel;

    public TipDialog(@NonNull Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_tip;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_name);
        tvSure = findViewById(R.id.btn_ok);
        tvCancel = findViewById(R.id.btn_cancel);
        // The cancel listener comes from setCancelClickListener and may be unset; dismiss runs
        // either way.
        tvCancel.setOnClickListener(view -> {
            if(cancelClickListener != null)
                cancelClickListener.onCancelClick();
            dismiss();
        });
        tvTitle = findViewById(R.id.tvTitle);
        tvSure.setOnClickListener(view -> {
            if (listener != null)
                listener.onSure();
            dismiss();
        });
    }

    public void setGravity(int gravity){
        etName.setGravity(gravity);
    }

    /**
     * Makes ClickableSpans in text passed to setText(CharSequence) respond to taps. It has effect
     * only with spanned text.
     */
    public void setMovementMethod(){
        etName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Accepts a CharSequence so spans such as links and colours survive.
     */
    public void setText(CharSequence message){
        etName.setText(message);
    }

    public void setTitleText(String message){
        tvTitle.setText(message);
    }

    public void setCancelText(String message){
        tvCancel.setText(message);
    }

    public void setSureText(String message){
        tvSure.setText(message);
    }

    /**
     * GONE removes the button from layout, leaving the sure button alone.
     */
    public void hideCancel(){
        tvCancel.setVisibility(View.GONE);
    }

    public void hideTitle(){
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * Takes a drawable resource id for the sure button's background.
     */
    public void setSureTextBackground(int resId){
        tvSure.setBackgroundResource(resId);
    }

    public void setCancelClickListener(DialogCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public interface DialogButtonListener {
        void onSure();
    }

    public interface DialogCancelClickListener {
        void onCancelClick();
    }

}
