/*
 * Connects the views in the activity's window to ChangePasswordActivity's fields, looking each one
 * up by id and checking its type, and attaches click listeners that route every click to
 * onViewClicked. The constructor does all lookups at once and throws if a required view is missing
 * or of the wrong type. unbind reverses this by clearing the fields and removing the listeners. It
 * can run only once: it nulls target and throws on a second call. The back button gets a listener
 * but no field.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.changepassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; while it is non-null the bindings are live.
     */
    private ChangePasswordActivity target;

    /**
     * Each clicked view is held here so unbind can remove its listener even after the activity's
     * own fields have been cleared.
     */
    private View ivEyeClick;
    private View ivEyeAgainClick;
    private View btSureClick;
    private View ivClearFirstClick;
    private View ivClearAgainClick;
    private View ivBackClick;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Binds against the decor view, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists or if it is not an EditText; the string names the
        // field in that error message.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
        target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
        ivEyeClick = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
        // then hands the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_eye_again, "field 'ivEyeAgain' and method 'onViewClicked'");
        target.ivEyeAgain = Utils.castView(view2, R.id.iv_eye_again, "field 'ivEyeAgain'", ImageView.class);
        ivEyeAgainClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
        target.bt_sure = Utils.castView(view3, R.id.bt_sure, "field 'bt_sure'", Button.class);
        btSureClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_clear_first_text, "field 'ivClearFirstTest' and method 'onViewClicked'");
        target.ivClearFirstTest = Utils.castView(view4, R.id.iv_clear_first_text, "field 'ivClearFirstTest'", ImageView.class);
        ivClearFirstClick = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_clear_again_text, "field 'ivClearAgainTest' and method 'onViewClicked'");
        target.ivClearAgainTest = Utils.castView(view5, R.id.iv_clear_again_text, "field 'ivClearAgainTest'", ImageView.class);
        ivClearAgainClick = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back has no matching field in the activity, so only the view is kept, for unbinding
        // its listener.
        View view6 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackClick = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind call throws instead of silently repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from referencing the layout's views once it is
        // unbound.
        target.etPassword = null;
        target.ivEye = null;
        target.etPasswordAgain = null;
        target.ivEyeAgain = null;
        target.bt_sure = null;
        target.ivClearFirstTest = null;
        target.ivClearAgainTest = null;

        // Each listener captures target, so removing the listeners drops those references along
        // with the view references.
        ivEyeClick.setOnClickListener(null);
        ivEyeClick = null;
        ivEyeAgainClick.setOnClickListener(null);
        ivEyeAgainClick = null;
        btSureClick.setOnClickListener(null);
        btSureClick = null;
        ivClearFirstClick.setOnClickListener(null);
        ivClearFirstClick = null;
        ivClearAgainClick.setOnClickListener(null);
        ivClearAgainClick = null;
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
    }
}
