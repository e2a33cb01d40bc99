/*
 * Dialog for choosing a member's role, with 3 for member and 2 for admin. Tapping a role stores it
 * and highlights that row by switching text colour and check icon. OK reports the stored role and
 * closes the dialog. setRoleId preselects a role and needs the views from initView.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.dialog.base.BaseDialog;

/**
 * 选择成员角色对话框（3：成员，2：管理员）
 */

public class ChooseRoleDialog extends BaseDialog {
    /**
     * Defaults to member, so confirming without any tap reports 3.
     */
    private int roleId = 3;
    private DialogClickListener listener;
    private TextView tv_member_role_member,tv_member_role_admin;

    public interface DialogClickListener{
        void onConfirmClick(int roleId);
    }

    public ChooseRoleDialog(Context context, DialogClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Any value other than 3 highlights the admin row, but the value passed is stored as is. For
     * example, setRoleId(5) shows admin while OK would report 5. The row views are assigned in
     * initView, so call this after it.
     */
    public void setRoleId(int roleId){
        this.roleId = roleId;
        if(roleId == 3){
            tv_member_role_member.setTextColor(getContext().getColor(R.color.color_FEB946));
            tv_member_role_member.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getDrawable(R.mipmap.icon_rb_check),null);
            tv_member_role_admin.setTextColor(getContext().getColor(R.color.color_333333));
            tv_member_role_admin.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getDrawable(R.mipmap.icon_rb_nocheck),null);
        }else{
            tv_member_role_admin.setTextColor(getContext().getColor(R.color.color_FEB946));
            tv_member_role_admin.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getDrawable(R.mipmap.icon_rb_check),null);
            tv_member_role_member.setTextColor(getContext().getColor(R.color.color_333333));
            tv_member_role_member.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getDrawable(R.mipmap.icon_rb_nocheck),null);
        }
    }

    @Override
    protected void initView() {
        tv_member_role_member = (TextView) findViewById( R.id.tv_member_role_member );
        tv_member_role_admin = (TextView) findViewById( R.id.tv_member_role_admin );
        // Each tap sets both rows, so exactly one row shows the checked icon at a time.
        tv_member_role_member.setOnClickListener( v -> {
            roleId = 3;
            tv_member_role_member.setTextColor(context.getColor(R.color.color_FEB946));
            tv_member_role_member.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getDrawable(R.mipmap.icon_rb_check),null);
            tv_member_role_admin.setTextColor(context.getColor(R.color.color_333333));
            tv_member_role_admin.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getDrawable(R.mipmap.icon_rb_nocheck),null);
        } );
        // Mirrors the member handler with roleId 2 and the highlight reversed.
        tv_member_role_admin.setOnClickListener( v -> {
            roleId = 2;
            tv_member_role_admin.setTextColor(context.getColor(R.color.color_FEB946));
            tv_member_role_admin.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getDrawable(R.mipmap.icon_rb_check),null);
            tv_member_role_member.setTextColor(context.getColor(R.color.color_333333));
            tv_member_role_member.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getDrawable(R.mipmap.icon_rb_nocheck),null);
        } );
        TextView btn_ok = (TextView) findViewById( R.id.btn_ok );
        /* 取消 */
        TextView btn_cancel = (TextView) findViewById( R.id.btn_cancel );
        btn_cancel.setOnClickListener( v -> dismiss() );
        // The dialog closes after OK even when there is no listener, so the choice is then
        // dropped.
        btn_ok.setOnClickListener( v -> {
            if (null != listener){
                listener.onConfirmClick(roleId);
            }
            dismiss();
        } );

    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_choose_role;
    }
}
