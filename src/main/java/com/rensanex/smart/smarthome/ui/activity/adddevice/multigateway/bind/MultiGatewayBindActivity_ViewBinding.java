/*
 * Connects MultiGatewayBindActivity to its layout. The constructor looks up the five bound views
 * into the activity's fields and gives the back and retry views click listeners that forward to
 * onViewClicked. unbind clears those fields and listeners, and a second call throws.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class MultiGatewayBindActivity_ViewBinding implements Unbinder {
  private MultiGatewayBindActivity target;

  private View ivBackView;

  private View btRetryView;

  public MultiGatewayBindActivity_ViewBinding(MultiGatewayBindActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MultiGatewayBindActivity_ViewBinding(final MultiGatewayBindActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is of another type. The quoted
    // name appears in that error.
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_bind_fail = Utils.findRequiredViewAsType(source, R.id.ll_bind_fail, "field 'll_bind_fail'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks until a runnable it posts has run, so two taps in
    // quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onViewClicked'");
    btRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiGatewayBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.tvTittle = null;
    target.ll_bind = null;
    target.tv_time = null;
    target.ll_bind_fail = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btRetryView.setOnClickListener(null);
    btRetryView = null;
  }
}
