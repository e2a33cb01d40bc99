/*
 * Connects KnxBindFailActivity's three clickable views to its onViewClicked method. The
 * constructor looks up each id in the source view and installs a DebouncingOnClickListener that
 * forwards the clicked view. unbind removes those listeners and clears the references.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class KnxBindFailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null marks the binding as cleared.
   */
  private KnxBindFailActivity target;

  /**
   * Each view is kept so unbind can detach its listener.
   */
  private View ivBackView;
  private View btTryAgainView;
  private View btGoBackMainView;

  @UiThread
  public KnxBindFailActivity_ViewBinding(KnxBindFailActivity target) {
    // With no source given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnxBindFailActivity_ViewBinding(final KnxBindFailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife fails here if the layout lacks this id. The string names the member for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // A debouncing listener, so several taps in quick succession lead to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_try_again, "method 'onViewClicked'");
    btTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_go_back_main, "method 'onViewClicked'");
    btGoBackMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnxBindFailActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btTryAgainView.setOnClickListener(null);
    btTryAgainView = null;
    btGoBackMainView.setOnClickListener(null);
    btGoBackMainView = null;
  }
}
