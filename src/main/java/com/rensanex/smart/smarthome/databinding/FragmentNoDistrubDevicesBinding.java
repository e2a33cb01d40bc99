/*
 * Abstract binding holding the seven views of fragment_no_distrub_devices as public final fields,
 * each set once in the constructor. Callers get an instance from the static inflate or bind
 * methods. inflate builds the view tree from the layout through ViewDataBinding.inflateInternal,
 * and bind wraps a tree that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so each path
 * ends in a single call per layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;

/**
 * Binding for fragment_no_distrub_devices: the all-devices and part-devices rows with their
 * marks, and the device list. The layout declares no variables.
 */
public abstract class FragmentNoDistrubDevicesBinding extends ViewDataBinding {
  /**
   * The row the user taps to choose all devices; every view field below is filled by the subclass
   * from the layout's id slots.
   */
  @NonNull
  public final RelativeLayout idNoDistrubDevicesAllDevices;

  @NonNull
  public final ImageView idNoDistrubDevicesIvAllDevices;

  @NonNull
  public final ImageView idNoDistrubDevicesIvBack;

  @NonNull
  public final ImageView idNoDistrubDevicesIvDown;

  @NonNull
  public final ImageView idNoDistrubDevicesIvPartDevices;

  @NonNull
  public final RelativeLayout idNoDistrubDevicesPartDevices;

  /**
   * The list of devices, used with the part-devices choice; its adapter is set outside this class.
   */
  @NonNull
  public final RecyclerView idNoDistrubDevicesRvDevices;

  /**
   * Views arrive in field order, already cast. _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentNoDistrubDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout idNoDistrubDevicesAllDevices,
      ImageView idNoDistrubDevicesIvAllDevices, ImageView idNoDistrubDevicesIvBack,
      ImageView idNoDistrubDevicesIvDown, ImageView idNoDistrubDevicesIvPartDevices,
      RelativeLayout idNoDistrubDevicesPartDevices, RecyclerView idNoDistrubDevicesRvDevices) {
    // Java requires super to run before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.idNoDistrubDevicesAllDevices = idNoDistrubDevicesAllDevices;
    this.idNoDistrubDevicesIvAllDevices = idNoDistrubDevicesIvAllDevices;
    this.idNoDistrubDevicesIvBack = idNoDistrubDevicesIvBack;
    this.idNoDistrubDevicesIvDown = idNoDistrubDevicesIvDown;
    this.idNoDistrubDevicesIvPartDevices = idNoDistrubDevicesIvPartDevices;
    this.idNoDistrubDevicesPartDevices = idNoDistrubDevicesPartDevices;
    this.idNoDistrubDevicesRvDevices = idNoDistrubDevicesRvDevices;
  }

  /**
   * With a null root, attachToRoot has no effect. When it is true, the tree is added to root.
   */
  @NonNull
  public static FragmentNoDistrubDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through the deprecated four-argument overload, so all
    // attachable inflation goes through one call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoDistrubDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result type. The layout id decides which concrete binding is
    // built for the inflated tree.
    return ViewDataBinding.<FragmentNoDistrubDevicesBinding>inflateInternal(inflater, R.layout.fragment_no_distrub_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoDistrubDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoDistrubDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree. The caller must add its root
    // to a parent itself.
    return ViewDataBinding.<FragmentNoDistrubDevicesBinding>inflateInternal(inflater, R.layout.fragment_no_distrub_devices, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_no_distrub_devices layout.
   */
  public static FragmentNoDistrubDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoDistrubDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind with this layout's id, then casts the result to this
    // type.
    return (FragmentNoDistrubDevicesBinding)bind(component, view, R.layout.fragment_no_distrub_devices);
  }
}
