/*
 * Butter Knife binding for AddRoomFragment: finds the back and complete views in the inflated
 * layout, routes their clicks to onViewClick, and detaches them again in unbind.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneRoom.createSceneRoom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class AddRoomFragment_ViewBinding implements Unbinder {
  private AddRoomFragment target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View view2131296533;

  /**
   * Holds the complete view for the same reason.
   */
  private View view2131296534;

  public AddRoomFragment_ViewBinding(final AddRoomFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_add_room_tv_back, "method 'onViewClick'");
    view2131296533 = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_room_tv_complete, "method 'onViewClick'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
