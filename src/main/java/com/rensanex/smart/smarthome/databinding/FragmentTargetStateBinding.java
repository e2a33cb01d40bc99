/*
 * Holds the four views of the target-state page and builds the binding either by inflating
 * fragment_target_state or by attaching to a view already inflated from it. Each inflate and bind
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to its deprecated twin, which hands R.layout.fragment_target_state to the ViewDataBinding
 * helpers. FragmentTargetStateBindingImpl then fills the fields once, in its constructor, from
 * slots 1 to 4 of the mapped views.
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

/**
 * Binding for fragment_target_state: the device line, the list of target states and the back
 * and confirm buttons. The layout declares no variables.
 */
public abstract class FragmentTargetStateBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views and final, so it names the same view for the whole life
   * of the binding.
   */
  @NonNull
  public final RecyclerView idSetTargetStateRv;

  @NonNull
  public final TextView idSetTargetStateTvDeviceMsg;

  @NonNull
  public final ImageView idTargetStateIvBack;

  @NonNull
  public final TextView idTargetStateTvSure;

  /**
   * Reached only through a subclass; FragmentTargetStateBindingImpl passes 0 for _localFieldCount
   * because it watches no observable fields.
   */
  protected FragmentTargetStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView idSetTargetStateRv, TextView idSetTargetStateTvDeviceMsg,
      ImageView idTargetStateIvBack, TextView idTargetStateTvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSetTargetStateRv = idSetTargetStateRv;
    this.idSetTargetStateTvDeviceMsg = idSetTargetStateTvDeviceMsg;
    this.idTargetStateIvBack = idTargetStateIvBack;
    this.idTargetStateTvSure = idTargetStateTvSure;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds getRoot() to
   * the hierarchy itself.
   */
  @NonNull
  public static FragmentTargetStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTargetStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result type comes from the generic argument, so the layout id must be one whose binding
    // class is this one.
    return ViewDataBinding.<FragmentTargetStateBinding>inflateInternal(inflater, R.layout.fragment_target_state, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTargetStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTargetStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false here, so the views get no layout parameters
    // from any parent.
    return ViewDataBinding.<FragmentTargetStateBinding>inflateInternal(inflater, R.layout.fragment_target_state, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_target_state layout.
   */
  public static FragmentTargetStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTargetStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from frament_select_room's sibling layout
    // fragment_target_state; another layout's binding would not fit this type.
    return (FragmentTargetStateBinding)bind(component, view, R.layout.fragment_target_state);
  }
}
