/*
 * Exposes the delay-execution layout's back icon, its hour, minute and second NumberPicker wheels
 * and a next label as public final fields. A concrete subclass supplies these views through the
 * protected constructor. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_delay_exe. bind wraps a view tree that has already been inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

public abstract class FragmentDelayExeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idDelayExeIvBack;

  @NonNull
  public final NumberPicker idDelayExePickerHour;

  @NonNull
  public final NumberPicker idDelayExePickerMinute;

  @NonNull
  public final NumberPicker idDelayExePickerSecond;

  @NonNull
  public final TextView idDelayExeTvNext;

  protected FragmentDelayExeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idDelayExeIvBack, NumberPicker idDelayExePickerHour,
      NumberPicker idDelayExePickerMinute, NumberPicker idDelayExePickerSecond,
      TextView idDelayExeTvNext) {
    // The field count is passed to ViewDataBinding unchanged; the concrete subclass decides how
    // many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.idDelayExeIvBack = idDelayExeIvBack;
    this.idDelayExePickerHour = idDelayExePickerHour;
    this.idDelayExePickerMinute = idDelayExePickerMinute;
    this.idDelayExePickerSecond = idDelayExePickerSecond;
    this.idDelayExeTvNext = idDelayExeTvNext;
  }

  @NonNull
  public static FragmentDelayExeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDelayExeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentDelayExeBinding>inflateInternal(inflater, R.layout.fragment_delay_exe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDelayExeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDelayExeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach step, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<FragmentDelayExeBinding>inflateInternal(inflater, R.layout.fragment_delay_exe, null, false, component);
  }

  public static FragmentDelayExeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDelayExeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_delay_exe, since the layout id passed
    // here selects which binding class is built.
    return (FragmentDelayExeBinding)bind(component, view, R.layout.fragment_delay_exe);
  }
}
