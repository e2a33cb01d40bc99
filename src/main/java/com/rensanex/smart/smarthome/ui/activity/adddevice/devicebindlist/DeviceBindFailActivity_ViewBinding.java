/*
 * Connects the fail screen's two clickable views to its onViewClicked handler and removes that
 * connection on unbind. The one-argument constructor binds against the activity's window decor
 * view. The two-argument one looks up each view by id (ButterKnife throws if a view is missing),
 * keeps it in a field and installs a debouncing listener that forwards the clicked view. unbind
 * may run only once: a second call throws because target is already null. It clears both listeners
 * so the views no longer hold the activity.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class DeviceBindFailActivity_ViewBinding implements Unbinder {
    private DeviceBindFailActivity target;

    private View view7f090289;
    private View view7f090067;

    public DeviceBindFailActivity_ViewBinding(DeviceBindFailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceBindFailActivity_ViewBinding(final DeviceBindFailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_go_back_main, "method 'onViewClicked'");
        view7f090067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
    }
}
