/*
 * A two-button prompt for a room conflict, built on the shared dialog_tip layout. initView fixes
 * the title, the button labels and the colour of the sure button. Each button calls its optional
 * listener, destroys whatever ExTimerManage holds under TAG, then dismisses. setRoomName builds
 * the message from a string resource and colours the room names inside it. All setters use views
 * bound in initView.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.timer.ExTimerManage;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

/**
 * 提示框
 */

public class RoomConflictTipDialog extends BaseDialog {

    /**
     * The key passed to ExTimerManage.destoryExTimer by both buttons.
     */
    private static final String TAG = "RoomConflictTipDialog";

    private DialogCancelClickListener cancelClickListener;
    private final DialogButtonListener listener;
    private TextView etName;
    private TextView tvTitle;
    private TextView tvSure;
    private TextView tvCancel;

    public RoomConflictTipDialog(@NonNull Context context, DialogButtonListener listener) {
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
        // The cancel button is labelled with room_conflict_merge below, so this path is the merge
        // choice. Its listener is optional and the dialog dismisses even when it is unset.
        tvCancel.setOnClickListener(view -> {
            if (cancelClickListener != null)
                cancelClickListener.onCancelClick();
            ExTimerManage.destoryExTimer(TAG);
            dismiss();
        });
        tvSure.setTextColor(getContext().getColor(R.color.color_FEB946));
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getContext().getString(R.string.dialog_tip));
        tvSure.setText(getContext().getString(R.string.room_conflict_normal_sync));
        tvCancel.setText(getContext().getString(R.string.room_conflict_merge));
        // The sure button is labelled with room_conflict_normal_sync. Its listener is fixed at
        // construction and may be null.
        tvSure.setOnClickListener(view -> {
            if (listener != null)
                listener.onSure();
            ExTimerManage.destoryExTimer(TAG);
            dismiss();
        });
    }

    public void setText(String message){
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

    public void setSureEnable(boolean enabled){
        tvSure.setEnabled(enabled);
    }

    public void setRoomName(String roomName) {
        // Replaces the $roomNames$ placeholder in the resource text with the caller's string as
        // given.
        String message = getContext().getString(R.string.tips_device_room_conflict).replace("$roomNames$", roomName);
        SpannableString ss = new SpannableString(message);
        // Highlight the room names between "-" and the full-width comma
        ss.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_FEB946)), message.indexOf("-") + 1, message.indexOf("，"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        etName.setText(ss);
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
