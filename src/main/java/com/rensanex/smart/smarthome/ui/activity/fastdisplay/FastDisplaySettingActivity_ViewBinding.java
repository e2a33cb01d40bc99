/*
 * Connects FastDisplaySettingActivity's annotated fields and back-button click to views found
 * under a source view, and undoes this in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. A missing id makes the lookup throw an exception that names
 * the field or method. Clicks pass through a debouncing listener to onViewClicked. unbind nulls
 * the fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.rensanex.smart.smarthome.ui.activity.fastdisplay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class FastDisplaySettingActivity_ViewBinding implements Unbinder {
  private FastDisplaySettingActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View backView;

  public FastDisplaySettingActivity_ViewBinding(FastDisplaySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastDisplaySettingActivity_ViewBinding(final FastDisplaySettingActivity target, View source) {
    this.target = target;

    View view;
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.rcv_fast_display_setting = Utils.findRequiredViewAsType(source, R.id.rcv_fast_display_setting, "field 'rcv_fast_display_setting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FastDisplaySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.tvTittle = null;
    target.rcv_fast_display_setting = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
