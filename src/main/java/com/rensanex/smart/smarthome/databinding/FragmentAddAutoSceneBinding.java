/*
 * Declares typed references to the views of the fragment_add_auto_scene layout and the bindable
 * SceneCommonBean variable that feeds them. The static inflate and bind methods build a new view
 * tree or wrap an existing one through ViewDataBinding, always with
 * R.layout.fragment_add_auto_scene, and return this type. A concrete subclass fills the view
 * fields and supplies setSceneCommonBean, which is abstract here. Callers set the bean after
 * inflating, and the subclass then writes its values into the views on the next rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;

/**
 * Abstract with a protected constructor, so instances come only from the static factories below or
 * from a subclass.
 */
public abstract class FragmentAddAutoSceneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idAddAutoSceneIvAddCondition;

  @NonNull
  public final ImageView idAddAutoSceneIvAddTask;

  @NonNull
  public final ImageView idAddAutoSceneIvBack;

  @NonNull
  public final ImageView idAddAutoSceneIvSceneBg;

  @NonNull
  public final LinearLayout idAddAutoSceneLlCondition;

  @NonNull
  public final LinearLayout idAddAutoSceneLlTask;

  @NonNull
  public final RelativeLayout idAddAutoSceneRlSceneName;

  @NonNull
  public final RelativeLayout idAddAutoSceneSceneBg;

  @NonNull
  public final LinearLayout idAddAutoSceneSceneName;

  @NonNull
  public final RelativeLayout idAddAutoSceneSelectRoom;

  @NonNull
  public final LinearLayout idAddAutoSceneSetConditions;

  @NonNull
  public final RelativeLayout idAddAutoSceneSetEffectivePeriod;

  @NonNull
  public final TextView idAddAutoSceneSetEffectiveTvPeriod;

  @NonNull
  public final TextView idAddAutoSceneTvCondition;

  @NonNull
  public final TextView idAddAutoSceneTvNext;

  @NonNull
  public final TextView idAddAutoSceneTvRoomName;

  @NonNull
  public final TextView idAddAutoSceneTvSceneName;

  /**
   * Only subclasses write this, since setSceneCommonBean is abstract here; getSceneCommonBean
   * returns it as it is, so it reads null until a bean is set.
   */
  @Bindable
  protected SceneCommonBean mSceneCommonBean;

  /**
   * Each view parameter is stored unchanged; super receives the root view and the number of
   * observable fields the subclass tracks.
   */
  protected FragmentAddAutoSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idAddAutoSceneIvAddCondition, ImageView idAddAutoSceneIvAddTask,
      ImageView idAddAutoSceneIvBack, ImageView idAddAutoSceneIvSceneBg,
      LinearLayout idAddAutoSceneLlCondition, LinearLayout idAddAutoSceneLlTask,
      RelativeLayout idAddAutoSceneRlSceneName, RelativeLayout idAddAutoSceneSceneBg,
      LinearLayout idAddAutoSceneSceneName, RelativeLayout idAddAutoSceneSelectRoom,
      LinearLayout idAddAutoSceneSetConditions, RelativeLayout idAddAutoSceneSetEffectivePeriod,
      TextView idAddAutoSceneSetEffectiveTvPeriod, TextView idAddAutoSceneTvCondition,
      TextView idAddAutoSceneTvNext, TextView idAddAutoSceneTvRoomName,
      TextView idAddAutoSceneTvSceneName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idAddAutoSceneIvAddCondition = idAddAutoSceneIvAddCondition;
    this.idAddAutoSceneIvAddTask = idAddAutoSceneIvAddTask;
    this.idAddAutoSceneIvBack = idAddAutoSceneIvBack;
    this.idAddAutoSceneIvSceneBg = idAddAutoSceneIvSceneBg;
    this.idAddAutoSceneLlCondition = idAddAutoSceneLlCondition;
    this.idAddAutoSceneLlTask = idAddAutoSceneLlTask;
    this.idAddAutoSceneRlSceneName = idAddAutoSceneRlSceneName;
    this.idAddAutoSceneSceneBg = idAddAutoSceneSceneBg;
    this.idAddAutoSceneSceneName = idAddAutoSceneSceneName;
    this.idAddAutoSceneSelectRoom = idAddAutoSceneSelectRoom;
    this.idAddAutoSceneSetConditions = idAddAutoSceneSetConditions;
    this.idAddAutoSceneSetEffectivePeriod = idAddAutoSceneSetEffectivePeriod;
    this.idAddAutoSceneSetEffectiveTvPeriod = idAddAutoSceneSetEffectiveTvPeriod;
    this.idAddAutoSceneTvCondition = idAddAutoSceneTvCondition;
    this.idAddAutoSceneTvNext = idAddAutoSceneTvNext;
    this.idAddAutoSceneTvRoomName = idAddAutoSceneTvRoomName;
    this.idAddAutoSceneTvSceneName = idAddAutoSceneTvSceneName;
  }

  /**
   * FragmentAddAutoSceneBindingImpl stores the bean, marks it dirty and schedules a rebind; a null
   * bean is accepted.
   */
  public abstract void setSceneCommonBean(@Nullable SceneCommonBean SceneCommonBean);

  @Nullable
  public SceneCommonBean getSceneCommonBean() {
    return mSceneCommonBean;
  }

  @NonNull
  public static FragmentAddAutoSceneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; attachToRoot decides whether the
    // new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddAutoSceneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; inflates R.layout.fragment_add_auto_scene with the given component and
    // returns it typed as this class.
    return ViewDataBinding.<FragmentAddAutoSceneBinding>inflateInternal(inflater, R.layout.fragment_add_auto_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddAutoSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the tree is inflated with a null root and attachToRoot false, so it is
    // not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddAutoSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddAutoSceneBinding>inflateInternal(inflater, R.layout.fragment_add_auto_scene, null, false, component);
  }

  public static FragmentAddAutoSceneBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddAutoSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned by the static bind for this layout to this type.
    return (FragmentAddAutoSceneBinding)bind(component, view, R.layout.fragment_add_auto_scene);
  }
}
