/*
 * Connects CreateHomeActivity's fields to views in its layout and sends seven clicks to
 * onViewClicked. The constructor looks each view up by id under a root view, stores seven fields
 * on the target and keeps each clickable view so its listener can be removed later. unbind
 * reverses this and may be called only once.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.createhome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class CreateHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CreateHomeActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View tvRightView;

  private View ivBackView;

  private View llHomeNameView;

  private View llHomePositionView;

  private View llHomeTimeZoneView;

  private View tvAddRoomView;

  private View llHomeSummerTimeView;

  public CreateHomeActivity_ViewBinding(CreateHomeActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreateHomeActivity_ViewBinding(final CreateHomeActivity target, View source) {
    this.target = target;

    // The required lookups throw when an id is missing or the view has the wrong type, and the
    // message names the field.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    View view;
    // tv_right is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a quick double tap on
    // save sends only one create request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.tv_home_position = Utils.findRequiredViewAsType(source, R.id.tv_home_position, "field 'tv_home_position'", TextView.class);
    target.tv_home_time_zone = Utils.findRequiredViewAsType(source, R.id.tv_home_time_zone, "field 'tv_home_time_zone'", TextView.class);
    target.tv_home_summer_time = Utils.findRequiredViewAsType(source, R.id.tv_home_summer_time, "field 'tv_home_summer_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The remaining click targets are not stored on the activity; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_name, "method 'onViewClicked'");
    llHomeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_position, "method 'onViewClicked'");
    llHomePositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_time_zone, "method 'onViewClicked'");
    llHomeTimeZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_room, "method 'onViewClicked'");
    tvAddRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_summer_time, "method 'onViewClicked'");
    llHomeSummerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateHomeActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.tv_right = null;
    target.tv_home_name = null;
    target.tv_home_position = null;
    target.tv_home_time_zone = null;
    target.tv_home_summer_time = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llHomeNameView.setOnClickListener(null);
    llHomeNameView = null;
    llHomePositionView.setOnClickListener(null);
    llHomePositionView = null;
    llHomeTimeZoneView.setOnClickListener(null);
    llHomeTimeZoneView = null;
    tvAddRoomView.setOnClickListener(null);
    tvAddRoomView = null;
    llHomeSummerTimeView.setOnClickListener(null);
    llHomeSummerTimeView = null;
  }
}
