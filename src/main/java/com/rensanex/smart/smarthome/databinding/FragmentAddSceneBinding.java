/*
 * Holds typed references to the fragment_add_scene layout's back ImageView and four RelativeLayout
 * rows, and offers static factories that build the binding. The constructor stores each view
 * passed in as a final field. Overloads without a component argument pass DataBindingUtil's
 * default component to those that take one. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class FragmentAddSceneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idAddSceneBack;

  /**
   * Four RelativeLayout fields from here on name the layout's one-key-execute, device-status,
   * execute-time and outdoor-weather rows.
   */
  @NonNull
  public final RelativeLayout idAddSceneRlOnekeyexe;

  @NonNull
  public final RelativeLayout idAddSceneSetDeviceStatus;

  @NonNull
  public final RelativeLayout idAddSceneSetExeTime;

  @NonNull
  public final RelativeLayout idAddSceneSetOutdoorWeather;

  /**
   * Each argument is stored unchanged, so the caller must pass views of the types these fields
   * declare.
   */
  protected FragmentAddSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idAddSceneBack, RelativeLayout idAddSceneRlOnekeyexe,
      RelativeLayout idAddSceneSetDeviceStatus, RelativeLayout idAddSceneSetExeTime,
      RelativeLayout idAddSceneSetOutdoorWeather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAddSceneBack = idAddSceneBack;
    this.idAddSceneRlOnekeyexe = idAddSceneRlOnekeyexe;
    this.idAddSceneSetDeviceStatus = idAddSceneSetDeviceStatus;
    this.idAddSceneSetExeTime = idAddSceneSetExeTime;
    this.idAddSceneSetOutdoorWeather = idAddSceneSetOutdoorWeather;
  }

  @NonNull
  public static FragmentAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. False uses root only to produce layout
    // parameters.
    return ViewDataBinding.<FragmentAddSceneBinding>inflateInternal(inflater, R.layout.fragment_add_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching.
    return ViewDataBinding.<FragmentAddSceneBinding>inflateInternal(inflater, R.layout.fragment_add_scene, null, false, component);
  }

  /**
   * The view must already be the root of an inflated fragment_add_scene layout.
   */
  public static FragmentAddSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the superclass returns to this layout's type.
    return (FragmentAddSceneBinding)bind(component, view, R.layout.fragment_add_scene);
  }
}
