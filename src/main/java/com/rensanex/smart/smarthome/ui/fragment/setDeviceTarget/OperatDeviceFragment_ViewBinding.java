/*
 * Connects OperatDeviceFragment to its layout. The constructor looks up the four annotated views
 * and stores them in the fragment's fields. It also sets click listeners on the back and down
 * buttons that forward to onViewClick. Each lookup throws an exception if the id is missing from
 * source or the view has the wrong type. unbind undoes all of this and may be called only once.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OperatDeviceFragment_ViewBinding implements Unbinder {
  private OperatDeviceFragment target;

  /**
   * Kept so unbind can remove the listener from this view.
   */
  private View view7f090211;

  private View view7f090212;

  public OperatDeviceFragment_ViewBinding(final OperatDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_operateDevice_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_operateDevice_viewpager, "field 'viewPager'", ViewPager.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.id_operateDevice_rv_device, "field 'rvDevices'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_operate_device_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_operate_device_iv_back, "method 'onViewClick'");
    view7f090211 = view;
    // DebouncingOnClickListener drops a repeat click that comes right after one just handled, so
    // onViewClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_operate_device_iv_down, "method 'onViewClick'");
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperatDeviceFragment target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to the views.
    target.tabLayout = null;
    target.viewPager = null;
    target.rvDevices = null;
    target.refreshLayout = null;

    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
  }
}
