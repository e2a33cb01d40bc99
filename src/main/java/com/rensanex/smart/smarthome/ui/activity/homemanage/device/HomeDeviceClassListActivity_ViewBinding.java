/*
 * Fills five fields of HomeDeviceClassListActivity from the given root: a swipe-capable list, its
 * refresh layout, the tv_right text, the title and an empty-state layout. Clicks on tv_right and
 * iv_back are sent through debounced listeners to the activity's onViewClicked. tv_right is found
 * once, cast to TextView for its field and kept here for its listener. A missing id or wrong type
 * throws during construction. unbind clears the fields and listeners and may run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.device;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds the HomeDeviceClassListActivity views into its fields and routes the back and edit/done clicks to
 * onViewClicked. unbind reverses it.
 */
public class HomeDeviceClassListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private HomeDeviceClassListActivity target;

  /**
   * Same view as target.tvRight. It is kept here because unbind nulls the activity field before
   * removing this listener.
   */
  private View tvRightView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public HomeDeviceClassListActivity_ViewBinding(HomeDeviceClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeDeviceClassListActivity_ViewBinding(final HomeDeviceClassListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    // The layout id is refresh while the field is xSmartRefreshView. Only the id has to match the
    // layout.
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
    // iv_back is bound only for its click, so no field receives it.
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
    HomeDeviceClassListActivity target = this.target;
    // The first unbind cleared target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xSmartRefreshView = null;
    target.tvRight = null;
    target.tvTittle = null;
    target.rlEmptyView = null;

    // Removing the listeners releases the activity that the anonymous listeners captured.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
