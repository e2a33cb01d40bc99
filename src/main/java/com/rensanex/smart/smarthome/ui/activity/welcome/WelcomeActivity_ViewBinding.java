/*
 * Wires WelcomeActivity's three clickable views to onViewClicked through ButterKnife and detaches
 * them again in unbind. Each view is looked up by ID, kept in a field and given a debouncing
 * listener that forwards the tapped view, so onViewClicked's switch on the view ID picks the
 * action.
 */
package com.rensanex.smart.smarthome.ui.activity.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131296363;

  private View view2131296371;

  private View view2131297390;

  /**
   * Binding an activity searches for the IDs under its window's decor view.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the ID and names the bound method in its
    // message.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view2131296363 = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has run,
    // so a fast double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gateWay, "method 'onViewClicked'");
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
  }
}
