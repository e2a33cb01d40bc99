/*
 * Holds typed references to the fragment_add_scene_task layout's back and add-task ImageViews, the
 * task LinearLayout and the save TextView, and offers static factories that build the binding. The
 * constructor stores each view passed in as a final field. Overloads without a component argument
 * use DataBindingUtil's default component. They then reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class FragmentAddSceneTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idAddSceneTaskIvBack;

  /**
   * Declared as a LinearLayout, so the layout's view with this id must be one for inflation to
   * succeed.
   */
  @NonNull
  public final LinearLayout idAddSceneTaskLlTask;

  @NonNull
  public final TextView idAddSceneTaskTvSave;

  @NonNull
  public final ImageView idFragmentAddSceneTaskIvAddTask;

  /**
   * Views are stored as given, so their order here must match the parameter order callers use.
   */
  protected FragmentAddSceneTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idAddSceneTaskIvBack, LinearLayout idAddSceneTaskLlTask,
      TextView idAddSceneTaskTvSave, ImageView idFragmentAddSceneTaskIvAddTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAddSceneTaskIvBack = idAddSceneTaskIvBack;
    this.idAddSceneTaskLlTask = idAddSceneTaskLlTask;
    this.idAddSceneTaskTvSave = idAddSceneTaskTvSave;
    this.idFragmentAddSceneTaskIvAddTask = idFragmentAddSceneTaskIvAddTask;
  }

  @NonNull
  public static FragmentAddSceneTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddSceneTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentAddSceneTaskBinding>inflateInternal(inflater, R.layout.fragment_add_scene_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddSceneTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddSceneTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<FragmentAddSceneTaskBinding>inflateInternal(inflater, R.layout.fragment_add_scene_task, null, false, component);
  }

  /**
   * The view must already be the root of an inflated fragment_add_scene_task layout.
   */
  public static FragmentAddSceneTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddSceneTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the superclass returns to this layout's type.
    return (FragmentAddSceneTaskBinding)bind(component, view, R.layout.fragment_add_scene_task);
  }
}
