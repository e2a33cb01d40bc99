/*
 * Builds a binding for window_float_scale, a layout with nothing to look up, so the binding mainly
 * hands back the root view through getRoot(). Inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call the
 * ViewDataBinding helpers with R.layout.window_float_scale.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

/**
 * Binding for window_float_scale. The layout has no views with ids and declares no variables.
 */
public abstract class WindowFloatScaleBinding extends ViewDataBinding {
  /**
   * There are no views to pass. _localFieldCount goes straight to ViewDataBinding.
   */
  protected WindowFloatScaleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WindowFloatScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds getRoot()
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowFloatScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type, so window_float_scale must map to this binding
    // class.
    return ViewDataBinding.<WindowFloatScaleBinding>inflateInternal(inflater, R.layout.window_float_scale, root, attachToRoot, component);
  }

  @NonNull
  public static WindowFloatScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowFloatScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no layout parameters at inflation.
    return ViewDataBinding.<WindowFloatScaleBinding>inflateInternal(inflater, R.layout.window_float_scale, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_float_scale layout.
   */
  public static WindowFloatScaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowFloatScaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from window_float_scale.
    return (WindowFloatScaleBinding)bind(component, view, R.layout.window_float_scale);
  }
}
