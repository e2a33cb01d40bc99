/*
 * Exposes the views of the fragment_push_type_settting layout as typed fields: a back ImageView, a
 * save ImageView and the RecyclerView rcvPushType. Static helpers create the binding by inflating
 * that layout, optionally into a parent, or by binding an already inflated view. Non-deprecated
 * overloads pass DataBindingUtil's default component to the deprecated ones. The deprecated
 * overloads call ViewDataBinding's inflateInternal or bind using the fragment_push_type_settting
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

public abstract class FragmentPushTypeSetttingBinding extends ViewDataBinding {
  /**
   * The view fields are final, so they stay fixed for the life of the binding.
   */
  @NonNull
  public final ImageView idIvBack;

  @NonNull
  public final ImageView idTvSave;

  @NonNull
  public final RecyclerView rcvPushType;

  /**
   * The constructor hands the component, root and field count to the superclass, then stores the
   * three views.
   */
  protected FragmentPushTypeSetttingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView idIvBack, ImageView idTvSave, RecyclerView rcvPushType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idIvBack = idIvBack;
    this.idTvSave = idTvSave;
    this.rcvPushType = rcvPushType;
  }

  @NonNull
  public static FragmentPushTypeSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushTypeSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is optional; attachToRoot decides whether the inflated view is added to it or only uses
    // it during inflation.
    return ViewDataBinding.<FragmentPushTypeSetttingBinding>inflateInternal(inflater, R.layout.fragment_push_type_settting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushTypeSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushTypeSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, leaving the inflated view detached for the caller to place.
    return ViewDataBinding.<FragmentPushTypeSetttingBinding>inflateInternal(inflater, R.layout.fragment_push_type_settting, null, false, component);
  }

  public static FragmentPushTypeSetttingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushTypeSetttingBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so view should be the root of a
    // fragment_push_type_settting layout.
    return (FragmentPushTypeSetttingBinding)bind(component, view, R.layout.fragment_push_type_settting);
  }
}
