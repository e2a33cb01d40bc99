/*
 * Wraps the fragment_scene_push layout's views in typed fields: a back ImageView, an ImageView
 * named idScenePushTvSure, and two RelativeLayout rows, rlAutoCenter and rlAutoSms, each with a
 * matching ImageView. Static factories either inflate the layout, optionally under a parent, or
 * bind a view that already exists. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated overloads. The deprecated overloads call ViewDataBinding's
 * inflate or bind helpers with the fragment_scene_push resource id.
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

public abstract class FragmentScenePushBinding extends ViewDataBinding {
  /**
   * Every view field is final and filled once in the constructor, so code using the binding reads
   * them without lookups.
   */
  @NonNull
  public final ImageView idScenePushIvBack;

  @NonNull
  public final ImageView idScenePushTvSure;

  @NonNull
  public final ImageView ivAutoCenter;

  @NonNull
  public final ImageView ivAutoSms;

  @NonNull
  public final RelativeLayout rlAutoCenter;

  @NonNull
  public final RelativeLayout rlAutoSms;

  /**
   * The constructor passes the component, root view and local field count to ViewDataBinding, then
   * stores the six views in declaration order.
   */
  protected FragmentScenePushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idScenePushIvBack, ImageView idScenePushTvSure, ImageView ivAutoCenter,
      ImageView ivAutoSms, RelativeLayout rlAutoCenter, RelativeLayout rlAutoSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idScenePushIvBack = idScenePushIvBack;
    this.idScenePushTvSure = idScenePushTvSure;
    this.ivAutoCenter = ivAutoCenter;
    this.ivAutoSms = ivAutoSms;
    this.rlAutoCenter = rlAutoCenter;
    this.rlAutoSms = rlAutoSms;
  }

  @NonNull
  public static FragmentScenePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScenePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view becomes a child of root; otherwise root only
    // informs inflation and may be null.
    return ViewDataBinding.<FragmentScenePushBinding>inflateInternal(inflater, R.layout.fragment_scene_push, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScenePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScenePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root view is returned without
    // a parent.
    return ViewDataBinding.<FragmentScenePushBinding>inflateInternal(inflater, R.layout.fragment_scene_push, null, false, component);
  }

  public static FragmentScenePushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScenePushBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that view is the root of a fragment_scene_push layout.
    return (FragmentScenePushBinding)bind(component, view, R.layout.fragment_scene_push);
  }
}
