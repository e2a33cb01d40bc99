/*
 * Binds the views of the scene execution-time screen into a SetExeTimeFragment and sends their
 * clicks to its onViewClick. The constructor looks up the hour and minute NumberPickers and the
 * repeats TextView by id and stores them in the fragment's fields. It also puts a debouncing click
 * listener on the next, repeats and back views, and keeps those views so unbind can detach them.
 * unbind works once after construction and throws on a second call.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneTime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

/**
 * 智能场景 设定执行时间
 *
 */

public class SetExeTimeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses the null as its "already cleared" marker.
     */
    private SetExeTimeFragment target;

    private View viewTvNext;
    private View viewRepeats;
    private View viewIvBack;

    public SetExeTimeFragment_ViewBinding(final SetExeTimeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.pickerHour = Utils.findRequiredViewAsType(source, R.id.id_set_exeTime_picker_hour, "field 'pickerHour'", NumberPicker.class);
        target.pickerMinute = Utils.findRequiredViewAsType(source, R.id.id_set_exeTime_picker_minute, "field 'pickerMinute'", NumberPicker.class);
        target.tvRepeats = Utils.findRequiredViewAsType(source, R.id.id_set_exeTime_tv_repeats, "field 'tvRepeats'", TextView.class);
        viewTvNext = Utils.findRequiredView(source, R.id.id_set_exeTime_tv_next, "method 'onViewClick'");
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // dispatched; doClick receives the clicked view.
        viewTvNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        viewRepeats = Utils.findRequiredView(source, R.id.id_set_exeTime_repeats, "method 'onViewClick'");
        viewRepeats.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        viewIvBack = Utils.findRequiredView(source, R.id.id_set_exeTime_iv_back, "method 'onViewClick'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetExeTimeFragment target = this.target;
        // A second unbind call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pickerHour = null;
        target.pickerMinute = null;
        target.tvRepeats = null;

        // The listeners capture the fragment, so they are removed to stop the views holding it
        // after unbind.
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewRepeats.setOnClickListener(null);
        viewRepeats = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
