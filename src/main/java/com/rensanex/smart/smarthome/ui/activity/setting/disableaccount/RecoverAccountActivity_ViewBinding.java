/*
 * Fills RecoverAccountActivity's title and time fields from a root view. Clicks on the
 * bt_disable_account button and on the back arrow go to one onViewClicked, which must tell them
 * apart by id. unbind clears the fields and listeners once.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.disableaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds RecoverAccountActivity's title and deletion time; restore and back go to onViewClicked.
 */
public class RecoverAccountActivity_ViewBinding implements Unbinder {
  private RecoverAccountActivity target;

  private View btDisableAccountView;

  private View ivBackView;

  /**
   * Searches the activity's whole window from its decor view.
   */
  public RecoverAccountActivity_ViewBinding(RecoverAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecoverAccountActivity_ViewBinding(final RecoverAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of the wrong type.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The button is only a click source, so it gets no field. Its view is kept just so unbind can
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.bt_disable_account, "method 'onViewClicked'");
    btDisableAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Clearing target first makes a second unbind throw IllegalStateException.
    RecoverAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.tvTime = null;

    btDisableAccountView.setOnClickListener(null);
    btDisableAccountView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
