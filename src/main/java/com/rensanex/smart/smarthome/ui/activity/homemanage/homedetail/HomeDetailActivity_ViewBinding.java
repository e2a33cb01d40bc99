/*
 * Connects HomeDetailActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id, assigns the activity's ten view fields, and routes clicks
 * on ten views to onViewClicked. The time zone and delete views are both fields and click targets,
 * while the other eight click targets are layout rows kept here only so that their listeners can
 * be removed. unbind reverses all of this once and fails on a second call.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class HomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks this field to detect a second call.
   */
  private HomeDetailActivity target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can clear its listener.
   */
  private View viewDeleteHome;

  private View viewBack;

  private View viewHomeName;

  private View viewHomeRoomManage;

  private View viewHomeDeviceManage;

  private View viewHomeMemberManage;

  private View viewHomePosition;

  private View viewBackground;

  private View viewHomeSummerTime;

  private View viewTimeZone;

  public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
    // Binding to the window's decor view lets every id be searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeDetailActivity_ViewBinding(final HomeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.tv_home_room_manage = Utils.findRequiredViewAsType(source, R.id.tv_home_room_manage, "field 'tv_home_room_manage'", TextView.class);
    target.tv_home_device_manage = Utils.findRequiredViewAsType(source, R.id.tv_home_device_manage, "field 'tv_home_device_manage'", TextView.class);
    target.tv_home_member_manage = Utils.findRequiredViewAsType(source, R.id.tv_home_member_manage, "field 'tv_home_member_manage'", TextView.class);
    target.tv_home_position = Utils.findRequiredViewAsType(source, R.id.tv_home_position, "field 'tv_home_position'", TextView.class);
    // This view is both assigned to a field and wired for clicks, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_home_time_zone, "field 'tv_home_time_zone' and method 'onViewClicked'");
    target.tv_home_time_zone = Utils.castView(view, R.id.tv_home_time_zone, "field 'tv_home_time_zone'", TextView.class);
    viewTimeZone = view;
    // DebouncingOnClickListener drops further clicks that come before the next frame, so a quick
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_summer_time = Utils.findRequiredViewAsType(source, R.id.tv_home_summer_time, "field 'tv_home_summer_time'", TextView.class);
    target.cb_home_show_weather = Utils.findRequiredViewAsType(source, R.id.cb_home_show_weather, "field 'cb_home_show_weather'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_delete_home, "field 'bt_delete_home' and method 'onViewClicked'");
    target.bt_delete_home = Utils.castView(view, R.id.bt_delete_home, "field 'bt_delete_home'", Button.class);
    viewDeleteHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only take clicks are not assigned to the activity; they are kept only in this
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_name, "method 'onViewClicked'");
    viewHomeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_room_manage, "method 'onViewClicked'");
    viewHomeRoomManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_device_manage, "method 'onViewClicked'");
    viewHomeDeviceManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_member_manage, "method 'onViewClicked'");
    viewHomeMemberManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_position, "method 'onViewClicked'");
    viewHomePosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_background, "method 'onViewClicked'");
    viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_summer_time, "method 'onViewClicked'");
    viewHomeSummerTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views that were
    // never bound again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.tvTittle = null;
    target.tv_home_name = null;
    target.tv_home_room_manage = null;
    target.tv_home_device_manage = null;
    target.tv_home_member_manage = null;
    target.tv_home_position = null;
    target.tv_home_time_zone = null;
    target.tv_home_summer_time = null;
    target.cb_home_show_weather = null;
    target.bt_delete_home = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    viewTimeZone.setOnClickListener(null);
    viewTimeZone = null;
    viewDeleteHome.setOnClickListener(null);
    viewDeleteHome = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHomeName.setOnClickListener(null);
    viewHomeName = null;
    viewHomeRoomManage.setOnClickListener(null);
    viewHomeRoomManage = null;
    viewHomeDeviceManage.setOnClickListener(null);
    viewHomeDeviceManage = null;
    viewHomeMemberManage.setOnClickListener(null);
    viewHomeMemberManage = null;
    viewHomePosition.setOnClickListener(null);
    viewHomePosition = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewHomeSummerTime.setOnClickListener(null);
    viewHomeSummerTime = null;
  }
}
