/*
 * Incoming-call prompt pinned to the top of the screen, with answer and hang-up buttons and a
 * caller text set through setText. Each button notifies the optional listener (onSure for answer,
 * onCancel for hang-up) and then always dismisses. Back presses and outside taps cannot close it,
 * so one of the two buttons has to be used.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.rensanex.smart.smarthome.R;

public class NewCallTipDialog extends AppCompatDialog {
    private ImageView iv_hand_up;
    private ImageView iv_answer;
    private TextView tv_tips;
    private final DialogButtonListener listener;

    public NewCallTipDialog(Context context, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
        initDialog(context);
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_call, null, false);
        tv_tips = view.findViewById(R.id.tv_tips);
        iv_answer = view.findViewById(R.id.iv_answer);
        iv_hand_up = view.findViewById(R.id.iv_hand_up);

        iv_hand_up.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });

        iv_answer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSure();
            }
            dismiss();
        });
        // Not cancelable, so closing always goes through one of the two buttons and their listener
        // calls.
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setContentView(view);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.TOP;
        getWindow().setAttributes(attributes);
    }

    /**
     * Usable any time after construction, because initDialog binds tv_tips from the constructor.
     */
    public void setText(String name) {
        tv_tips.setText(name);
    }

    public interface DialogButtonListener {

        void onCancel();

        void onSure();
    }
}
