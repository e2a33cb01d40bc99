/*
 * Connects the fragment's annotated view fields and its click handler to views in the inflated
 * layout, then releases them. The constructor looks up the grid, the key-count text and the
 * refresh layout by id, and routes debounced clicks on the share-key row to onViewClick. unbind
 * clears those fields and that listener, and it may run only once.
 */
package com.rensanex.smart.smarthome.ui.fragment.device.accesscontrol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccessControlDeviceListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Nulled by unbind, which also marks the bindings as cleared.
   */
  private AccessControlDeviceListFragment target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View rlShareKeyView;

  public AccessControlDeviceListFragment_ViewBinding(
      final AccessControlDeviceListFragment target, View source) {
    this.target = target;

    target.rcv_device = Utils.findRequiredViewAsType(source, R.id.rcv_device, "field 'rcv_device'", RecyclerView.class);
    target.tv_access_control_key_num = Utils.findRequiredViewAsType(source, R.id.tv_access_control_key_num, "field 'tv_access_control_key_num'", TextView.class);
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_share_key, "method 'onViewClick'");
    rlShareKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccessControlDeviceListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_device = null;
    target.tv_access_control_key_num = null;
    target.xSmartRefreshView = null;

    rlShareKeyView.setOnClickListener(null);
    rlShareKeyView = null;
  }
}
