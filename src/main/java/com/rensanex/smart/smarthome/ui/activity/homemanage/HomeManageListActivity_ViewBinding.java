/*
 * Connects HomeManageListActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and assigns it, then routes clicks on the back,
 * create and join views to onViewClicked. unbind reverses this and may run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeManageListActivity_ViewBinding implements Unbinder {
  private HomeManageListActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0900d9;

  private View view7f0901f4;

  private View view7f0902d0;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public HomeManageListActivity_ViewBinding(HomeManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeManageListActivity_ViewBinding(final HomeManageListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field or method, if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900d9 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_create, "method 'onViewClicked'");
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onViewClicked'");
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeManageListActivity target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xSmartRefreshView = null;
    target.tvTittle = null;

    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
  }
}
