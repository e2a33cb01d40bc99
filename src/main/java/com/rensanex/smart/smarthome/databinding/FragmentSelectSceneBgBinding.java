/*
 * Exposes the back icon, the RecyclerView and the complete text of the fragment_select_scene_bg
 * layout as typed fields. It declares no bindable variables, so callers attach listeners and
 * adapters to these fields themselves. Every factory resolves to ViewDataBinding with this layout
 * id.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;

public abstract class FragmentSelectSceneBgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idSelectSceneBgIvBack;

  @NonNull
  public final RecyclerView idSelectSceneBgRv;

  @NonNull
  public final TextView idSelectSceneBgTvComplete;

  /**
   * Stores the views resolved from the inflated tree and passes the binding component, root and
   * local field count to the base class.
   */
  protected FragmentSelectSceneBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idSelectSceneBgIvBack, RecyclerView idSelectSceneBgRv,
      TextView idSelectSceneBgTvComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSelectSceneBgIvBack = idSelectSceneBgIvBack;
    this.idSelectSceneBgRv = idSelectSceneBgRv;
    this.idSelectSceneBgTvComplete = idSelectSceneBgTvComplete;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new root is added to
   * root.
   */
  @NonNull
  public static FragmentSelectSceneBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_select_scene_bg with an explicit component, which is handed on to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectSceneBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectSceneBgBinding>inflateInternal(inflater, R.layout.fragment_select_scene_bg, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy.
   */
  @NonNull
  public static FragmentSelectSceneBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectSceneBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectSceneBgBinding>inflateInternal(inflater, R.layout.fragment_select_scene_bg, null, false, component);
  }

  /**
   * For a view already inflated from fragment_select_scene_bg.
   */
  public static FragmentSelectSceneBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectSceneBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this layout, because the lookup is keyed by
    // its layout id.
    return (FragmentSelectSceneBgBinding)bind(component, view, R.layout.fragment_select_scene_bg);
  }
}
