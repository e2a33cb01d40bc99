/*
 * Connects JoinHomeScanActivity to its layout. It fills the tvTittle and tv_tips fields from
 * source and sends clicks on the back and join views to the single onViewClicked handler. unbind
 * clears the same fields and listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds the title and tips of JoinHomeScanActivity and routes the back and join clicks to
 * onViewClicked. unbind reverses it.
 */
public class JoinHomeScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws instead of clearing twice.
   */
  private JoinHomeScanActivity target;

  private View ivBackView;

  private View tvJoinView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public JoinHomeScanActivity_ViewBinding(JoinHomeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinHomeScanActivity_ViewBinding(final JoinHomeScanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type stops binding with an IllegalStateException whose
    // message carries the quoted field description.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onViewClicked'");
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinHomeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.tv_tips = null;

    // Removing the listeners drops the views' hold on the activity, which the anonymous listeners
    // capture.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
