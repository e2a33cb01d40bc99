/*
 * Connects DeviceFragment to its layout. The constructor looks up six views by id and stores them
 * in the fragment's fields. It also attaches click handlers to four of them, and each handler
 * forwards the clicked view to the fragment's onViewClicked. unbind undoes all of this once,
 * clearing both the fields and the handlers, and a second call throws.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeviceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a repeated call.
     */
    private DeviceFragment target;

    /**
     * The four clicked views are kept so that unbind can detach their listeners; menuDownClickView
     * has no matching field on the fragment.
     */
    private View homeNameClickView;
    private View deviceAddClickView;
    private View viewTypeClickView;
    private View menuDownClickView;

    public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_home_name, "field 'tv_home_name' and method 'onViewClicked'");
        target.tv_home_name = Utils.castView(view, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
        homeNameClickView = view;
        // DebouncingOnClickListener drops clicks that follow each other too quickly, so a fast
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step, and a view of the wrong
        // type throws here.
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_device_add, "field 'iv_device_add' and method 'onViewClicked'");
        target.iv_device_add = Utils.castView(view, R.id.iv_device_add, "field 'iv_device_add'", ImageView.class);
        deviceAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu_view_type, "field 'iv_menu_view_type' and method 'onViewClicked'");
        target.iv_menu_view_type = Utils.castView(view, R.id.iv_menu_view_type, "field 'iv_menu_view_type'", ImageView.class);
        viewTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_view_dim = Utils.findRequiredViewAsType(source, R.id.rl_view_dim, "field 'rl_view_dim'", RelativeLayout.class);
        // This view is only listened to and is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.iv_menu_down, "method 'onViewClicked'");
        menuDownClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_home_name = null;
        target.magic_indicator = null;
        target.view_pager = null;
        target.iv_device_add = null;
        target.iv_menu_view_type = null;
        target.rl_view_dim = null;

        // Removing the listeners also drops the anonymous handlers, which hold a reference to the
        // fragment.
        homeNameClickView.setOnClickListener(null);
        homeNameClickView = null;
        deviceAddClickView.setOnClickListener(null);
        deviceAddClickView = null;
        viewTypeClickView.setOnClickListener(null);
        viewTypeClickView = null;
        menuDownClickView.setOnClickListener(null);
        menuDownClickView = null;
    }
}
