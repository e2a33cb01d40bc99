/*
 * Connects SummerTimeActivity to its layout. The constructor looks up each view the activity holds
 * and assigns it to the matching field. It also attaches a click listener to the save button, the
 * back button and the eight picker rows, each forwarding the click to onViewClicked. The clickable
 * views are kept in fields of this class so unbind can detach their listeners. unbind clears the
 * activity's view fields and those listeners and works only once, because a second call finds
 * target null and throws.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.summertime;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class SummerTimeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    private SummerTimeActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove its listener and drop the
     * reference.
     */
    private View view7f090289;
    private View view7f0904ae;
    private View view7f090337;
    private View view7f090339;
    private View view7f090336;
    private View view7f090338;
    private View view7f090306;
    private View view7f090308;
    private View view7f090305;
    private View view7f090307;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole activity
     * window, and the content view must already be set.
     */
    public SummerTimeActivity_ViewBinding(SummerTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SummerTimeActivity_ViewBinding(final SummerTimeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted text names the field in that error.
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        // The save view is both a field and a click target, so it is found once, cast for the
        // field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view7f0904ae = view;
        // DebouncingOnClickListener suppresses clicks that arrive immediately after one it has
        // just handled, then forwards the view to the activity's single click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cb_home_summer_time = Utils.findRequiredViewAsType(source, R.id.cb_home_summer_time, "field 'cb_home_summer_time'", CheckBox.class);
        target.tv_start_time_month = Utils.findRequiredViewAsType(source, R.id.tv_start_time_month, "field 'tv_start_time_month'", TextView.class);
        target.tv_start_time_week = Utils.findRequiredViewAsType(source, R.id.tv_start_time_week, "field 'tv_start_time_week'", TextView.class);
        target.tv_start_time_day = Utils.findRequiredViewAsType(source, R.id.tv_start_time_day, "field 'tv_start_time_day'", TextView.class);
        target.tv_start_time_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time_time, "field 'tv_start_time_time'", TextView.class);
        target.tv_end_time_month = Utils.findRequiredViewAsType(source, R.id.tv_end_time_month, "field 'tv_end_time_month'", TextView.class);
        target.tv_end_time_week = Utils.findRequiredViewAsType(source, R.id.tv_end_time_week, "field 'tv_end_time_week'", TextView.class);
        target.tv_end_time_day = Utils.findRequiredViewAsType(source, R.id.tv_end_time_day, "field 'tv_end_time_day'", TextView.class);
        target.tv_end_time_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time_time, "field 'tv_end_time_time'", TextView.class);
        target.ll_time_setting = Utils.findRequiredViewAsType(source, R.id.ll_time_setting, "field 'll_time_setting'", LinearLayout.class);
        // Back and the picker rows have no field in the activity, only a click binding, so they
        // are found without a cast.
        View view2 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090289 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All eight picker rows follow the same pattern, and onViewClicked tells them apart by
        // view id.
        View view3 = Utils.findRequiredView(source, R.id.ll_start_time_month, "method 'onViewClicked'");
        view7f090337 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_start_time_week, "method 'onViewClicked'");
        view7f090339 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_start_time_day, "method 'onViewClicked'");
        view7f090336 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_start_time_time, "method 'onViewClicked'");
        view7f090338 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_end_time_month, "method 'onViewClicked'");
        view7f090306 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_end_time_week, "method 'onViewClicked'");
        view7f090308 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.ll_end_time_day, "method 'onViewClicked'");
        view7f090305 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.ll_end_time_time, "method 'onViewClicked'");
        view7f090307 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the assignments below
        // still reach the activity.
        SummerTimeActivity target = this.target;
        // A second call to unbind fails fast here instead of touching already-cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields lets the views be released while the activity object lives on.
        target.tvTittle = null;
        target.tv_right = null;
        target.cb_home_summer_time = null;
        target.tv_start_time_month = null;
        target.tv_start_time_week = null;
        target.tv_start_time_day = null;
        target.tv_start_time_time = null;
        target.tv_end_time_month = null;
        target.tv_end_time_week = null;
        target.tv_end_time_day = null;
        target.tv_end_time_time = null;
        target.ll_time_setting = null;

        // Removing each listener breaks the link from the view back to the activity that the
        // anonymous listener held.
        view7f0904ae.setOnClickListener(null);
        view7f0904ae = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090337.setOnClickListener(null);
        view7f090337 = null;
        view7f090339.setOnClickListener(null);
        view7f090339 = null;
        view7f090336.setOnClickListener(null);
        view7f090336 = null;
        view7f090338.setOnClickListener(null);
        view7f090338 = null;
        view7f090306.setOnClickListener(null);
        view7f090306 = null;
        view7f090308.setOnClickListener(null);
        view7f090308 = null;
        view7f090305.setOnClickListener(null);
        view7f090305 = null;
        view7f090307.setOnClickListener(null);
        view7f090307 = null;
    }
}
