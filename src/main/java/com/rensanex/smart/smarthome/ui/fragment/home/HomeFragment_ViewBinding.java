/*
 * Binds the home fragment's views and click handlers. The constructor fills the fragment's view
 * fields by id, casting each to its declared type. It routes clicks on four views to onViewClicked
 * through debouncing listeners. Two of those views are also stored as fields. unbind reverses
 * this: it nulls every field it filled on the fragment and removes each listener it attached. A
 * binding can be unbound only once.
 */
package com.rensanex.smart.smarthome.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rensanex.smart.smarthome.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the view for iv_vertical. The view2131... fields keep the four clickable views so unbind
   * can clear their listeners.
   */
  private View view2131230908;

  private View view2131231049;

  private View view2131231029;

  private View view2131231064;

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws
   * IllegalStateException, with the quoted field or method description in the message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_vertical, "field 'ivVertical' and method 'onViewClicked'");
    // The same view is looked up once and then cast, so ivVertical and the listener below refer to
    // the same object.
    target.ivVertical = Utils.castView(view, R.id.iv_vertical, "field 'ivVertical'", ImageView.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_horizontal, "field 'ivHorizontal' and method 'onViewClicked'");
    target.ivHorizontal = Utils.castView(view, R.id.iv_horizontal, "field 'ivHorizontal'", ImageView.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields and get no listener, so there is nothing for unbind
    // to detach for them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvDefaultHome = Utils.findRequiredViewAsType(source, R.id.tv_default_home, "field 'tvDefaultHome'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.tv_humidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tv_humidity'", TextView.class);
    target.tvWeatherDes = Utils.findRequiredViewAsType(source, R.id.tv_weather_des, "field 'tvWeatherDes'", TextView.class);
    target.ivNow = Utils.findRequiredViewAsType(source, R.id.iv_now, "field 'ivNow'", ImageView.class);
    target.tv_setLocation = Utils.findRequiredViewAsType(source, R.id.tv_setLocation, "field 'tv_setLocation'", TextView.class);
    target.ivHomeBg = Utils.findRequiredViewAsType(source, R.id.id_home_bg, "field 'ivHomeBg'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.llWeatherData = Utils.findRequiredViewAsType(source, R.id.id_home_weather_data_ll, "field 'llWeatherData'", LinearLayout.class);
    target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.id_home_weather_rl, "field 'weatherLayout'", RelativeLayout.class);
    // ll_my_home and iv_home_add have click handling but no field on the fragment, so they are
    // reachable only through these stored references.
    view = Utils.findRequiredView(source, R.id.ll_my_home, "method 'onViewClicked'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_add, "method 'onViewClicked'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing this.target lets the remaining lines null the
    // fragment's fields after the binding itself is marked cleared.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the layout, so the fragment can
    // outlive its views without holding them.
    target.ivVertical = null;
    target.ivHorizontal = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llRight = null;
    target.tvDefaultHome = null;
    target.tv_temp = null;
    target.tv_humidity = null;
    target.tvWeatherDes = null;
    target.ivNow = null;
    target.tv_setLocation = null;
    target.ivHomeBg = null;
    target.ll_content = null;
    target.llWeatherData = null;
    target.weatherLayout = null;

    // Removes the four debouncing listeners, each of which captured the fragment.
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
