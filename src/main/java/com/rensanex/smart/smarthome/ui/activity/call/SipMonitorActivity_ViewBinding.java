/*
 * Binds SipMonitorActivity's title text, MyViewPager and background image from a root view, and
 * routes back-button taps to the activity's onClick. unbind clears those fields and the listener,
 * and throws if it is called a second time.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.MyViewPager;

public class SipMonitorActivity_ViewBinding implements Unbinder {
  private SipMonitorActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view7f09035d;

  public SipMonitorActivity_ViewBinding(SipMonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All four lookups are required, so a layout missing any of these ids fails here with an
   * exception.
   */
  public SipMonitorActivity_ViewBinding(final SipMonitorActivity target, View source) {
    this.target = target;

    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", MyViewPager.class);
    target.id_home_bg = Utils.findRequiredViewAsType(source, R.id.id_home_bg, "field 'id_home_bg'", ImageView.class);
    view7f09035d = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09035d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SipMonitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.view_pager = null;
    target.id_home_bg = null;

    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
  }
}
