/*
 * Exposes the views of the fragment_set_exetime layout as typed fields: a back icon, hour and
 * minute pickers, a repeats row with its text, and a next text. The pickers are the NumberPicker
 * type from the app's own numberpicker package, not the platform widget. It declares no bindable
 * variables, so reading the chosen time and handling taps is left to the code holding these
 * fields. Every factory resolves to ViewDataBinding with the fragment_set_exetime layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

public abstract class FragmentSetExetimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idSetExeTimeIvBack;

  /**
   * Typed as the app's NumberPicker, so any configuration must use that class's own API.
   */
  @NonNull
  public final NumberPicker idSetExeTimePickerHour;

  @NonNull
  public final NumberPicker idSetExeTimePickerMinute;

  @NonNull
  public final RelativeLayout idSetExeTimeRepeats;

  @NonNull
  public final TextView idSetExeTimeTvNext;

  @NonNull
  public final TextView idSetExeTimeTvRepeats;

  /**
   * Stores the six views resolved from the inflated tree and passes the component, root and field
   * count to the base class.
   */
  protected FragmentSetExetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idSetExeTimeIvBack, NumberPicker idSetExeTimePickerHour,
      NumberPicker idSetExeTimePickerMinute, RelativeLayout idSetExeTimeRepeats,
      TextView idSetExeTimeTvNext, TextView idSetExeTimeTvRepeats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSetExeTimeIvBack = idSetExeTimeIvBack;
    this.idSetExeTimePickerHour = idSetExeTimePickerHour;
    this.idSetExeTimePickerMinute = idSetExeTimePickerMinute;
    this.idSetExeTimeRepeats = idSetExeTimeRepeats;
    this.idSetExeTimeTvNext = idSetExeTimeTvNext;
    this.idSetExeTimeTvRepeats = idSetExeTimeTvRepeats;
  }

  /**
   * Uses the default component. attachToRoot decides whether the new root is added to root.
   */
  @NonNull
  public static FragmentSetExetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetExetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_set_exetime with the given component handed to inflateInternal.
    return ViewDataBinding.<FragmentSetExetimeBinding>inflateInternal(inflater, R.layout.fragment_set_exetime, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static FragmentSetExetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetExetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetExetimeBinding>inflateInternal(inflater, R.layout.fragment_set_exetime, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_set_exetime, using the default component.
   */
  public static FragmentSetExetimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetExetimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_set_exetime.
    return (FragmentSetExetimeBinding)bind(component, view, R.layout.fragment_set_exetime);
  }
}
