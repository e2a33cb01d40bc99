/*
 * Links the activity's view fields and its onViewClicked handler to views found under a root view,
 * and undoes this in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It gives four views a DebouncingOnClickListener that forwards to onViewClicked,
 * and keeps those four views in fields so unbind can remove the listeners. unbind clears target
 * first, so a second call throws IllegalStateException.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.child;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class MultiGatewayChildBindActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private MultiGatewayChildBindActivity target;

  /**
   * These four fields hold tv_right, bt_ok, iv_back and bt_retry, in that order, only so unbind
   * can detach their listeners.
   */
  private View view7f0904ae;

  private View view7f090071;

  private View view7f090289;

  private View view7f090074;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity window.
   */
  public MultiGatewayChildBindActivity_ViewBinding(MultiGatewayChildBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiGatewayChildBindActivity_ViewBinding(final MultiGatewayChildBindActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // tv_right is both a field and a click source, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f0904ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_device_list = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'll_device_list'", LinearLayout.class);
    target.rcv_scan_result = Utils.findRequiredViewAsType(source, R.id.rcv_scan_result, "field 'rcv_scan_result'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onViewClicked'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_bind_fail = Utils.findRequiredViewAsType(source, R.id.ll_bind_fail, "field 'll_bind_fail'", LinearLayout.class);
    // iv_back and bt_retry have no fields; they are looked up only to attach listeners, and the
    // description string names the binding if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onViewClicked'");
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiGatewayChildBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.tvTittle = null;
    target.tv_right = null;
    target.ll_device_list = null;
    target.rcv_scan_result = null;
    target.bt_ok = null;
    target.ll_bind = null;
    target.tv_time = null;
    target.ll_bind_fail = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}
