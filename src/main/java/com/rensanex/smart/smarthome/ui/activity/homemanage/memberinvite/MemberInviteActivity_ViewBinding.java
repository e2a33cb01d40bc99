/*
 * Binds MemberInviteActivity's annotated views and routes their clicks, done by hand in the form
 * ButterKnife uses. The constructor looks up each required view, assigns the activity's fields,
 * and gives six views a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses
 * this by clearing the fields and the listeners, and it may be called only once.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberinvite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class MemberInviteActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses it to detect a second unbind.
     */
    private MemberInviteActivity target;

    /**
     * Each of these six fields keeps a clicked view so unbind can detach its listener; iv_back and
     * ll_home_name have no field in the activity, so these are their only references.
     */
    private View tvRightClick;
    private View tvTypeCodeClick;
    private View tvTypeQrClick;
    private View btHomeInviteClick;
    private View ivBackClick;
    private View llHomeNameClick;

    public MemberInviteActivity_ViewBinding(MemberInviteActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public MemberInviteActivity_ViewBinding(final MemberInviteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description if the id is missing or the
        // view is of another type.
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightClick = view;
        // The debouncing listener drops a click that arrives too soon after the one before it, and
        // then calls the activity's onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
        target.rl_invite_type = Utils.findRequiredViewAsType(source, R.id.rl_invite_type, "field 'rl_invite_type'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_type_code, "field 'tv_type_code' and method 'onViewClicked'");
        target.tv_type_code = Utils.castView(view, R.id.tv_type_code, "field 'tv_type_code'", TextView.class);
        tvTypeCodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_qr, "field 'tv_type_qr' and method 'onViewClicked'");
        target.tv_type_qr = Utils.castView(view, R.id.tv_type_qr, "field 'tv_type_qr'", TextView.class);
        tvTypeQrClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        target.tv_invite_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tv_invite_num'", TextView.class);
        target.tv_invite_step = Utils.findRequiredViewAsType(source, R.id.tv_invite_step, "field 'tv_invite_step'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_home_invite, "field 'bt_home_invite' and method 'onViewClicked'");
        target.bt_home_invite = Utils.castView(view, R.id.bt_home_invite, "field 'bt_home_invite'", Button.class);
        btHomeInviteClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_back and ll_home_name are looked up only to attach a listener; no activity field
        // receives them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_name, "method 'onViewClicked'");
        llHomeNameClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MemberInviteActivity target = this.target;
        // A second unbind fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so the views are not kept after unbind.
        target.tvTittle = null;
        target.tvRight = null;
        target.tv_home_name = null;
        target.rl_invite_type = null;
        target.tv_type_code = null;
        target.tv_type_qr = null;
        target.iv_qr_code = null;
        target.tv_invite_num = null;
        target.tv_invite_step = null;
        target.bt_home_invite = null;

        // Each saved view has its listener removed before the reference is dropped, so later
        // clicks no longer reach the activity.
        tvRightClick.setOnClickListener(null);
        tvRightClick = null;
        tvTypeCodeClick.setOnClickListener(null);
        tvTypeCodeClick = null;
        tvTypeQrClick.setOnClickListener(null);
        tvTypeQrClick = null;
        btHomeInviteClick.setOnClickListener(null);
        btHomeInviteClick = null;
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        llHomeNameClick.setOnClickListener(null);
        llHomeNameClick = null;
    }
}
