/*
 * Connects MultiGatewayQRScanV2Activity to its layout by finding each required view by id under a
 * root view and assigning it to the matching activity field. Clicks on the add and back icons go
 * to the activity's onViewClicked through debouncing listeners, which filter out rapid repeated
 * clicks. unbind undoes this by nulling the activity's fields and detaching both listeners. It can
 * run only once; a second call throws IllegalStateException.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.qrscan;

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

public class MultiGatewayQRScanV2Activity_ViewBinding implements Unbinder {
  private MultiGatewayQRScanV2Activity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View ivAddView;

  private View ivBackView;

  public MultiGatewayQRScanV2Activity_ViewBinding(MultiGatewayQRScanV2Activity target) {
    // With no root given, lookups search the window's decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MultiGatewayQRScanV2Activity_ViewBinding(final MultiGatewayQRScanV2Activity target,
      View source) {
    this.target = target;

    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // The add icon is looked up once and serves both as the activity's field and as a click
    // target. A missing view makes the lookup throw, naming the field and method in the message.
    View view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv_scan_result = Utils.findRequiredViewAsType(source, R.id.rcv_scan_result, "field 'rcv_scan_result'", RecyclerView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.tvFindDevice = Utils.findRequiredViewAsType(source, R.id.tv_find_device, "field 'tvFindDevice'", TextView.class);
    // The back icon has no activity field; it exists here only as a click source, kept in
    // ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiGatewayQRScanV2Activity target = this.target;
    // Clearing target first marks the binding as released, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.tvTittle = null;
    target.iv_add = null;
    target.rcv_scan_result = null;
    target.llAttention = null;
    target.tvFindDevice = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
