/*
 * Holds the tip and two buttons of the device-offline window, whose root view flContent is itself
 * exposed as a field. Inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call the
 * ViewDataBinding helpers with R.layout.window_device_offline. WindowDeviceOfflineBindingImpl
 * fills the fields once from slots 0 to 3.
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

/**
 * Binding for window_device_offline. It reuses the view ids of window_lan_reminder: a tip and
 * two buttons on the root flContent. The layout declares no variables.
 */
public abstract class WindowDeviceOfflineBinding extends ViewDataBinding {
  /**
   * Slot 0 in WindowDeviceOfflineBindingImpl, so this is the same view that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout flContent;

  /**
   * Slot 1; the field keeps the Cancle spelling of its id, so code must use that name.
   */
  @NonNull
  public final TextView idWindowLanReminderCancle;

  @NonNull
  public final TextView idWindowLanReminderSure;

  /**
   * Slot 3. Unlike window_lan_reminder, this layout maps no tv_title, so there is no title field
   * here.
   */
  @NonNull
  public final TextView idWindowLanReminderTvTip;

  /**
   * The root comes first, then the three text views, in slot order; _localFieldCount is 0 from the
   * Impl.
   */
  protected WindowDeviceOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flContent, TextView idWindowLanReminderCancle,
      TextView idWindowLanReminderSure, TextView idWindowLanReminderTvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.idWindowLanReminderCancle = idWindowLanReminderCancle;
    this.idWindowLanReminderSure = idWindowLanReminderSure;
    this.idWindowLanReminderTvTip = idWindowLanReminderTvTip;
  }

  @NonNull
  public static WindowDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only sizes the views and the caller attaches getRoot().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowDeviceOfflineBinding>inflateInternal(inflater, R.layout.window_device_offline, root, attachToRoot, component);
  }

  @NonNull
  public static WindowDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so flContent gets no layout parameters from any container.
    return ViewDataBinding.<WindowDeviceOfflineBinding>inflateInternal(inflater, R.layout.window_device_offline, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_device_offline layout.
   */
  public static WindowDeviceOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowDeviceOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a window_device_offline layout, even though its view ids
    // match window_lan_reminder.
    return (WindowDeviceOfflineBinding)bind(component, view, R.layout.window_device_offline);
  }
}
