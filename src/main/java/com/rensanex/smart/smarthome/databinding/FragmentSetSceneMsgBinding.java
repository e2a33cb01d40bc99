/*
 * Gives typed access to the twelve views that carry ids in the fragment_set_scene_msg layout, and
 * provides the static entry points that create or attach a binding for that layout. The inflate
 * overloads inflate the layout through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view that is already inflated. Both hand back an instance of a concrete subclass, whose
 * constructor fills the final view fields through the protected constructor here. No bindable
 * variables are declared, so callers read the view fields and set text or listeners on them
 * directly.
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

public abstract class FragmentSetSceneMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idAddSceneMsgBack;

  @NonNull
  public final TextView idAddSceneMsgNext;

  @NonNull
  public final RelativeLayout idAddSceneMsgSceneBg;

  @NonNull
  public final RelativeLayout idAddSceneMsgSceneName;

  @NonNull
  public final RelativeLayout idAddSceneMsgSceneRoom;

  @NonNull
  public final TextView idAddSceneMsgTvSceneName;

  @NonNull
  public final TextView idAddSceneMsgTvSceneRoom;

  @NonNull
  public final RelativeLayout idSetSceneMsgDelayExe;

  @NonNull
  public final RelativeLayout idSetSceneMsgDelayExeTime;

  @NonNull
  public final ImageView idSetSceneMsgIvDelayExe;

  @NonNull
  public final ImageView idSetSceneMsgIvSceneBg;

  @NonNull
  public final TextView idSetSceneMsgTvDelayExeTime;

  /**
   * Stores views the subclass has already looked up in the layout. The fields are final, so a
   * binding keeps the same views for its whole life. The local field count goes straight to
   * ViewDataBinding.
   */
  protected FragmentSetSceneMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idAddSceneMsgBack, TextView idAddSceneMsgNext, RelativeLayout idAddSceneMsgSceneBg,
      RelativeLayout idAddSceneMsgSceneName, RelativeLayout idAddSceneMsgSceneRoom,
      TextView idAddSceneMsgTvSceneName, TextView idAddSceneMsgTvSceneRoom,
      RelativeLayout idSetSceneMsgDelayExe, RelativeLayout idSetSceneMsgDelayExeTime,
      ImageView idSetSceneMsgIvDelayExe, ImageView idSetSceneMsgIvSceneBg,
      TextView idSetSceneMsgTvDelayExeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAddSceneMsgBack = idAddSceneMsgBack;
    this.idAddSceneMsgNext = idAddSceneMsgNext;
    this.idAddSceneMsgSceneBg = idAddSceneMsgSceneBg;
    this.idAddSceneMsgSceneName = idAddSceneMsgSceneName;
    this.idAddSceneMsgSceneRoom = idAddSceneMsgSceneRoom;
    this.idAddSceneMsgTvSceneName = idAddSceneMsgTvSceneName;
    this.idAddSceneMsgTvSceneRoom = idAddSceneMsgTvSceneRoom;
    this.idSetSceneMsgDelayExe = idSetSceneMsgDelayExe;
    this.idSetSceneMsgDelayExeTime = idSetSceneMsgDelayExeTime;
    this.idSetSceneMsgIvDelayExe = idSetSceneMsgIvDelayExe;
    this.idSetSceneMsgIvSceneBg = idSetSceneMsgIvSceneBg;
    this.idSetSceneMsgTvDelayExeTime = idSetSceneMsgTvDelayExeTime;
  }

  @NonNull
  public static FragmentSetSceneMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is whatever was last registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetSceneMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated layout to root. A null root
    // means no parent supplies layout params for the inflated root.
    return ViewDataBinding.<FragmentSetSceneMsgBinding>inflateInternal(inflater, R.layout.fragment_set_scene_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetSceneMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetSceneMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentSetSceneMsgBinding>inflateInternal(inflater, R.layout.fragment_set_scene_msg, null, false, component);
  }

  public static FragmentSetSceneMsgBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent, the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetSceneMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_set_scene_msg layout, so that the lookup
    // by layout id yields this binding type for the cast.
    return (FragmentSetSceneMsgBinding)bind(component, view, R.layout.fragment_set_scene_msg);
  }
}
