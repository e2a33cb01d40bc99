/*
 * Connects the activity's annotated view fields and its onViewClick handler to views found under a
 * root view, and undoes all of it in unbind. Each lookup requires its id to exist with the
 * expected type. Both click views share one handler that tells them apart by id, and their
 * listeners debounce rapid repeat taps. The two click views are kept in fields so unbind can
 * detach their listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.accesscontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccessControlDeviceActivity_ViewBinding implements Unbinder {
  private AccessControlDeviceActivity target;

  private View ivBackView;

  private View rlShareKeyView;

  public AccessControlDeviceActivity_ViewBinding(AccessControlDeviceActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccessControlDeviceActivity_ViewBinding(final AccessControlDeviceActivity target,
      View source) {
    this.target = target;

    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.rcv_device = Utils.findRequiredViewAsType(source, R.id.rcv_device, "field 'rcv_device'", RecyclerView.class);
    target.tv_access_control_key_num = Utils.findRequiredViewAsType(source, R.id.tv_access_control_key_num, "field 'tv_access_control_key_num'", TextView.class);
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    target.id_home_bg = Utils.findRequiredViewAsType(source, R.id.id_home_bg, "field 'id_home_bg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    AccessControlDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a second unbind call throws instead of clearing
    // the views twice.
    this.target = null;

    target.tvTittle = null;
    target.rcv_device = null;
    target.tv_access_control_key_num = null;
    target.xSmartRefreshView = null;
    target.id_home_bg = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlShareKeyView.setOnClickListener(null);
    rlShareKeyView = null;
  }
}
