/*
 * Bottom sheet offering up to three identities, each passed to the listener as a fixed code: host
 * 1, family 2 and tenant 3. The host option is hidden unless isHost is true. When a listener is
 * set, a tap on an option reports its code and dismisses; cancel only dismisses.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.rensanex.smart.smarthome.R;

public class ChooseIdentityDialog extends AppCompatDialog {

    private final DialogButtonListener listener;

    public ChooseIdentityDialog(Context context, boolean isHost, DialogButtonListener listener) {
        super(context);
        this.listener = listener;
        initDialog(context, isHost);
    }

    private void initDialog(Context context, boolean isHost) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_identity, null, false);
        TextView tvHost = view.findViewById(R.id.tv_user_host);
        TextView tvFamily = view.findViewById(R.id.tv_user_home);
        TextView tvTenant = view.findViewById(R.id.tv_user_tenant);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // GONE removes the host row from the layout, so when isHost is false the remaining options
        // close up and only codes 2 and 3 can be chosen.
        tvHost.setVisibility(isHost ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        tvHost.setOnClickListener(v -> {
            // When no listener was given, option taps do nothing and the dialog stays open; only
            // cancel closes it.
            if (listener != null) {
                listener.chooseIdentity(1);
                dismiss();
            }
        });

        tvFamily.setOnClickListener(v -> {
            if (listener != null) {
                listener.chooseIdentity(2);
                dismiss();
            }
        });

        tvTenant.setOnClickListener(v -> {
            if (listener != null) {
                listener.chooseIdentity(3);
                dismiss();
            }
        });

        // The transparent background lets the layout's own shape show, and MATCH_PARENT width with
        // BOTTOM gravity pins the sheet to the lower edge of the screen.
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setContentView(view);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }

    public interface DialogButtonListener {
        void chooseIdentity(int inType);
    }
}
