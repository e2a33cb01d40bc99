/*
 * Connects DevelopActivity to its layout. The constructor finds the title view and the four
 * clickable views under a root view, keeps each clickable view, and wires it to the activity's
 * onViewClicked. unbind reverses all of this. Each lookup uses the required variant, so a layout
 * that lacks any of these ids fails at bind time instead of leaving a null field. unbind may run
 * once; a second call throws.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.develop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class DevelopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private DevelopActivity target;

  private View llDevelopSipState;

  private View llDevelopSipCallPage;

  private View llDevelopLog;

  private View ivBack;

  /**
   * Looks up views under the window's decor view, so it must run after the activity's content view
   * has been set.
   */
  public DevelopActivity_ViewBinding(DevelopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each failed required lookup throws with a message that names the field or method that needed
   * the view, which makes a wrong or missing id easy to trace.
   */
  public DevelopActivity_ViewBinding(final DevelopActivity target, View source) {
    this.target = target;

    // Finds and casts in one step; a view of another type at this id makes it throw.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_develop_sip_state, "method 'onViewClicked'");
    llDevelopSipState = view;
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap on a
    // row is less likely to open its screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_develop_sip_call_page, "method 'onViewClicked'");
    llDevelopSipCallPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_develop_log, "method 'onViewClicked'");
    llDevelopLog = view;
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
    DevelopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind reaches the exception above.
    this.target = null;

    target.tvTittle = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and the
    // stored views are then released.
    llDevelopSipState.setOnClickListener(null);
    llDevelopSipState = null;
    llDevelopSipCallPage.setOnClickListener(null);
    llDevelopSipCallPage = null;
    llDevelopLog.setOnClickListener(null);
    llDevelopLog = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
