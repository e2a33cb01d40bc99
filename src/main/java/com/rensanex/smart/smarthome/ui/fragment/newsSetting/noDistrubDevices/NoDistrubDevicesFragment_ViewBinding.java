/*
 * Connects NoDistrubDevicesFragment to its layout and later disconnects it. The constructor looks
 * up each required view in source, stores it in the fragment's fields, and sends clicks on four
 * views to onViewClick through debouncing listeners. It keeps its own references to those
 * clickable views so that unbind can remove their listeners. unbind clears the target first, so
 * calling it a second time throws IllegalStateException.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.noDistrubDevices;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class NoDistrubDevicesFragment_ViewBinding implements Unbinder {
  private NoDistrubDevicesFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View ivDownView;

  private View backView;

  private View allDevicesView;

  private View partDevicesView;

  public NoDistrubDevicesFragment_ViewBinding(final NoDistrubDevicesFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the view has another type; the quoted text names
    // the binding in that error.
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.id_no_distrub_devices_rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.ivPartDevices = Utils.findRequiredViewAsType(source, R.id.id_no_distrub_devices_iv_partDevices, "field 'ivPartDevices'", ImageView.class);
    target.ivAllDevices = Utils.findRequiredViewAsType(source, R.id.id_no_distrub_devices_iv_allDevices, "field 'ivAllDevices'", ImageView.class);
    // The arrow is both a field and a click target, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.id_no_distrub_devices_iv_down, "field 'ivDown' and method 'onViewClick'");
    target.ivDown = Utils.castView(view, R.id.id_no_distrub_devices_iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    // The debouncing listener drops a second click that follows too quickly, so one tap cannot run
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back view has no field in the fragment, only a click handler.
    view = Utils.findRequiredView(source, R.id.id_no_distrub_devices_iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_no_distrub_devices_allDevices, "method 'onViewClick'");
    allDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_no_distrub_devices_partDevices, "method 'onViewClick'");
    partDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoDistrubDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else is what makes a repeated unbind fail fast.
    this.target = null;

    // Dropping the field references keeps the fragment from holding views that belong to a
    // destroyed layout.
    target.rvDevices = null;
    target.ivPartDevices = null;
    target.ivAllDevices = null;
    target.ivDown = null;

    // Listeners are removed so the views no longer call back into the fragment.
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    backView.setOnClickListener(null);
    backView = null;
    allDevicesView.setOnClickListener(null);
    allDevicesView = null;
    partDevicesView.setOnClickListener(null);
    partDevicesView = null;
  }
}
