/*
 * Binds AboutActivity's views for ButterKnife. The constructor looks up the two text fields and
 * attaches debouncing click listeners to three views, all of which forward to onViewClicked. Each
 * listened view is kept in its own field so that unbind can detach its listener. unbind clears the
 * activity's fields and listeners and may run only once per binding.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f090326;

  private View view7f09033e;

  private View view7f090289;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form binds against the decor view, so every id must be found somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails during binding if the id is missing or the view has another type,
    // instead of leaving a null field that would fail later in initView.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_verson, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
    view7f09033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds the target already null and throws, because the first call cleared it
    // on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.tvVersion = null;

    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f09033e.setOnClickListener(null);
    view7f09033e = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
  }
}
