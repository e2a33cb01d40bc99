/*
 * Holds typed references to the views of the fragment_add_no_distrub_period layout plus one
 * bindable NoDisturbSetingsBean, and gives static factories that build the binding. Every inflate
 * and bind overload without a component argument passes DataBindingUtil's default component to the
 * overload that takes one. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id. The constructor receives each view already
 * found and stores it in a final field. setData is abstract, so a subclass decides how a new bean
 * reaches the views, while getData returns the shared mData field.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

public abstract class FragmentAddNoDistrubPeriodBinding extends ViewDataBinding {
  @NonNull
  public final TextView idAddNoDistrubPeriodColon1;

  @NonNull
  public final TextView idAddNoDistrubPeriodColon2;

  @NonNull
  public final RelativeLayout idAddNoDistrubPeriodDevices;

  @NonNull
  public final TextView idAddNoDistrubPeriodEndTimeTv1;

  @NonNull
  public final TextView idAddNoDistrubPeriodEndTimeTv2;

  @NonNull
  public final ImageView idAddNoDistrubPeriodIvBack;

  /**
   * Four NumberPicker fields from here on hold the hour and minute pickers, first for the end
   * time, then for the start time.
   */
  @NonNull
  public final NumberPicker idAddNoDistrubPeriodPickerEndTimeHour;

  @NonNull
  public final NumberPicker idAddNoDistrubPeriodPickerEndTimeMinute;

  @NonNull
  public final NumberPicker idAddNoDistrubPeriodPickerStartTimeHour;

  @NonNull
  public final NumberPicker idAddNoDistrubPeriodPickerStartTimeMinute;

  @NonNull
  public final RelativeLayout idAddNoDistrubPeriodRepeats;

  @NonNull
  public final TextView idAddNoDistrubPeriodStartTimeTv1;

  @NonNull
  public final TextView idAddNoDistrubPeriodStartTimeTv2;

  @NonNull
  public final TextView idAddNoDistrubPeriodTvDevices;

  @NonNull
  public final TextView idAddNoDistrubPeriodTvRepeats;

  @NonNull
  public final TextView idAddNoDistrubPeriodTvSave;

  @NonNull
  public final TextView idTvIsToday;

  @Bindable
  protected NewsCenterSettingBean.NoDisturbSetingsBean mData;

  /**
   * Each view argument is stored unchanged, so the caller must pass views whose types match the
   * layout. _localFieldCount tells the superclass how many observable fields the subclass will
   * track.
   */
  protected FragmentAddNoDistrubPeriodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView idAddNoDistrubPeriodColon1, TextView idAddNoDistrubPeriodColon2,
      RelativeLayout idAddNoDistrubPeriodDevices, TextView idAddNoDistrubPeriodEndTimeTv1,
      TextView idAddNoDistrubPeriodEndTimeTv2, ImageView idAddNoDistrubPeriodIvBack,
      NumberPicker idAddNoDistrubPeriodPickerEndTimeHour,
      NumberPicker idAddNoDistrubPeriodPickerEndTimeMinute,
      NumberPicker idAddNoDistrubPeriodPickerStartTimeHour,
      NumberPicker idAddNoDistrubPeriodPickerStartTimeMinute,
      RelativeLayout idAddNoDistrubPeriodRepeats, TextView idAddNoDistrubPeriodStartTimeTv1,
      TextView idAddNoDistrubPeriodStartTimeTv2, TextView idAddNoDistrubPeriodTvDevices,
      TextView idAddNoDistrubPeriodTvRepeats, TextView idAddNoDistrubPeriodTvSave,
      TextView idTvIsToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAddNoDistrubPeriodColon1 = idAddNoDistrubPeriodColon1;
    this.idAddNoDistrubPeriodColon2 = idAddNoDistrubPeriodColon2;
    this.idAddNoDistrubPeriodDevices = idAddNoDistrubPeriodDevices;
    this.idAddNoDistrubPeriodEndTimeTv1 = idAddNoDistrubPeriodEndTimeTv1;
    this.idAddNoDistrubPeriodEndTimeTv2 = idAddNoDistrubPeriodEndTimeTv2;
    this.idAddNoDistrubPeriodIvBack = idAddNoDistrubPeriodIvBack;
    this.idAddNoDistrubPeriodPickerEndTimeHour = idAddNoDistrubPeriodPickerEndTimeHour;
    this.idAddNoDistrubPeriodPickerEndTimeMinute = idAddNoDistrubPeriodPickerEndTimeMinute;
    this.idAddNoDistrubPeriodPickerStartTimeHour = idAddNoDistrubPeriodPickerStartTimeHour;
    this.idAddNoDistrubPeriodPickerStartTimeMinute = idAddNoDistrubPeriodPickerStartTimeMinute;
    this.idAddNoDistrubPeriodRepeats = idAddNoDistrubPeriodRepeats;
    this.idAddNoDistrubPeriodStartTimeTv1 = idAddNoDistrubPeriodStartTimeTv1;
    this.idAddNoDistrubPeriodStartTimeTv2 = idAddNoDistrubPeriodStartTimeTv2;
    this.idAddNoDistrubPeriodTvDevices = idAddNoDistrubPeriodTvDevices;
    this.idAddNoDistrubPeriodTvRepeats = idAddNoDistrubPeriodTvRepeats;
    this.idAddNoDistrubPeriodTvSave = idAddNoDistrubPeriodTvSave;
    this.idTvIsToday = idTvIsToday;
  }

  /**
   * Implementations must both store the bean in mData and schedule a rebind, or the views will not
   * reflect the new value.
   */
  public abstract void setData(@Nullable NewsCenterSettingBean.NoDisturbSetingsBean data);

  @Nullable
  public NewsCenterSettingBean.NoDisturbSetingsBean getData() {
    // Returns whatever setData last stored, which is null until setData is first called.
    return mData;
  }

  @NonNull
  public static FragmentAddNoDistrubPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNoDistrubPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentAddNoDistrubPeriodBinding>inflateInternal(inflater, R.layout.fragment_add_no_distrub_period, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddNoDistrubPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNoDistrubPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the layout's root view gets no parent
    // layout parameters.
    return ViewDataBinding.<FragmentAddNoDistrubPeriodBinding>inflateInternal(inflater, R.layout.fragment_add_no_distrub_period, null, false, component);
  }

  /**
   * The view must already be the root of an inflated fragment_add_no_distrub_period layout.
   */
  public static FragmentAddNoDistrubPeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddNoDistrubPeriodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns the general ViewDataBinding type, so the result is cast to this
    // layout's type.
    return (FragmentAddNoDistrubPeriodBinding)bind(component, view, R.layout.fragment_add_no_distrub_period);
  }
}
