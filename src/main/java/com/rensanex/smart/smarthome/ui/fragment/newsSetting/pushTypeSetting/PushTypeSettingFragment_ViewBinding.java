/*
 * Connects the back and save views of PushTypeSettingFragment to its onViewClick handler, and
 * undoes that link on unbind. Both views are looked up as required, so construction fails if the
 * layout lacks either id.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.pushTypeSetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class PushTypeSettingFragment_ViewBinding implements Unbinder {
    private PushTypeSettingFragment target;

    private View backView;
    private View saveView;

    public PushTypeSettingFragment_ViewBinding(final PushTypeSettingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'onViewClick'");
        backView = view;
        // DebouncingOnClickListener forwards the click through doClick, so both views go through
        // the fragment's single switch on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_save, "method 'onViewClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently. After this check the listeners are
        // cleared, so the views no longer reach the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
