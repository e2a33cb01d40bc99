/*
 * Looks up AgreementActivity's views under a root view and stores them in the activity's fields.
 * Clicks on the acceptance row and on the back arrow both go to its single onViewClicked, which
 * has to tell them apart by view id. unbind undoes all of this and may run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.register.agreement;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * ButterKnife binding for AgreementActivity: the accept button and the policy page, and the clicks
 * of the accept button and the back arrow.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View viewAccept;

  private View viewBack;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time when the id is missing, naming the field and method in the message. The
    // same view serves as both the field and a click source.
    view = Utils.findRequiredView(source, R.id.rl_acceptance_clause, "field 'rl_acceptance_clause' and method 'onViewClicked'");
    target.rl_acceptance_clause = Utils.castView(view, R.id.rl_acceptance_clause, "field 'rl_acceptance_clause'", RelativeLayout.class);
    viewAccept = view;
    // The debouncing listener makes a quick double tap call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target is cleared first. The listeners are removed as well,
    // since they hold the activity.
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_acceptance_clause = null;
    target.webView = null;

    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
