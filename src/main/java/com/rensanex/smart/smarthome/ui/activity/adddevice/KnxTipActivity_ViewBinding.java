/*
 * Binds the three buttons of KnxTipActivity's layout to its onViewClicked method and keeps each
 * view so unbind can remove its listener. Only click listeners are bound here and no activity
 * fields are written, so unbind clears nothing on the activity itself. A second call to unbind
 * throws.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class KnxTipActivity_ViewBinding implements Unbinder {
    private KnxTipActivity target;

    private View view7f090289;
    private View view7f09006f;
    private View view7f090066;

    /**
     * Searches from the window's decor view, so the layout must already be inflated for the
     * required lookups to succeed.
     */
    public KnxTipActivity_ViewBinding(KnxTipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KnxTipActivity_ViewBinding(final KnxTipActivity target, View source) {
        this.target = target;

        View view;
        // The view is bound for its click only and is not stored in any activity field. The lookup
        // throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090289 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_go_back, "method 'onViewClicked'");
        view7f090066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so a repeated call fails here before it reaches the views
        // already set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // The listeners capture the activity, so removing them keeps the views from holding on to
        // it.
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
        view7f090066.setOnClickListener(null);
        view7f090066 = null;
    }
}
