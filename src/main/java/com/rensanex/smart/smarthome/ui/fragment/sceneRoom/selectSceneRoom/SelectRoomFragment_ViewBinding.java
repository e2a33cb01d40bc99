/*
 * Butter Knife binding for SelectRoomFragment: assigns the list, complete button, add-room row and
 * empty-layout fields, routes clicks from the complete button, add-room row, back icon and add
 * text to onViewClick, and undoes all of it in unbind.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class SelectRoomFragment_ViewBinding implements Unbinder {
  private SelectRoomFragment target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners; the back icon
   * and add text are held only here, not in fragment fields.
   */
  private View view2131296814;

  private View view2131296810;

  private View view2131296811;

  private View view2131296813;

  public SelectRoomFragment_ViewBinding(final SelectRoomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.id_select_room_rv_room, "field 'rvRoom'", RecyclerView.class);
    // The complete button is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.id_select_room_tv_complete, "field 'tvCompleted' and method 'onViewClick'");
    target.tvCompleted = Utils.castView(view, R.id.id_select_room_tv_complete, "field 'tvCompleted'", TextView.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_select_room_addRoom, "field 'rlAddRoom' and method 'onViewClick'");
    target.rlAddRoom = Utils.castView(view, R.id.id_select_room_addRoom, "field 'rlAddRoom'", RelativeLayout.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.id_select_scene_room_empty, "field 'emptyLayout'", LinearLayout.class);
    // The back icon is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.id_select_room_iv_back, "method 'onViewClick'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_select_room_tv_add, "method 'onViewClick'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the fragment's fields can still be cleared after this.target is
    // nulled; a second call throws.
    SelectRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoom = null;
    target.tvCompleted = null;
    target.rlAddRoom = null;
    target.emptyLayout = null;

    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
