/*
 * Looks up four views by id into the activity's fields. Four clickable views are wired to
 * onViewClicked through debouncing listeners. unbind clears the fields and detaches those
 * listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeviceCommonActivity_ViewBinding implements Unbinder {
  private DeviceCommonActivity target;

  /**
   * References are kept so unbind can remove each click listener.
   */
  private View view7f0a02de;

  private View view7f0a0491;

  private View view7f0a032c;

  private View view7f0a02df;
  public DeviceCommonActivity_ViewBinding(DeviceCommonActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCommonActivity_ViewBinding(final DeviceCommonActivity target, View source) {
    this.target = target;

    View view;
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The same view is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_menu_view_type, "field 'iv_menu_view_type' and method 'onViewClicked'");
    target.iv_menu_view_type = Utils.castView(view, R.id.iv_menu_view_type, "field 'iv_menu_view_type'", ImageView.class);
    view7f0a02de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_view_dim = Utils.findRequiredViewAsType(source, R.id.rl_view_dim, "field 'rl_view_dim'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view7f0a032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_down, "method 'onViewClicked'");
    view7f0a02df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCommonActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared before the listeners are removed.
    target.magic_indicator = null;
    target.view_pager = null;
    target.iv_menu_view_type = null;
    target.rl_view_dim = null;

    view7f0a02de.setOnClickListener(null);
    view7f0a02de = null;
    view7f0a0491.setOnClickListener(null);
    view7f0a0491 = null;
    view7f0a032c.setOnClickListener(null);
    view7f0a032c = null;
    view7f0a02df.setOnClickListener(null);
    view7f0a02df = null;
  }
}
