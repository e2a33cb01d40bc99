/*
 * Holds typed references to five views of the window_general_error layout and offers static
 * factories to get a binding for it. The inflate overloads build a new view tree from
 * R.layout.window_general_error, while the bind overloads wrap a view already inflated from it.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that takes one. WindowGeneralErrorBindingImpl fills the final fields once through the
 * protected constructor, so the references never change for the binding's life.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class WindowGeneralErrorBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final LinearLayout idWindowGeneralLlHandler;

  @NonNull
  public final TextView idWindowGeneralTvCount;

  @NonNull
  public final TextView idWindowGeneralWindowTvContent;

  @NonNull
  public final TextView idWindowGeneralWindowTvTitile;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * WindowGeneralErrorBindingImpl passes 0. The view arguments must be in the order declared here.
   */
  protected WindowGeneralErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flContent, LinearLayout idWindowGeneralLlHandler,
      TextView idWindowGeneralTvCount, TextView idWindowGeneralWindowTvContent,
      TextView idWindowGeneralWindowTvTitile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.idWindowGeneralLlHandler = idWindowGeneralLlHandler;
    this.idWindowGeneralTvCount = idWindowGeneralTvCount;
    this.idWindowGeneralWindowTvContent = idWindowGeneralWindowTvContent;
    this.idWindowGeneralWindowTvTitile = idWindowGeneralWindowTvTitile;
  }

  @NonNull
  public static WindowGeneralErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowGeneralErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowGeneralErrorBinding>inflateInternal(inflater, R.layout.window_general_error, root, attachToRoot, component);
  }

  @NonNull
  public static WindowGeneralErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowGeneralErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot() to a hierarchy itself, and the layout
    // root's layout_ attributes are not resolved against a container.
    return ViewDataBinding.<WindowGeneralErrorBinding>inflateInternal(inflater, R.layout.window_general_error, null, false, component);
  }

  @NonNull
  public static WindowGeneralErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowGeneralErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a window_general_error layout, because the layout id selects
    // which binding class is built for it.
    return (WindowGeneralErrorBinding)bind(component, view, R.layout.window_general_error);
  }
}
