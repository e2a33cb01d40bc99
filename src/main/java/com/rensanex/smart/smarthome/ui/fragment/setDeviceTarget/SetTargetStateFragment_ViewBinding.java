/*
 * Wires SetTargetStateFragment to its layout. The function list and the device text go into its
 * fields, and both the confirm text and the back icon call its onViewClick. The binder keeps those
 * two clickable views itself, so unbind can detach their listeners; a second unbind throws.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds the function list, the device line and the confirm and back buttons of
 * SetTargetStateFragment.
 */
public class SetTargetStateFragment_ViewBinding implements Unbinder {
    private SetTargetStateFragment target;

    /**
     * Neither button has a field on the fragment, so these references are the only way unbind
     * reaches them.
     */
    private View viewTvSure;
    private View viewIvBack;

    public SetTargetStateFragment_ViewBinding(final SetTargetStateFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_setTargetState_rv, "field 'recyclerView'", RecyclerView.class);
        target.tvDeviceMsg = Utils.findRequiredViewAsType(source, R.id.id_setTargetState_tv_deviceMsg, "field 'tvDeviceMsg'", TextView.class);
        // Both buttons go to the same onViewClick, which tells them apart by view id.
        viewTvSure = Utils.findRequiredView(source, R.id.id_target_state_tv_sure, "method 'onViewClick'");
        // The listener is debounced, so a quick double tap confirms only once.
        viewTvSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        viewIvBack = Utils.findRequiredView(source, R.id.id_target_state_iv_back, "method 'onViewClick'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetTargetStateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so a repeated unbind fails the check above.
        this.target = null;

        target.recyclerView = null;
        target.tvDeviceMsg = null;

        // The listeners capture target, so detaching them keeps the views from holding the
        // fragment.
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
