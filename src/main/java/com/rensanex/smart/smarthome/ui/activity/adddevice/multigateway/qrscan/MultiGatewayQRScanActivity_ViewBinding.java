/*
 * Connects MultiGatewayQRScanActivity to its layout. The toolbar, title, scan result list and add
 * icon are cast and stored in activity fields. iv_back and iv_add get debounced listeners that
 * hand the clicked view to onViewClicked. unbind nulls those fields and detaches the listeners,
 * and after that the activity must not touch them.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.qrscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Butter Knife binding. It fills the activity's view fields and routes iv_back and iv_add clicks
 * to onViewClicked.
 */
public class MultiGatewayQRScanActivity_ViewBinding implements Unbinder {
  private MultiGatewayQRScanActivity target;

  private View ivBackView;

  private View ivAddView;

  public MultiGatewayQRScanActivity_ViewBinding(MultiGatewayQRScanActivity target) {
    // The decor view is the search root, so this form only works once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public MultiGatewayQRScanActivity_ViewBinding(final MultiGatewayQRScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the layout or its view has another type.
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.rcv_scan_result = Utils.findRequiredViewAsType(source, R.id.rcv_scan_result, "field 'rcv_scan_result'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiGatewayQRScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.tvTittle = null;
    target.iv_add = null;
    target.rcv_scan_result = null;

    // Removing the listeners drops their hold on the activity, which each of them captured when it
    // was created.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
