/*
 * Connects RoomDetailActivity's annotated fields and click handler to the views of a layout, and
 * undoes that on unbind. The constructor looks up each view by id and stores it on the target,
 * then wires both clickable views to onViewClicked. It keeps those two views in fields so unbind
 * can remove their listeners and null everything.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.roomdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  private RoomDetailActivity target;

  private View view7f090289;

  private View view7f09032e;

  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
    target.rl_devices_in = Utils.findRequiredViewAsType(source, R.id.rl_devices_in, "field 'rl_devices_in'", RecyclerView.class);
    target.rl_devices_out = Utils.findRequiredViewAsType(source, R.id.rl_devices_out, "field 'rl_devices_out'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090289 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on a previous one, so a
    // quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room_name, "method 'onViewClicked'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.tv_room_name = null;
    target.rl_devices_in = null;
    target.rl_devices_out = null;

    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
  }
}
