/*
 * Bottom sheet that lets the user switch between two roles, host (1) and family (2), before
 * confirming. Tapping a role row calls setRoleId, which stores the choice in inhabitantTypeId,
 * recolours the two labels and toggles the selected state of their icons. The confirm button then
 * hands the stored id to the listener and dismisses. The starting value from the constructor is
 * shown through the same setRoleId call.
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
import androidx.core.content.ContextCompat;

import com.rensanex.smart.smarthome.R;

public class ChooseHomeRoleDialog extends AppCompatDialog {

    private DialogClickListener listener;
    /**
     * Current role: it starts as the constructor value and is overwritten on each row tap, so
     * confirm reports the last choice.
     */
    private int inhabitantTypeId;
    private TextView tvRoleHost;
    private TextView tvRoleFamily;
    private ImageView ivRoleHost;
    private ImageView ivRoleFamily;

    public ChooseHomeRoleDialog(Context context, int inhabitantTypeId, DialogClickListener listener) {
        super(context);
        this.listener = listener;
        this.inhabitantTypeId = inhabitantTypeId;
        initDialog(context);
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_home_role, null, false);
        tvRoleHost = view.findViewById(R.id.tv_role_host);
        tvRoleFamily = view.findViewById(R.id.tv_role_family);
        ivRoleHost = view.findViewById(R.id.iv_role_host);
        ivRoleFamily = view.findViewById(R.id.iv_role_family);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so a listener must be passed to the constructor.
                listener.onConfirmClick(inhabitantTypeId);
                dismiss();
            }
        });

        view.findViewById(R.id.ll_role_host).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRoleId(context, 1);
            }
        });

        view.findViewById(R.id.ll_role_family).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRoleId(context, 2);
            }
        });

        // Runs after the four views are looked up, because setRoleId writes to them.
        setRoleId(context, inhabitantTypeId);

        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setContentView(view);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }

    /**
     * Update user identity
     * @param roleId 1/2
     */
    public void setRoleId(Context context, int roleId) {
        this.inhabitantTypeId = roleId;
        // Any other id is still stored but leaves both rows with their existing styling, and
        // confirm reports that id unchanged.
        if (roleId == 1) {
            // The chosen row gets the highlight colour and a selected icon while the other row is
            // reset, so only one row looks selected.
            tvRoleHost.setTextColor(ContextCompat.getColor(context, R.color.color_FF850B));
            ivRoleHost.setSelected(true);
            tvRoleFamily.setTextColor(ContextCompat.getColor(context, R.color.color_EBFFFFFF));
            ivRoleFamily.setSelected(false);
        } else if (roleId == 2) {
            tvRoleHost.setTextColor(ContextCompat.getColor(context, R.color.color_EBFFFFFF));
            ivRoleHost.setSelected(false);
            tvRoleFamily.setTextColor(ContextCompat.getColor(context, R.color.color_FF850B));
            ivRoleFamily.setSelected(true);
        }
    }

    public interface DialogClickListener {
        void onConfirmClick(int identityType);
    }
}
