/*
 * Abstract binding type for fragment_operate_device that holds final references to six views and
 * offers static inflate and bind factories. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_operate_device, and that call builds the concrete
 * binding. Overloads without a component pass DataBindingUtil.getDefaultComponent(). Subclasses
 * hand in the views they have looked up through the protected constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_operate_device: the room tabs and pager, the pull-to-refresh device list
 * and the back and fold buttons. The layout declares no variables.
 */
public abstract class FragmentOperateDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idOperateDeviceIvBack;

  @NonNull
  public final ImageView idOperateDeviceIvDown;

  @NonNull
  public final SmartRefreshLayout idOperateDeviceRefresh;

  @NonNull
  public final RecyclerView idOperateDeviceRvDevice;

  @NonNull
  public final TabLayout idOperateDeviceTablayout;

  @NonNull
  public final ViewPager idOperateDeviceViewpager;

  protected FragmentOperateDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView idOperateDeviceIvBack, ImageView idOperateDeviceIvDown,
      SmartRefreshLayout idOperateDeviceRefresh, RecyclerView idOperateDeviceRvDevice,
      TabLayout idOperateDeviceTablayout, ViewPager idOperateDeviceViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idOperateDeviceIvBack = idOperateDeviceIvBack;
    this.idOperateDeviceIvDown = idOperateDeviceIvDown;
    this.idOperateDeviceRefresh = idOperateDeviceRefresh;
    this.idOperateDeviceRvDevice = idOperateDeviceRvDevice;
    this.idOperateDeviceTablayout = idOperateDeviceTablayout;
    this.idOperateDeviceViewpager = idOperateDeviceViewpager;
  }

  @NonNull
  public static FragmentOperateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOperateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root ViewGroup only supplies layout parameters; with true the
    // inflated view is also added to it.
    return ViewDataBinding.<FragmentOperateDeviceBinding>inflateInternal(inflater, R.layout.fragment_operate_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOperateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOperateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no parent layout parameters
    // until it is added somewhere.
    return ViewDataBinding.<FragmentOperateDeviceBinding>inflateInternal(inflater, R.layout.fragment_operate_device, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_operate_device layout.
   */
  public static FragmentOperateDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOperateDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding for the layout id given here; the cast assumes the view was
    // inflated from fragment_operate_device.
    return (FragmentOperateDeviceBinding)bind(component, view, R.layout.fragment_operate_device);
  }
}
