/*
 * Holds typed references to the views of the fragment_arming_device layout: a back ImageView, a
 * RecyclerView and a SmartRefreshLayout pull-to-refresh container. Static factories either inflate
 * that layout or attach to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads forward to
 * ViewDataBinding's inflate or bind helpers with the same layout resource.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentArmingDeviceBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so callers read it directly after
   * inflate or bind returns.
   */
  @NonNull
  public final ImageView idArmingDeviceIvBack;

  @NonNull
  public final RecyclerView rcvArmingDevice;

  @NonNull
  public final SmartRefreshLayout refreshArmingDevice;

  /**
   * The constructor is protected and the class is abstract, so instances come only through a
   * subclass. The component, root view and local field count go to the superclass unchanged.
   */
  protected FragmentArmingDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idArmingDeviceIvBack, RecyclerView rcvArmingDevice,
      SmartRefreshLayout refreshArmingDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idArmingDeviceIvBack = idArmingDeviceIvBack;
    this.rcvArmingDevice = rcvArmingDevice;
    this.refreshArmingDevice = refreshArmingDevice;
  }

  @NonNull
  public static FragmentArmingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArmingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent context for inflation and, when attachToRoot is true, also becomes
    // the parent of the inflated view.
    return ViewDataBinding.<FragmentArmingDeviceBinding>inflateInternal(inflater, R.layout.fragment_arming_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArmingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArmingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view comes back detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentArmingDeviceBinding>inflateInternal(inflater, R.layout.fragment_arming_device, null, false, component);
  }

  public static FragmentArmingDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArmingDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to be the root of a
    // fragment_arming_device layout.
    return (FragmentArmingDeviceBinding)bind(component, view, R.layout.fragment_arming_device);
  }
}
