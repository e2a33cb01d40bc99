/*
 * Connects ChangeBindActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view, assigns it to the activity, and sets debouncing click listeners that both
 * call onViewClicked; unbind undoes all of it. The one-argument form binds against the window's
 * decor view, so it must run after the activity's content view is set, or the required lookups
 * fail.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.changebind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class ChangeBindActivity_ViewBinding implements Unbinder {
  private ChangeBindActivity target;

  /**
   * These two views are kept only so unbind can detach their click listeners; they hold no other
   * state.
   */
  private View ivBackView;
  private View btNextView;

  public ChangeBindActivity_ViewBinding(ChangeBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBindActivity_ViewBinding(final ChangeBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvBindTip1 = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip1, "field 'tvBindTip1'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // bt_next is both a field and a click target, so it is looked up once and that view is reused
    // for the cast, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindTip2 = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip2, "field 'tvBindTip2'", TextView.class);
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
    ChangeBindActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindTip1 = null;
    target.tvAccount = null;
    target.btNext = null;
    target.tvBindTip2 = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
