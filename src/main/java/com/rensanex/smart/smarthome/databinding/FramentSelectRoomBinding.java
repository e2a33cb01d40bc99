/*
 * Holds the six views of the room-selection page and builds the binding by inflating
 * frament_select_room or by attaching to a view inflated from it. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * call the ViewDataBinding helpers with R.layout.frament_select_room. FramentSelectRoomBindingImpl
 * sets every field once, in slot order 1 to 6, and the fields never change afterwards.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;

/**
 * Binding for frament_select_room (the layout name is spelled so): the room list, its empty
 * view, the add-room entries and the back and complete buttons. No variables.
 */
public abstract class FramentSelectRoomBinding extends ViewDataBinding {
  /**
   * Slot 1, a RelativeLayout; it is a separate view from the idSelectRoomTvAdd text in slot 4.
   */
  @NonNull
  public final RelativeLayout idSelectRoomAddRoom;

  @NonNull
  public final ImageView idSelectRoomIvBack;

  /**
   * Slot 3; the binding sets no adapter, so the list shows nothing until the caller gives it one.
   */
  @NonNull
  public final RecyclerView idSelectRoomRvRoom;

  @NonNull
  public final TextView idSelectRoomTvAdd;

  @NonNull
  public final TextView idSelectRoomTvComplete;

  /**
   * Slot 6, a LinearLayout used as the empty view; its id keeps the select_scene prefix as it
   * stands, so code must use that name.
   */
  @NonNull
  public final LinearLayout idSelectSceneRoomEmpty;

  /**
   * The six views arrive in the same order as their slot numbers in FramentSelectRoomBindingImpl;
   * _localFieldCount is 0 from there.
   */
  protected FramentSelectRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout idSelectRoomAddRoom, ImageView idSelectRoomIvBack,
      RecyclerView idSelectRoomRvRoom, TextView idSelectRoomTvAdd, TextView idSelectRoomTvComplete,
      LinearLayout idSelectSceneRoomEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSelectRoomAddRoom = idSelectRoomAddRoom;
    this.idSelectRoomIvBack = idSelectRoomIvBack;
    this.idSelectRoomRvRoom = idSelectRoomRvRoom;
    this.idSelectRoomTvAdd = idSelectRoomTvAdd;
    this.idSelectRoomTvComplete = idSelectRoomTvComplete;
    this.idSelectSceneRoomEmpty = idSelectSceneRoomEmpty;
  }

  /**
   * With attachToRoot false, root only sizes the views and the caller attaches getRoot() itself.
   */
  @NonNull
  public static FramentSelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentSelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type, so R.layout.frament_select_room must map to this
    // binding class.
    return ViewDataBinding.<FramentSelectRoomBinding>inflateInternal(inflater, R.layout.frament_select_room, root, attachToRoot, component);
  }

  @NonNull
  public static FramentSelectRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentSelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters until it is added somewhere.
    return ViewDataBinding.<FramentSelectRoomBinding>inflateInternal(inflater, R.layout.frament_select_room, null, false, component);
  }

  /**
   * The view must be the root of an inflated frament_select_room layout.
   */
  public static FramentSelectRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentSelectRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from frament_select_room; a root of another layout yields a
    // binding of another class.
    return (FramentSelectRoomBinding)bind(component, view, R.layout.frament_select_room);
  }
}
