/*
 * Stores the home page's device list and its pull-to-refresh layout in HomeDeviceFragment's fields
 * when the view is created. Construction throws if either id is missing or has another type, and
 * unbind nulls both fields.
 */
package com.rensanex.smart.smarthome.ui.fragment.home.device;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list of the home page's common devices and the pull-to-refresh layout around it.
 */
public class HomeDeviceFragment_ViewBinding implements Unbinder {
  private HomeDeviceFragment target;

  public HomeDeviceFragment_ViewBinding(HomeDeviceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.recyclerView = null;
    target.xSmartRefreshView = null;
  }
}
