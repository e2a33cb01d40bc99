/*
 * The constructor fills the activity's list field and attaches a debounced listener to each of
 * three buttons, all calling onViewClicked with the clicked view. The lookup root is either the
 * given view or, by default, the window's decor view, so the content view must already be set. A
 * missing id or wrong view type makes a lookup throw an IllegalStateException. unbind() empties
 * the list field and removes the listeners, and throws if run again.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Butter Knife binding. It fills the activity's list field and routes iv_back, bt_go_back and
 * bt_next clicks to onViewClicked.
 */
public class KnxListActivity_ViewBinding implements Unbinder {
  private KnxListActivity target;

  private View ivBackView;

  private View btGoBackView;

  private View btNextView;

  public KnxListActivity_ViewBinding(KnxListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnxListActivity_ViewBinding(final KnxListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // None of the three clickable views is stored in the activity; each is kept here only so that
    // unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on gives onViewClicked the clicked view, so one method can serve all three
        // buttons.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_go_back, "method 'onViewClicked'");
    btGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KnxListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second call fails at the check above.
    this.target = null;

    target.recyclerView = null;

    // Removing each listener drops that view's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btGoBackView.setOnClickListener(null);
    btGoBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
