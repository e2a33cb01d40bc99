/*
 * Wires the add-device screen's views into fields of AddDeviceActivity and routes clicks on the
 * back, add and re-scan views to its onViewClick method. The constructor looks up every view under
 * one root view and writes each one straight into the activity's fields, so those fields must be
 * reachable from this package. The three clickable views are also kept here, so that unbind can
 * later detach their listeners. After unbind has cleared the activity's fields and listeners, a
 * second call to unbind throws.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
    private AddDeviceActivity target;

    /**
     * Holds the same view object as target.iv_back, kept so unbind can remove its listener; the
     * next two fields do the same for iv_add and tv_re_scan.
     */
    private View view7f090289;
    private View view7f090287;
    private View view7f0904a9;

    /**
     * Searches from the window's decor view, so the activity's layout must already be inflated;
     * otherwise the required lookups below find nothing and throw.
     */
    public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ButterKnife's findRequiredView throws if the id is absent, and castView throws if the view
     * has another type; the quoted string names the field or method in that error.
     */
    public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        // A single lookup serves both the field and the click listener, so both refer to the same
        // view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f090289 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before its previous
        // click has been released on the main thread, so a fast double tap reaches onViewClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // All three clickable views share onViewClick, so the activity must tell them apart by the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClick'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
        view7f090287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These views are only looked up and get no listener here.
        target.rv_device = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv_device'", RecyclerView.class);
        target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
        target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
        target.iv_scan_anim = Utils.findRequiredViewAsType(source, R.id.iv_scan_anim, "field 'iv_scan_anim'", ImageView.class);
        target.tv_scan_state = Utils.findRequiredViewAsType(source, R.id.tv_scan_state, "field 'tv_scan_state'", TextView.class);
        target.tv_scan_tips = Utils.findRequiredViewAsType(source, R.id.tv_scan_tips, "field 'tv_scan_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_re_scan, "field 'tv_re_scan' and method 'onViewClick'");
        target.tv_re_scan = Utils.castView(view, R.id.tv_re_scan, "field 'tv_re_scan'", TextView.class);
        view7f0904a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ll_result_list = Utils.findRequiredViewAsType(source, R.id.ll_result_list, "field 'll_result_list'", LinearLayout.class);
        target.ll_scan_state = Utils.findRequiredViewAsType(source, R.id.ll_scan_state, "field 'll_scan_state'", LinearLayout.class);
        target.tv_scan_result = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tv_scan_result'", TextView.class);
        target.rcv_scan_result = Utils.findRequiredViewAsType(source, R.id.rcv_scan_result, "field 'rcv_scan_result'", RecyclerView.class);
        target.iv_scan_empty = Utils.findRequiredViewAsType(source, R.id.iv_scan_empty, "field 'iv_scan_empty'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and then nulled, so a second unbind sees null and throws
        // instead of running twice.
        AddDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases its references to the view tree.
        target.tvTittle = null;
        target.iv_back = null;
        target.iv_add = null;
        target.rv_device = null;
        target.rv_menu = null;
        target.ed_search = null;
        target.iv_scan_anim = null;
        target.tv_scan_state = null;
        target.tv_scan_tips = null;
        target.tv_re_scan = null;
        target.ll_result_list = null;
        target.ll_scan_state = null;
        target.tv_scan_result = null;
        target.rcv_scan_result = null;
        target.iv_scan_empty = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // activity reachable.
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090287.setOnClickListener(null);
        view7f090287 = null;
        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
    }
}
