/*
 * Wires ArmingStateFragment's confirm and back views to its onViewClick through ButterKnife's
 * debouncing click listeners. It keeps both views so unbind can detach the listeners and drop the
 * references.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class ArmingStateFragment_ViewBinding implements Unbinder {
  private ArmingStateFragment target;

  private View view7f0901c7;

  private View view7f0901c6;

  public ArmingStateFragment_ViewBinding(final ArmingStateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so both views must exist in
    // the fragment's layout.
    view = Utils.findRequiredView(source, R.id.id_arming_state_tv_sure, "method 'onViewClick'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_arming_state_iv_back, "method 'onViewClick'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as a bound flag, so a second unbind call fails instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
  }
}
