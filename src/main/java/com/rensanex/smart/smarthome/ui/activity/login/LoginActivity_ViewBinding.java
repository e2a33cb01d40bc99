/*
 * Binds the login screen's views into LoginActivity's fields and sends clicks on 23 of them to the
 * activity's one onViewClicked handler, using ButterKnife helpers. The constructor looks up each
 * view by id under a root view, casts it to the declared widget type and stores it on the
 * activity. Every view that takes clicks is also kept in one of this object's own fields, so
 * unbind can later detach its listener. unbind releases everything exactly once: it drops the
 * activity reference, nulls the activity's view fields, then clears each listener and forgets the
 * kept views. Calls must go in this order: construct, then at most one unbind.
 */
package com.rensanex.smart.smarthome.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates the binding keeps it and calls unbind when
 * the activity's views should be let go.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the cleared state that unbind checks
     * for.
     */
    private LoginActivity target;
    /**
     * Each view7f field holds one clickable view so unbind can remove its listener. The eight
     * assigned from the iv_back lookup onward are the only reference to their views, because the
     * activity gets no field for them.
     */
    private View view7f0902fb;
    private View view7f0904e0;
    private View view7f0904e1;
    private View view7f090471;
    private View view7f090470;
    private View view7f090446;
    private View view7f0902a6;
    private View view7f090297;
    private View view7f090293;
    private View view7f090296;
    private View view7f090292;
    private View view7f09028e;
    private View view7f090291;
    private View view7f09028d;
    private View view7f09006b;
    private View view7f090289;
    private View view7f09046d;
    private View view7f0904ad;
    private View view7f090323;
    private View view7f0902ce;
    private View view7f0902cf;
    private View view7f090467;
    private View view7f0904a2;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window. The
     * layout must already be set, or the first required lookup finds nothing and throws.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of the wrong type throws
     * IllegalStateException, whose message uses the quoted description. Steps run in order, so a
     * failure part-way leaves the earlier fields assigned and their listeners attached.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // The quoted description is used only in error messages, so keeping it in step with the
        // field name keeps failures readable.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
        // viewPassword and viewCode are looked up without a cast, so any view type at those ids is
        // accepted.
        target.viewPassword = Utils.findRequiredView(source, R.id.view_password, "field 'viewPassword'");
        target.tvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
        target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
        // Scratch variable reused for every clickable view. The lookup and the cast are split so
        // the same uncast view can be stored in a view7f field and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_code_login, "field 'llCodeLogin' and method 'onViewClicked'");
        target.llCodeLogin = Utils.castView(view, R.id.ll_code_login, "field 'llCodeLogin'", LinearLayout.class);
        view7f0902fb = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending. Its guard is shared by all instances, so a quick tap on a second view can be
        // dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Every listener passes the clicked view p0 to the same onViewClicked, so the
                // activity must tell the sources apart by the view's id. The anonymous class
                // captures the final target parameter, which is how the view holds a path back to
                // the activity until unbind clears it.
                target.onViewClicked(p0);
            }
        });
        target.inPasswordLogin = Utils.findRequiredViewAsType(source, R.id.in_password_login, "field 'inPasswordLogin'", LinearLayout.class);
        target.inPhoneCode = Utils.findRequiredViewAsType(source, R.id.in_phone_code, "field 'inPhoneCode'", LinearLayout.class);
        target.inEmailCode = Utils.findRequiredViewAsType(source, R.id.in_email_code, "field 'inEmailCode'", LinearLayout.class);
        // tv_way and tv_way_phone are separate ids, each with its own field and listener. The
        // image views iv_way and iv_way_phone are bound further down for clicks only.
        view = Utils.findRequiredView(source, R.id.tv_way, "field 'tvWay' and method 'onViewClicked'");
        target.tvWay = Utils.castView(view, R.id.tv_way, "field 'tvWay'", TextView.class);
        view7f0904e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_way_phone, "field 'tvWayPhone' and method 'onViewClicked'");
        target.tvWayPhone = Utils.castView(view, R.id.tv_way_phone, "field 'tvWayPhone'", TextView.class);
        view7f0904e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone_2, "field 'etPhone2'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPhoneOtp = Utils.findRequiredViewAsType(source, R.id.et_phone_otp, "field 'etPhoneOtp'", EditText.class);
        target.llAccount1 = Utils.findRequiredViewAsType(source, R.id.ll_account_1, "field 'llAccount1'", LinearLayout.class);
        target.llAccount2 = Utils.findRequiredViewAsType(source, R.id.ll_account_2, "field 'llAccount2'", LinearLayout.class);
        target.etInputEmail = Utils.findRequiredViewAsType(source, R.id.et_input_email, "field 'etInputEmail'", EditText.class);
        target.etInputEmailCode = Utils.findRequiredViewAsType(source, R.id.et_input_email_code, "field 'etInputEmailCode'", EditText.class);
        // The field name tvCodeEmail differs from the id tv_get_code_email. When renaming, change
        // the id and the description string, not just the field.
        view = Utils.findRequiredView(source, R.id.tv_get_code_email, "field 'tvCodeEmail' and method 'onViewClicked'");
        target.tvCodeEmail = Utils.castView(view, R.id.tv_get_code_email, "field 'tvCodeEmail'", TextView.class);
        view7f090471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvCodePhone is bound to tv_get_code, while the email counterpart uses tv_get_code_email.
        // A layout edit must keep both ids present, since both lookups are required.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvCodePhone' and method 'onViewClicked'");
        target.tvCodePhone = Utils.castView(view, R.id.tv_get_code, "field 'tvCodePhone'", TextView.class);
        view7f090470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_1, "field 'tvAccount1' and method 'onViewClicked'");
        target.tvAccount1 = Utils.castView(view, R.id.tv_account_1, "field 'tvAccount1'", TextView.class);
        view7f090446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hide_account, "field 'ivHideAccount' and method 'onViewClicked'");
        target.ivHideAccount = Utils.castView(view, R.id.iv_hide_account, "field 'ivHideAccount'", ImageView.class);
        view7f0902a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // checkbox gets only a field and no listener, so it has no view7f entry and unbind simply
        // nulls it.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_phone_text, "field 'ivClearPhone' and method 'onViewClicked'");
        target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone_text, "field 'ivClearPhone'", ImageView.class);
        view7f090297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_email_text, "field 'ivCleanEmail' and method 'onViewClicked'");
        target.ivCleanEmail = Utils.castView(view, R.id.iv_clear_email_text, "field 'ivCleanEmail'", ImageView.class);
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The ids iv_clear_phone_code_text and iv_clear_PhoneCode_text differ only in case and
        // underscores, yet they are bound to different fields. The layout must contain both, since
        // each lookup is required.
        view = Utils.findRequiredView(source, R.id.iv_clear_phone_code_text, "field 'ivClearPhoneCode' and method 'onViewClicked'");
        target.ivClearPhoneCode = Utils.castView(view, R.id.iv_clear_phone_code_text, "field 'ivClearPhoneCode'", ImageView.class);
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The same holds for iv_clear_email_code_text here and iv_clear_emailCode_text further
        // down: two distinct required ids, not duplicates to merge.
        view = Utils.findRequiredView(source, R.id.iv_clear_email_code_text, "field 'ivCleanEmailCode' and method 'onViewClicked'");
        target.ivCleanEmailCode = Utils.castView(view, R.id.iv_clear_email_code_text, "field 'ivCleanEmailCode'", ImageView.class);
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The seven tip text views are field-only bindings with no click handling.
        target.tv_tips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tv_tips1'", TextView.class);
        target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tv_tips2'", TextView.class);
        target.tv_tips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'tv_tips3'", TextView.class);
        target.tv_tips4 = Utils.findRequiredViewAsType(source, R.id.tv_tips4, "field 'tv_tips4'", TextView.class);
        target.tv_tips5 = Utils.findRequiredViewAsType(source, R.id.tv_tips5, "field 'tv_tips5'", TextView.class);
        target.tv_tips6 = Utils.findRequiredViewAsType(source, R.id.tv_tips6, "field 'tv_tips6'", TextView.class);
        target.tv_tips7 = Utils.findRequiredViewAsType(source, R.id.tv_tips7, "field 'tv_tips7'", TextView.class);

        // iv_clear_Pwd_text keeps its mixed-case spelling. The id here must match the layout
        // exactly, or the lookup throws.
        view = Utils.findRequiredView(source, R.id.iv_clear_Pwd_text, "field 'ivClearPwd' and method 'onViewClicked'");
        target.ivClearPwd = Utils.castView(view, R.id.iv_clear_Pwd_text, "field 'ivClearPwd'", ImageView.class);
        view7f09028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_clear_emailCode_text, "field 'ivDelEmailCode' and method 'onViewClicked'");
        target.ivDelEmailCode = Utils.castView(view, R.id.iv_clear_emailCode_text, "field 'ivDelEmailCode'", ImageView.class);
        view7f090291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_clear_PhoneCode_text, "field 'ivDelPhoneCode' and method 'onViewClicked'");
        target.ivDelPhoneCode = Utils.castView(view, R.id.iv_clear_PhoneCode_text, "field 'ivDelPhoneCode'", ImageView.class);
        view7f09028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The login button shares the single onViewClicked handler rather than having a method of
        // its own.
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onViewClicked'");
        target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
        view7f09006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // checkbox_agreement and tv_i_agree are plain field bindings, so any reaction to them must
        // be wired by the activity itself.
        target.checkbox_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkbox_agreement'", CheckBox.class);
        target.tv_i_agree = Utils.findRequiredViewAsType(source, R.id.tv_i_agree, "field 'tv_i_agree'", TextView.class);
        // From here on the views are bound only for clicks: the description names just the method,
        // no activity field is set, and the view7f field is the sole handle unbind has for each.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
        view7f09046d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        view7f0904ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_password_login is clickable but not stored on the activity, unlike ll_code_login near
        // the top, which gets both a field and a listener.
        view = Utils.findRequiredView(source, R.id.ll_password_login, "method 'onViewClicked'");
        view7f090323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_way, "method 'onViewClicked'");
        view7f0902ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_way_phone, "method 'onViewClicked'");
        view7f0902cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_email_login, "method 'onViewClicked'");
        view7f090467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onViewClicked'");
        view7f0904a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, so the owner must call unbind at most once.
     */
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The field is cleared before any other work, so even if a later step fails, a repeat call
        // still sees the cleared state and throws.
        LoginActivity target = this.target;
        this.target = null;

        // Nulls only the activity's fields, which drops the activity's references to its views.
        // Listeners are untouched here, which is why the view7f fields are still needed below.
        target.etAccount = null;
        target.etPassword = null;
        target.tvPasswordLogin = null;
        target.viewPassword = null;
        target.tvCodeLogin = null;
        target.viewCode = null;
        target.llCodeLogin = null;
        target.inPasswordLogin = null;
        target.inPhoneCode = null;
        target.inEmailCode = null;
        target.tvWay = null;
        target.tvWayPhone = null;
        target.etPhone2 = null;
        target.etPhone = null;
        target.etPhoneOtp = null;
        target.llAccount1 = null;
        target.llAccount2 = null;
        target.etInputEmail = null;
        target.etInputEmailCode = null;
        target.tvCodeEmail = null;
        target.tvCodePhone = null;
        target.tvAccount1 = null;
        target.ivHideAccount = null;
        target.checkbox = null;
        target.ivClearPhone = null;
        target.ivCleanEmail = null;
        target.ivClearPhoneCode = null;
        target.ivCleanEmailCode = null;

        // The tip fields are released like the rest. Any field added to the constructor needs a
        // matching null here, or the activity keeps holding that view.
        target.tv_tips1 = null;
        target.tv_tips2 = null;
        target.tv_tips3 = null;
        target.tv_tips4 = null;
        target.tv_tips5 = null;
        target.tv_tips6 = null;
        target.tv_tips7 = null;

        target.ivClearPwd = null;
        target.ivDelEmailCode = null;
        target.ivDelPhoneCode = null;
        target.bt_login = null;
        target.checkbox_agreement = null;
        target.tv_i_agree = null;

        // Each kept view first loses its listener, which drops the view's captured reference to
        // the activity, and only then is the field forgotten. Nulling first would lose the only
        // way to reach the listener.
        view7f0902fb.setOnClickListener(null);
        view7f0902fb = null;
        view7f0904e0.setOnClickListener(null);
        view7f0904e0 = null;
        view7f0904e1.setOnClickListener(null);
        view7f0904e1 = null;
        view7f090471.setOnClickListener(null);
        view7f090471 = null;
        view7f090470.setOnClickListener(null);
        view7f090470 = null;
        view7f090446.setOnClickListener(null);
        view7f090446 = null;
        view7f0902a6.setOnClickListener(null);
        view7f0902a6 = null;
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
        view7f090293.setOnClickListener(null);
        view7f090293 = null;

        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;

        view7f09028e.setOnClickListener(null);
        view7f09028e = null;

        view7f090291.setOnClickListener(null);
        view7f090291 = null;

        view7f09028d.setOnClickListener(null);
        view7f09028d = null;

        // This and the entries after it cover the login button and the eight click-only views. For
        // the eight, this is the only place their listeners can be removed.
        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f09046d.setOnClickListener(null);
        view7f09046d = null;
        view7f0904ad.setOnClickListener(null);
        view7f0904ad = null;
        view7f090323.setOnClickListener(null);
        view7f090323 = null;
        view7f0902ce.setOnClickListener(null);
        view7f0902ce = null;
        view7f0902cf.setOnClickListener(null);
        view7f0902cf = null;
        view7f090467.setOnClickListener(null);
        view7f090467 = null;
        view7f0904a2.setOnClickListener(null);
        view7f0904a2 = null;
    }
}
