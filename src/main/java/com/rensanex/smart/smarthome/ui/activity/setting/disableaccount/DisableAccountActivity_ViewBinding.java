/*
 * Connects DisableAccountActivity to its layout: finds the title TextView, and gives the back
 * arrow and disable button click listeners that call onViewClicked. The listeners are
 * DebouncingOnClickListener, which skips repeated clicks that arrive too close together. unbind
 * releases the activity, the title view and both listeners, and may run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.disableaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class DisableAccountActivity_ViewBinding implements Unbinder {
  private DisableAccountActivity target;

  /**
   * Holds the back arrow so unbind can detach its listener later.
   */
  private View view7f090289;

  private View view7f090065;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity view
   * tree.
   */
  public DisableAccountActivity_ViewBinding(DisableAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisableAccountActivity_ViewBinding(final DisableAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_disable_account, "method 'onViewClicked'");
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisableAccountActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;

    // Clearing each listener drops the anonymous listener, and with it its reference to the
    // activity, from the view.
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
