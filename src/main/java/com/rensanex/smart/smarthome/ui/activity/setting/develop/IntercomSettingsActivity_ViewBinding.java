/*
 * Connects IntercomSettingsActivity to its layout. It fills the four text view fields and wires
 * the login type, reconnect and back views to onViewClicked. tv_login_type is both a bound field
 * and a click target, so it is found once, cast into the field, and also kept for unbind. unbind
 * clears the activity's fields and listeners, and throws if called a second time.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.develop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class IntercomSettingsActivity_ViewBinding implements Unbinder {
  private IntercomSettingsActivity target;

  private View tvLoginType;

  private View tvReconnection;

  private View ivBack;

  public IntercomSettingsActivity_ViewBinding(IntercomSettingsActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public IntercomSettingsActivity_ViewBinding(final IntercomSettingsActivity target, View source) {
    this.target = target;

    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tv_sip_account = Utils.findRequiredViewAsType(source, R.id.tv_sip_account, "field 'tv_sip_account'", TextView.class);
    View view;
    // The message names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tv_login_type' and method 'onViewClicked'");
    // Checks that the view already found is a TextView, and throws if it is not.
    target.tv_login_type = Utils.castView(view, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
    tvLoginType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This status text is written by initData, the reconnect click and every presenter callback,
    // so it must be bound before any of them run.
    target.tv_intercom_status = Utils.findRequiredViewAsType(source, R.id.tv_intercom_status, "field 'tv_intercom_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reconnection, "method 'onViewClicked'");
    tvReconnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntercomSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind reaches the exception above.
    this.target = null;

    target.tvTittle = null;
    target.tv_sip_account = null;
    target.tv_login_type = null;
    // A presenter callback that arrives after this point would find these fields null, so
    // callbacks must stop before unbind runs.
    target.tv_intercom_status = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and the
    // stored views are then released.
    tvLoginType.setOnClickListener(null);
    tvLoginType = null;
    tvReconnection.setOnClickListener(null);
    tvReconnection = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
