/*
 * Gives typed access to the views of the fragment_arming_state layout: a back ImageView, an
 * ImageView named idArmingStateTvSure and a RecyclerView. Static methods either inflate the
 * layout, with or without a parent, or bind an existing view. Every overload without a component
 * substitutes DataBindingUtil's default component and delegates to a deprecated overload. That
 * overload calls ViewDataBinding's internal inflate or bind with the fragment_arming_state
 * resource id.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;

public abstract class FragmentArmingStateBinding extends ViewDataBinding {
  /**
   * These three view references are assigned only in the constructor and cannot change afterwards.
   */
  @NonNull
  public final ImageView idArmingStateIvBack;

  @NonNull
  public final ImageView idArmingStateTvSure;

  @NonNull
  public final RecyclerView rcvArmingDevice;

  /**
   * The constructor passes the binding component, root and local field count straight to
   * ViewDataBinding before storing the views.
   */
  protected FragmentArmingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idArmingStateIvBack, ImageView idArmingStateTvSure, RecyclerView rcvArmingDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idArmingStateIvBack = idArmingStateIvBack;
    this.idArmingStateTvSure = idArmingStateTvSure;
    this.rcvArmingDevice = rcvArmingDevice;
  }

  @NonNull
  public static FragmentArmingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArmingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only guides inflation
    // and the view is returned unattached.
    return ViewDataBinding.<FragmentArmingStateBinding>inflateInternal(inflater, R.layout.fragment_arming_state, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArmingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArmingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned binding's root view is not attached anywhere yet.
    return ViewDataBinding.<FragmentArmingStateBinding>inflateInternal(inflater, R.layout.fragment_arming_state, null, false, component);
  }

  public static FragmentArmingStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArmingStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to FragmentArmingStateBinding, which assumes view came from the
    // fragment_arming_state layout.
    return (FragmentArmingStateBinding)bind(component, view, R.layout.fragment_arming_state);
  }
}
