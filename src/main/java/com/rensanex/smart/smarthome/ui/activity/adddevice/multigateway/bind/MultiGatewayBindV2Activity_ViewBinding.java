/*
 * Implements ButterKnife's Unbinder for the bind activity. The constructor looks up each view id
 * under a root view, casts it into the activity's fields, and fails if a view is missing or of the
 * wrong type. The back and retry buttons both forward clicks to onViewClicked. unbind nulls those
 * fields and removes both listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class MultiGatewayBindV2Activity_ViewBinding implements Unbinder {
  private MultiGatewayBindV2Activity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View ivBackView;

  private View btRetryView;

  public MultiGatewayBindV2Activity_ViewBinding(MultiGatewayBindV2Activity target) {
    // Uses the window's decor view as the root. The layout must already be set, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MultiGatewayBindV2Activity_ViewBinding(final MultiGatewayBindV2Activity target,
      View source) {
    this.target = target;

    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_bind_fail = Utils.findRequiredViewAsType(source, R.id.ll_bind_fail, "field 'll_bind_fail'", LinearLayout.class);
    target.iv_bind = Utils.findRequiredViewAsType(source, R.id.iv_bind, "field 'iv_bind'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap on back or retry calls onViewClicked only once.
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
    MultiGatewayBindV2Activity target = this.target;
    // The target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.tvTittle = null;
    target.ll_bind = null;
    target.tv_time = null;
    target.ll_bind_fail = null;
    target.iv_bind = null;

    // Removing the listeners drops their references to the activity through the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btRetryView.setOnClickListener(null);
    btRetryView = null;
  }
}
