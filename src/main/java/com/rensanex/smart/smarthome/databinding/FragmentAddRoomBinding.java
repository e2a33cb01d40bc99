/*
 * Holds typed references to the fragment_add_room layout's name EditText, back ImageView and
 * complete TextView, and offers static factories that build the binding. The constructor stores
 * each view passed in as a final field. The inflate and bind overloads without a component use
 * DataBindingUtil's default one, then go through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class FragmentAddRoomBinding extends ViewDataBinding {
  @NonNull
  public final EditText idAddRoomEtRoomName;

  @NonNull
  public final ImageView idAddRoomTvBack;

  @NonNull
  public final TextView idAddRoomTvComplete;

  /**
   * Views are stored as given, so their types must match those in the layout.
   */
  protected FragmentAddRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText idAddRoomEtRoomName, ImageView idAddRoomTvBack, TextView idAddRoomTvComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAddRoomEtRoomName = idAddRoomEtRoomName;
    this.idAddRoomTvBack = idAddRoomTvBack;
    this.idAddRoomTvComplete = idAddRoomTvComplete;
  }

  @NonNull
  public static FragmentAddRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentAddRoomBinding>inflateInternal(inflater, R.layout.fragment_add_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<FragmentAddRoomBinding>inflateInternal(inflater, R.layout.fragment_add_room, null, false, component);
  }

  /**
   * The view must already be the root of an inflated fragment_add_room layout.
   */
  public static FragmentAddRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the superclass returns to this layout's type.
    return (FragmentAddRoomBinding)bind(component, view, R.layout.fragment_add_room);
  }
}
