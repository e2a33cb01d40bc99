/*
 * Connects HomeBackgroundPreviewActivity to its layout. The constructor fills its recyclerView
 * field and gives the cancel and confirm views click listeners that both call onViewClicked with
 * the clicked view, so one handler serves both. unbind undoes each of these steps.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homebackground;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds the pager of HomeBackgroundPreviewActivity and routes the cancel and confirm clicks to
 * onViewClicked. unbind reverses it.
 */
public class HomeBackgroundPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the bindings as already released.
   */
  private HomeBackgroundPreviewActivity target;

  /**
   * Kept only so unbind can remove the listener the constructor set.
   */
  private View btCancelView;

  private View btConfirmView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public HomeBackgroundPreviewActivity_ViewBinding(HomeBackgroundPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeBackgroundPreviewActivity_ViewBinding(final HomeBackgroundPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field text in its
    // message, when the id is missing from source or the view found is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBackgroundPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
