/*
 * Wires SceneTaskPushFragment's two check icons into its fields and routes clicks on the back
 * button, confirm button, SMS row and notification center row to onViewClick. unbind reverses all
 * of this. Every view is looked up as required, so the layout must contain all six ids. This
 * includes the SMS row that initView may hide, since a hidden view is still found.
 */
package com.rensanex.smart.smarthome.ui.fragment.scenePush;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class SceneTaskPushFragment_ViewBinding implements Unbinder {
    private SceneTaskPushFragment target;

    private View smsView;
    private View centerView;
    private View sureView;
    private View backView;

    public SceneTaskPushFragment_ViewBinding(final SceneTaskPushFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks that each view is an ImageView, because the fragment
        // sets image resources on both.
        target.iv_auto_sms = Utils.findRequiredViewAsType(source, R.id.iv_auto_sms, "field 'iv_auto_sms'", ImageView.class);
        target.iv_auto_center = Utils.findRequiredViewAsType(source, R.id.iv_auto_center, "field 'iv_auto_center'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_scene_push_tv_sure, "method 'onViewClick'");
        sureView = view;
        // Clicks go through DebouncingOnClickListener, which drops a repeat click that arrives
        // before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_scene_push_iv_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_auto_sms, "method 'onViewClick'");
        smsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_auto_center, "method 'onViewClick'");
        centerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its bound fields can
        // still be nulled. A second unbind throws.
        SceneTaskPushFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_auto_sms = null;
        target.iv_auto_center = null;

        // Removing each listener ends the anonymous listeners' hold on the fragment once the views
        // are torn down.
        sureView.setOnClickListener(null);
        sureView = null;
        backView.setOnClickListener(null);
        backView = null;
        smsView.setOnClickListener(null);
        smsView = null;
        centerView.setOnClickListener(null);
        centerView = null;
    }
}
