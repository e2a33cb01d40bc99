/*
 * Exposes the name text and the selection image of one weather choice row, and builds the binding
 * by inflating item_set_weather or by attaching to a row already inflated. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that
 * call the ViewDataBinding helpers. ItemSetWeatherBindingImpl sets both fields once, from slots 1
 * and 2.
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

/**
 * Binding for item_set_weather, one choice row of the weather condition page: its name and the
 * mark shown while it is chosen. The layout declares no variables.
 */
public abstract class ItemSetWeatherBinding extends ViewDataBinding {
  /**
   * Slot 1, set once; the binding never changes what it shows, so any chosen state must be applied
   * by the caller.
   */
  @NonNull
  public final ImageView idItemSetWeatherIvSelect;

  @NonNull
  public final TextView idItemSetWeatherTvName;

  /**
   * _localFieldCount is 0 from ItemSetWeatherBindingImpl, which watches no observables.
   */
  protected ItemSetWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idItemSetWeatherIvSelect, TextView idItemSetWeatherTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idItemSetWeatherIvSelect = idItemSetWeatherIvSelect;
    this.idItemSetWeatherTvName = idItemSetWeatherTvName;
  }

  /**
   * For a row, pass the list as root with attachToRoot false: the parent sizes the row, but the
   * list adds it itself.
   */
  @NonNull
  public static ItemSetWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSetWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The return type comes from the generic argument, so item_set_weather must map to this class.
    return ViewDataBinding.<ItemSetWeatherBinding>inflateInternal(inflater, R.layout.item_set_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSetWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSetWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row gets no layout parameters from a list at inflation time.
    return ViewDataBinding.<ItemSetWeatherBinding>inflateInternal(inflater, R.layout.item_set_weather, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_set_weather layout.
   */
  public static ItemSetWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSetWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_set_weather; any other root gives a different
    // binding class.
    return (ItemSetWeatherBinding)bind(component, view, R.layout.item_set_weather);
  }
}
