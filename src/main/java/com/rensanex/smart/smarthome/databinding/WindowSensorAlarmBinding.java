/*
 * Holds typed references to four views of the window_sensor_alarm layout, the RelativeLayout root
 * flContent plus handler, tip and title TextViews. Static factories either inflate
 * R.layout.window_sensor_alarm or wrap a view already inflated from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which call
 * inflateInternal or bind. A subclass hands the views to the protected constructor, and the final
 * fields keep them for the binding's life.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class WindowSensorAlarmBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final TextView idWindowSensorAlarmTvHandler;

  @NonNull
  public final TextView idWindowSensorAlarmTvTip;

  @NonNull
  public final TextView idWindowSensorAlarmTvTitile;

  /**
   * The views are stored exactly as passed, so a subclass must give them in the declared order:
   * root, handler, tip, title.
   */
  protected WindowSensorAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flContent, TextView idWindowSensorAlarmTvHandler,
      TextView idWindowSensorAlarmTvTip, TextView idWindowSensorAlarmTvTitile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.idWindowSensorAlarmTvHandler = idWindowSensorAlarmTvHandler;
    this.idWindowSensorAlarmTvTip = idWindowSensorAlarmTvTip;
    this.idWindowSensorAlarmTvTitile = idWindowSensorAlarmTvTitile;
  }

  @NonNull
  public static WindowSensorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only sized against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowSensorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowSensorAlarmBinding>inflateInternal(inflater, R.layout.window_sensor_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static WindowSensorAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowSensorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned binding's root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<WindowSensorAlarmBinding>inflateInternal(inflater, R.layout.window_sensor_alarm, null, false, component);
  }

  @NonNull
  public static WindowSensorAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowSensorAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be inflated from window_sensor_alarm, since that layout id selects the binding
    // class before the cast.
    return (WindowSensorAlarmBinding)bind(component, view, R.layout.window_sensor_alarm);
  }
}
