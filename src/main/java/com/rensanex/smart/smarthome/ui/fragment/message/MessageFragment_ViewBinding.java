/*
 * Binds MessageFragment's swipeable message list, its pull-to-refresh layout and its empty-state
 * view to the fragment's fields, and releases all three on unbind.
 */
package com.rensanex.smart.smarthome.ui.fragment.message;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The field is typed as SwipeRecyclerView, so the layout's recyclerView must be that class or
    // a subclass, or the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later unbind throws rather than nulling the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.xSmartRefreshView = null;
    target.rl_empty_view = null;
  }
}
