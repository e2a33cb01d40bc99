/*
 * Connects the activity's toolbar, title and list fields, and the back button's click, to views
 * found under a root view, and undoes all of it in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Clicks pass through ButterKnife's
 * DebouncingOnClickListener to onViewClicked.
 */
package com.rensanex.smart.smarthome.ui.activity.sensor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class SensorSettingActivity_ViewBinding implements Unbinder {
  private SensorSettingActivity target;

  /**
   * Back-button view kept only so unbind can remove its listener.
   */
  private View view7f09035d;

  public SensorSettingActivity_ViewBinding(SensorSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensorSettingActivity_ViewBinding(final SensorSettingActivity target, View source) {
    this.target = target;

    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.rcv_sensor_setting = Utils.findRequiredViewAsType(source, R.id.rcv_sensor_setting, "field 'rcv_sensor_setting'", RecyclerView.class);
    view7f09035d = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09035d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SensorSettingActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolbar = null;
    target.tvTittle = null;
    target.rcv_sensor_setting = null;

    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
  }
}
