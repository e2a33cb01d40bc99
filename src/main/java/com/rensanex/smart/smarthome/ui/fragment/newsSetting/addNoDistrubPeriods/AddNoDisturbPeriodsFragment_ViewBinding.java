/*
 * ButterKnife binder that connects AddNoDisturbPeriodsFragment to its inflated layout. The
 * constructor looks up the four pickers and two text views by id, casts each to its declared type,
 * and attaches a debouncing click listener to each of the four clickable views, all forwarding to
 * onViewClick. unbind reverses this once: it clears the fragment's view fields, detaches the
 * listeners and drops its own references.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.addNoDistrubPeriods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

public class AddNoDisturbPeriodsFragment_ViewBinding implements Unbinder {
    private AddNoDisturbPeriodsFragment target;

    /**
     * The four clickable views are kept only so that unbind can detach their listeners.
     */
    private View view2131296517;
    private View view2131296521;
    private View view2131296516;
    private View view2131296518;

    public AddNoDisturbPeriodsFragment_ViewBinding(final AddNoDisturbPeriodsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, naming the field in the message.
        target.picker1 = Utils.findRequiredViewAsType(source, R.id.id_add_no_distrub_period_picker_startTime_hour, "field 'picker1'", NumberPicker.class);
        target.picker2 = Utils.findRequiredViewAsType(source, R.id.id_add_no_distrub_period_picker_startTime_minute, "field 'picker2'", NumberPicker.class);
        target.picker3 = Utils.findRequiredViewAsType(source, R.id.id_add_no_distrub_period_picker_endTime_hour, "field 'picker3'", NumberPicker.class);
        target.picker4 = Utils.findRequiredViewAsType(source, R.id.id_add_no_distrub_period_picker_endTime_minute, "field 'picker4'", NumberPicker.class);
        target.tvRepeats = Utils.findRequiredViewAsType(source, R.id.id_add_noDistrub_period_tv_repeats, "field 'tvRepeats'", TextView.class);
        target.tvNoDistrubDevices = Utils.findRequiredViewAsType(source, R.id.id_add_noDistrub_period_tv_devices, "field 'tvNoDistrubDevices'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_add_noDistrub_period_iv_back, "method 'onViewClick'");
        view2131296517 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, which keeps
        // a quick double tap from saving or navigating twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_add_noDistrub_period_tv_save, "method 'onViewClick'");
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_add_noDistrub_period_devices, "method 'onViewClick'");
        view2131296516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_add_noDistrub_period_repeats, "method 'onViewClick'");
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddNoDisturbPeriodsFragment target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picker1 = null;
        target.picker2 = null;
        target.picker3 = null;
        target.picker4 = null;
        target.tvRepeats = null;
        target.tvNoDistrubDevices = null;

        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
        view2131296516.setOnClickListener(null);
        view2131296516 = null;
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
    }
}
