/*
 * Fills four fields of HomeBackgroundActivity from the given root: a RecyclerView, the title, the
 * tv_right text and a SmartRefreshLayout. Debounced listeners on tv_right and iv_back forward the
 * clicked view to onViewClicked. tv_right is found once and cast to TextView, and the same object
 * also carries its listener. Lookups throw on a missing id or wrong type. unbind nulls the fields,
 * removes both listeners and may be called only once.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homebackground;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the HomeBackgroundActivity views into its fields and routes the back and album clicks to
 * onViewClicked. unbind reverses it.
 */
public class HomeBackgroundActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. Its null value signals that the bindings were already cleared.
   */
  private HomeBackgroundActivity target;

  /**
   * Kept so unbind can remove tv_right's listener after it has nulled target.tv_right.
   */
  private View tvRightView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public HomeBackgroundActivity_ViewBinding(HomeBackgroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeBackgroundActivity_ViewBinding(final HomeBackgroundActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // The description names both the field and the method, so a missing tv_right reports both uses
    // in its error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // iv_back serves only as a click source, so it is not cast or stored in the activity.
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
    HomeBackgroundActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTittle = null;
    target.tv_right = null;
    target.refresh = null;

    // Removing the listeners releases their captured reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
