/*
 * Holds typed references to the fragment_alarm_sms_settings layout's phone-number EditText, switch
 * ImageView and RelativeLayout, back ImageView and save TextView, and offers static factories that
 * build the binding. The constructor stores each view passed in as a final field. Overloads
 * without a component argument pass DataBindingUtil's default component to the overloads that take
 * one. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * resource id.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class FragmentAlarmSmsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final EditText idAlarmSmsEtPhoneNumber;

  /**
   * Kept apart from the RelativeLayout field below, which has a similar switch name but a
   * different view type.
   */
  @NonNull
  public final ImageView idAlarmSmsIvSwitch;

  @NonNull
  public final ImageView idAlarmSmsSettingsIvBack;

  @NonNull
  public final RelativeLayout idAlarmSmsSettingsSwitch;

  @NonNull
  public final TextView idAlarmSmsSettingsTvSave;

  /**
   * Each argument is stored unchanged, so the caller must pass views whose types match the layout.
   * _localFieldCount goes to the superclass.
   */
  protected FragmentAlarmSmsSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText idAlarmSmsEtPhoneNumber, ImageView idAlarmSmsIvSwitch,
      ImageView idAlarmSmsSettingsIvBack, RelativeLayout idAlarmSmsSettingsSwitch,
      TextView idAlarmSmsSettingsTvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAlarmSmsEtPhoneNumber = idAlarmSmsEtPhoneNumber;
    this.idAlarmSmsIvSwitch = idAlarmSmsIvSwitch;
    this.idAlarmSmsSettingsIvBack = idAlarmSmsSettingsIvBack;
    this.idAlarmSmsSettingsSwitch = idAlarmSmsSettingsSwitch;
    this.idAlarmSmsSettingsTvSave = idAlarmSmsSettingsTvSave;
  }

  @NonNull
  public static FragmentAlarmSmsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmSmsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. False uses root only to produce layout
    // parameters.
    return ViewDataBinding.<FragmentAlarmSmsSettingsBinding>inflateInternal(inflater, R.layout.fragment_alarm_sms_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmSmsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmSmsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching.
    return ViewDataBinding.<FragmentAlarmSmsSettingsBinding>inflateInternal(inflater, R.layout.fragment_alarm_sms_settings, null, false, component);
  }

  /**
   * The view must already be the root of an inflated fragment_alarm_sms_settings layout.
   */
  public static FragmentAlarmSmsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmSmsSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding that the superclass returns to this layout's type.
    return (FragmentAlarmSmsSettingsBinding)bind(component, view, R.layout.fragment_alarm_sms_settings);
  }
}
