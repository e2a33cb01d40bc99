/*
 * Holds typed references to the edit-auto-scene layout's views, plus two bindable values: an int
 * role id and a SceneCommonBean. The views include the back and add icons, the four right-side
 * icons, the name, room, background, period and condition rows, and the delete and next labels.
 * The setters are abstract, so a concrete subclass decides how a new value is stored and shown.
 * The getters here only read the protected fields. The static inflate overloads reach
 * inflateInternal with R.layout.fragment_edit_auto_scene, and the bind overloads attach to a view
 * tree that is already inflated. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentEditAutoSceneBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout idEditAutoSceneIsCommon;

  @NonNull
  public final ImageView idEditAutoSceneIvAddCondition;

  @NonNull
  public final ImageView idEditAutoSceneIvAddTask;

  @NonNull
  public final ImageView idEditAutoSceneIvBack;

  @NonNull
  public final ImageView idEditAutoSceneIvRight1;

  @NonNull
  public final ImageView idEditAutoSceneIvRight2;

  @NonNull
  public final ImageView idEditAutoSceneIvRight3;

  @NonNull
  public final ImageView idEditAutoSceneIvRight4;

  @NonNull
  public final ImageView idEditAutoSceneIvSceneBg;

  @NonNull
  public final ImageView idEditAutoSceneIvSetCommon;

  @NonNull
  public final LinearLayout idEditAutoSceneLlCondition;

  @NonNull
  public final LinearLayout idEditAutoSceneLlTask;

  @NonNull
  public final LinearLayout idEditAutoSceneRlSceneName;

  @NonNull
  public final LinearLayout idEditAutoSceneSceneBg;

  @NonNull
  public final LinearLayout idEditAutoSceneSceneName;

  @NonNull
  public final LinearLayout idEditAutoSceneSelectRoom;

  @NonNull
  public final LinearLayout idEditAutoSceneSetConditions;

  @NonNull
  public final LinearLayout idEditAutoSceneSetEffectivePeriod;

  @NonNull
  public final TextView idEditAutoSceneSetEffectiveTvPeriod;

  @NonNull
  public final TextView idEditAutoSceneTvCondition;

  @NonNull
  public final TextView idEditAutoSceneTvDelete;

  @NonNull
  public final TextView idEditAutoSceneTvNext;

  @NonNull
  public final TextView idEditAutoSceneTvRoomName;

  @NonNull
  public final TextView idEditAutoSceneTvSceneName;

  /**
   * Holds 0 until setRoleId stores a value, so getRoleId returns 0 on a fresh binding.
   */
  @Bindable
  protected int mRoleId;

  /**
   * Stays null until setSceneCommonBean stores a bean; null is also a valid value to pass.
   */
  @Bindable
  protected SceneCommonBean mSceneCommonBean;

  protected FragmentEditAutoSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout idEditAutoSceneIsCommon, ImageView idEditAutoSceneIvAddCondition,
      ImageView idEditAutoSceneIvAddTask, ImageView idEditAutoSceneIvBack,
      ImageView idEditAutoSceneIvRight1, ImageView idEditAutoSceneIvRight2,
      ImageView idEditAutoSceneIvRight3, ImageView idEditAutoSceneIvRight4,
      ImageView idEditAutoSceneIvSceneBg, ImageView idEditAutoSceneIvSetCommon,
      LinearLayout idEditAutoSceneLlCondition, LinearLayout idEditAutoSceneLlTask,
      LinearLayout idEditAutoSceneRlSceneName, LinearLayout idEditAutoSceneSceneBg,
      LinearLayout idEditAutoSceneSceneName, LinearLayout idEditAutoSceneSelectRoom,
      LinearLayout idEditAutoSceneSetConditions, LinearLayout idEditAutoSceneSetEffectivePeriod,
      TextView idEditAutoSceneSetEffectiveTvPeriod, TextView idEditAutoSceneTvCondition,
      TextView idEditAutoSceneTvDelete, TextView idEditAutoSceneTvNext,
      TextView idEditAutoSceneTvRoomName, TextView idEditAutoSceneTvSceneName) {
    // _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size the tracking
    // of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.idEditAutoSceneIsCommon = idEditAutoSceneIsCommon;
    this.idEditAutoSceneIvAddCondition = idEditAutoSceneIvAddCondition;
    this.idEditAutoSceneIvAddTask = idEditAutoSceneIvAddTask;
    this.idEditAutoSceneIvBack = idEditAutoSceneIvBack;
    this.idEditAutoSceneIvRight1 = idEditAutoSceneIvRight1;
    this.idEditAutoSceneIvRight2 = idEditAutoSceneIvRight2;
    this.idEditAutoSceneIvRight3 = idEditAutoSceneIvRight3;
    this.idEditAutoSceneIvRight4 = idEditAutoSceneIvRight4;
    this.idEditAutoSceneIvSceneBg = idEditAutoSceneIvSceneBg;
    this.idEditAutoSceneIvSetCommon = idEditAutoSceneIvSetCommon;
    this.idEditAutoSceneLlCondition = idEditAutoSceneLlCondition;
    this.idEditAutoSceneLlTask = idEditAutoSceneLlTask;
    this.idEditAutoSceneRlSceneName = idEditAutoSceneRlSceneName;
    this.idEditAutoSceneSceneBg = idEditAutoSceneSceneBg;
    this.idEditAutoSceneSceneName = idEditAutoSceneSceneName;
    this.idEditAutoSceneSelectRoom = idEditAutoSceneSelectRoom;
    this.idEditAutoSceneSetConditions = idEditAutoSceneSetConditions;
    this.idEditAutoSceneSetEffectivePeriod = idEditAutoSceneSetEffectivePeriod;
    this.idEditAutoSceneSetEffectiveTvPeriod = idEditAutoSceneSetEffectiveTvPeriod;
    this.idEditAutoSceneTvCondition = idEditAutoSceneTvCondition;
    this.idEditAutoSceneTvDelete = idEditAutoSceneTvDelete;
    this.idEditAutoSceneTvNext = idEditAutoSceneTvNext;
    this.idEditAutoSceneTvRoomName = idEditAutoSceneTvRoomName;
    this.idEditAutoSceneTvSceneName = idEditAutoSceneTvSceneName;
  }

  /**
   * getRoleId reads mRoleId directly, so it only reflects a new value once the concrete
   * implementation has written the field.
   */
  public abstract void setRoleId(int roleId);

  public int getRoleId() {
    return mRoleId;
  }

  /**
   * Accepts null; a caller that clears the bean this way later gets null back from
   * getSceneCommonBean.
   */
  public abstract void setSceneCommonBean(@Nullable SceneCommonBean sceneCommonBean);

  @Nullable
  public SceneCommonBean getSceneCommonBean() {
    // Returns the field as stored, without copying it, so changes made to the returned bean are
    // seen by the binding too.
    return mSceneCommonBean;
  }

  @NonNull
  public static FragmentEditAutoSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one; the same layout id is reached
    // through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditAutoSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true, the inflated layout is added to root and that
    // is not undone here.
    return ViewDataBinding.<FragmentEditAutoSceneBinding>inflateInternal(inflater, R.layout.fragment_edit_auto_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditAutoSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditAutoSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root is not attached, so the caller must add it to a container
    // itself.
    return ViewDataBinding.<FragmentEditAutoSceneBinding>inflateInternal(inflater, R.layout.fragment_edit_auto_scene, null, false, component);
  }

  public static FragmentEditAutoSceneBinding bind(@NonNull View view) {
    // Use this for a view tree that is already inflated, e.g. one returned by a fragment's own
    // inflater call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditAutoSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_edit_auto_scene, since that layout id
    // decides which binding class is created.
    return (FragmentEditAutoSceneBinding)bind(component, view, R.layout.fragment_edit_auto_scene);
  }
}
