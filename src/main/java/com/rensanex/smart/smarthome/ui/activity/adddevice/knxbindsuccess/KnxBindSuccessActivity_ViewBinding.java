/*
 * The constructor resolves the list field and three click targets under the given root, or under
 * the window's decor view. All three clicks go to one handler that receives the clicked view.
 * Every lookup is required and throws an IllegalStateException quoting its description if the id
 * is absent. unbind() clears the list field and every listener, and works only once.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbindsuccess;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Butter Knife binding. It fills the activity's list field and routes bt_load, iv_back and
 * tv_no_load clicks to onViewClicked.
 */
public class KnxBindSuccessActivity_ViewBinding implements Unbinder {
  private KnxBindSuccessActivity target;

  private View btLoadView;

  private View ivBackView;

  private View tvNoLoadView;

  public KnxBindSuccessActivity_ViewBinding(KnxBindSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnxBindSuccessActivity_ViewBinding(final KnxBindSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The list is the only field filled here; the three buttons are kept only in this object so
    // that their listeners can be removed later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // bt_load is bound for clicks only, so its view type is not checked.
    view = Utils.findRequiredView(source, R.id.bt_load, "method 'onViewClicked'");
    btLoadView = view;
    // The debounced listener calls onViewClicked once per tap, even on a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_load, "method 'onViewClicked'");
    tvNoLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KnxBindSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before releasing the views makes any later unbind() fail the check above
    // instead of running twice.
    this.target = null;

    target.recyclerView = null;

    // Detaching the listeners removes the last references from these views to the activity.
    btLoadView.setOnClickListener(null);
    btLoadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNoLoadView.setOnClickListener(null);
    tvNoLoadView = null;
  }
}
