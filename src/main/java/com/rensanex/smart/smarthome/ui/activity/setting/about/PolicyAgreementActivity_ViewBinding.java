/*
 * Finds PolicyAgreementActivity's title and WebView under a root view and stores them in its
 * fields. Back-button clicks go to onViewClicked, and unbind reverses all of this once.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.about;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds PolicyAgreementActivity's title and page view, and the back button.
 */
public class PolicyAgreementActivity_ViewBinding implements Unbinder {
  private PolicyAgreementActivity target;

  private View ivBackView;

  public PolicyAgreementActivity_ViewBinding(PolicyAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyAgreementActivity_ViewBinding(final PolicyAgreementActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw at bind time if the id is missing or the view is of another type.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Clearing the listener stops the view from holding the activity.
    PolicyAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.webView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
