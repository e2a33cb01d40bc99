/*
 * Abstract binding type for fragment_scene_state that holds six views: a back image, a confirm
 * text, the auto enable and disable images and the two rows. Its static factories inflate or bind
 * the layout through ViewDataBinding and cast the result to this type. They pass
 * DataBindingUtil.getDefaultComponent() unless a component is given. The protected constructor
 * forwards the local field count to ViewDataBinding and stores each view.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

/**
 * Binding type for fragment_scene_state: the enable and disable rows with their marks, and the
 * back and confirm buttons. DataBinderMapperImpl maps no Impl for this layout, so the
 * fragments typed with it find their views through ButterKnife.
 */
public abstract class FragmentSceneStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idSceneStateIvBack;

  @NonNull
  public final TextView idSceneStateTvSure;

  @NonNull
  public final ImageView ivAutoDisable;

  @NonNull
  public final ImageView ivAutoEnable;

  @NonNull
  public final RelativeLayout rlAutoDisable;

  @NonNull
  public final RelativeLayout rlAutoEnable;

  /**
   * Each view reference is final, so a binding keeps the views it was built with for its whole
   * life.
   */
  protected FragmentSceneStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idSceneStateIvBack, TextView idSceneStateTvSure, ImageView ivAutoDisable,
      ImageView ivAutoEnable, RelativeLayout rlAutoDisable, RelativeLayout rlAutoEnable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSceneStateIvBack = idSceneStateIvBack;
    this.idSceneStateTvSure = idSceneStateTvSure;
    this.ivAutoDisable = ivAutoDisable;
    this.ivAutoEnable = ivAutoEnable;
    this.rlAutoDisable = rlAutoDisable;
    this.rlAutoEnable = rlAutoEnable;
  }

  @NonNull
  public static FragmentSceneStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSceneStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_scene_state and returns the binding made for its
    // root; with attachToRoot true the view is also added to root.
    return ViewDataBinding.<FragmentSceneStateBinding>inflateInternal(inflater, R.layout.fragment_scene_state, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSceneStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSceneStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentSceneStateBinding>inflateInternal(inflater, R.layout.fragment_scene_state, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_scene_state layout.
   */
  public static FragmentSceneStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSceneStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by this layout id and casts the result to this type.
    return (FragmentSceneStateBinding)bind(component, view, R.layout.fragment_scene_state);
  }
}
