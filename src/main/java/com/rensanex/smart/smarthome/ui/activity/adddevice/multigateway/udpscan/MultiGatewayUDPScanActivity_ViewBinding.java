/*
 * Binds the scan screen's view fields by id and routes clicks on the back and add icons to
 * onViewClick. The first constructor searches the window's decor view, and the second takes any
 * root view. unbind nulls every bound field and detaches both click listeners, and it may run only
 * once.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.udpscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class MultiGatewayUDPScanActivity_ViewBinding implements Unbinder {
    private MultiGatewayUDPScanActivity target;

    /**
     * Kept only so unbind can detach the click listeners it set.
     */
    private View view7f090289;
    private View view7f090287;

    public MultiGatewayUDPScanActivity_ViewBinding(MultiGatewayUDPScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultiGatewayUDPScanActivity_ViewBinding(final MultiGatewayUDPScanActivity target, View source) {
        this.target = target;

        target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        View view;
        // findRequiredView throws when the id is absent, and the message names both the field and
        // the click method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f090289 = view;
        // The debouncing listener ignores a click that follows another too closely, so one quick
        // double tap cannot start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClick'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
        view7f090287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.iv_scan_anim = Utils.findRequiredViewAsType(source, R.id.iv_scan_anim, "field 'iv_scan_anim'", ImageView.class);
        target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
        target.ll_device = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'll_device'", LinearLayout.class);
        target.rcv_scan_result = Utils.findRequiredViewAsType(source, R.id.rcv_scan_result, "field 'rcv_scan_result'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MultiGatewayUDPScanActivity target = this.target;
        // target is cleared next, so a second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_toolbar = null;
        target.tvTittle = null;
        target.iv_back = null;
        target.iv_add = null;
        target.iv_scan_anim = null;
        target.ll_scan = null;
        target.ll_device = null;
        target.rcv_scan_result = null;

        // Clearing the listeners drops the views' references to the activity.
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090287.setOnClickListener(null);
        view7f090287 = null;
    }
}
