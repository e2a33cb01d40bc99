/*
 * Binds AuthorizeListActivity's title, RecyclerView and SmartRefreshLayout fields by looking them
 * up under a root view, and routes the back arrow's clicks to onViewClicked. unbind undoes both
 * and throws if called again.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.authorize;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds AuthorizeListActivity's title, list and pull-to-refresh layout, and the back button.
 */
public class AuthorizeListActivity_ViewBinding implements Unbinder {
  private AuthorizeListActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view, which covers the whole activity layout.
   */
  public AuthorizeListActivity_ViewBinding(AuthorizeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeListActivity_ViewBinding(final AuthorizeListActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup fails at once, with a message naming the field, if the id is absent or the type
    // differs.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced: rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The listener is removed because it holds the activity through the captured target.
    AuthorizeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.recyclerView = null;
    target.xSmartRefreshView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
