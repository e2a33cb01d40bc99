/*
 * Connects UserSettingActivity's layout to its fields and click handler. The constructor looks up
 * every view by id under the source root and fills the three fields tvClear, tvTittle and
 * ll_clear_home. It gives each of ten clickable views a listener that forwards the tapped view to
 * onViewClicked, which then switches on the id. It keeps the clickable views so that unbind can
 * later detach their listeners and clear the activity's fields. unbind is allowed once per
 * binding.
 */
package com.rensanex.smart.smarthome.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserSettingActivity target;

  /**
   * Each clickable view is held here only so that unbind can remove its listener.
   */
  private View tvClearView;
  private View llClearHomeView;
  private View llAccountView;
  private View llMsgNoticeView;
  private View llCurrencyView;
  private View llAboutView;
  private View llCleanView;
  private View llLogoutView;
  private View ivBackView;
  private View ivClearView;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTittle only receives a reference and gets no click listener.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_home, "field 'll_clear_home' and method 'onViewClicked'");
    target.ll_clear_home = Utils.castView(view, R.id.ll_clear_home, "field 'll_clear_home'", LinearLayout.class);
    llClearHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows get a listener only, because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onViewClicked'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_notice, "method 'onViewClicked'");
    llMsgNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_currency, "method 'onViewClicked'");
    llCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onViewClicked'");
    llCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
    llLogoutView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second call fails fast instead of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after the binding is released.
    target.tvClear = null;
    target.tvTittle = null;
    target.ll_clear_home = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    llClearHomeView.setOnClickListener(null);
    llClearHomeView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llMsgNoticeView.setOnClickListener(null);
    llMsgNoticeView = null;
    llCurrencyView.setOnClickListener(null);
    llCurrencyView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llCleanView.setOnClickListener(null);
    llCleanView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
