/*
 * Exposes the back icon and the RecyclerView of the fragment_select_scene layout as typed fields,
 * with no bindable variables. Callers therefore set the list adapter and the back handling
 * directly on these fields. Every inflate and bind factory resolves to ViewDataBinding with the
 * fragment_select_scene layout id.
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

public abstract class FragmentSelectSceneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idSelectSceneIvBack;

  @NonNull
  public final RecyclerView idSelectSceneRv;

  /**
   * Stores the two views resolved from the inflated tree and passes the component, root and field
   * count to the base class.
   */
  protected FragmentSelectSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idSelectSceneIvBack, RecyclerView idSelectSceneRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSelectSceneIvBack = idSelectSceneIvBack;
    this.idSelectSceneRv = idSelectSceneRv;
  }

  /**
   * Uses the default component. attachToRoot decides whether the new root joins root.
   */
  @NonNull
  public static FragmentSelectSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_select_scene with the caller's component rather than the default
    // one.
    return ViewDataBinding.<FragmentSelectSceneBinding>inflateInternal(inflater, R.layout.fragment_select_scene, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to place the root view.
   */
  @NonNull
  public static FragmentSelectSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectSceneBinding>inflateInternal(inflater, R.layout.fragment_select_scene, null, false, component);
  }

  /**
   * Wraps an existing view inflated from fragment_select_scene.
   */
  public static FragmentSelectSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_select_scene.
    return (FragmentSelectSceneBinding)bind(component, view, R.layout.fragment_select_scene);
  }
}
