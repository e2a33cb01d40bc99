/*
 * Holds the thirteen views of fragment_edit_default_scene as public final fields and offers static
 * factories that build a binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's id, and every bind overload ends in the base bind with the same id. The
 * overloads without a component pass DataBindingUtil's default component to their deprecated
 * twins. A concrete subclass finds the views and hands them to the protected constructor in field
 * order.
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

import com.rensanex.smart.smarthome.R;

/**
 * Binding for fragment_edit_default_scene: the name, background and room rows of a default
 * scene, the common-scene switch and the save button. The layout declares no variables.
 */
public abstract class FragmentEditDefaultSceneBinding extends ViewDataBinding {
  /**
   * Each view field is set once, in the constructor; the concrete class fills them from slots 1 to
   * 13 in declaration order.
   */
  @NonNull
  public final ImageView idEditDefaultSceneBack;

  @NonNull
  public final ImageView idEditDefaultSceneIvRight1;

  @NonNull
  public final ImageView idEditDefaultSceneIvRight2;

  @NonNull
  public final ImageView idEditDefaultSceneIvRight3;

  @NonNull
  public final ImageView idEditDefaultSceneIvSceneBg;

  @NonNull
  public final ImageView idEditDefaultSceneIvSetCommon;

  @NonNull
  public final TextView idEditDefaultSceneNext;

  @NonNull
  public final LinearLayout idEditDefaultSceneSceneBg;

  @NonNull
  public final LinearLayout idEditDefaultSceneSceneName;

  @NonNull
  public final LinearLayout idEditDefaultSceneSceneRoom;

  @NonNull
  public final RelativeLayout idEditDefaultSceneSetCommon;

  @NonNull
  public final TextView idEditDefaultSceneTvRoomName;

  @NonNull
  public final TextView idEditDefaultSceneTvSceneName;

  /**
   * Views arrive in field order, already cast. _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentEditDefaultSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView idEditDefaultSceneBack, ImageView idEditDefaultSceneIvRight1,
      ImageView idEditDefaultSceneIvRight2, ImageView idEditDefaultSceneIvRight3,
      ImageView idEditDefaultSceneIvSceneBg, ImageView idEditDefaultSceneIvSetCommon,
      TextView idEditDefaultSceneNext, LinearLayout idEditDefaultSceneSceneBg,
      LinearLayout idEditDefaultSceneSceneName, LinearLayout idEditDefaultSceneSceneRoom,
      RelativeLayout idEditDefaultSceneSetCommon, TextView idEditDefaultSceneTvRoomName,
      TextView idEditDefaultSceneTvSceneName) {
    // The concrete class passes 0 here, so no observable field is tracked and field changes never
    // trigger a rebind.
    super(_bindingComponent, _root, _localFieldCount);
    // Several parameters share a type and sit side by side, so only the caller's argument order
    // decides which view each field holds; a swapped pair still compiles.
    this.idEditDefaultSceneBack = idEditDefaultSceneBack;
    this.idEditDefaultSceneIvRight1 = idEditDefaultSceneIvRight1;
    this.idEditDefaultSceneIvRight2 = idEditDefaultSceneIvRight2;
    this.idEditDefaultSceneIvRight3 = idEditDefaultSceneIvRight3;
    this.idEditDefaultSceneIvSceneBg = idEditDefaultSceneIvSceneBg;
    this.idEditDefaultSceneIvSetCommon = idEditDefaultSceneIvSetCommon;
    this.idEditDefaultSceneNext = idEditDefaultSceneNext;
    this.idEditDefaultSceneSceneBg = idEditDefaultSceneSceneBg;
    this.idEditDefaultSceneSceneName = idEditDefaultSceneSceneName;
    this.idEditDefaultSceneSceneRoom = idEditDefaultSceneSceneRoom;
    this.idEditDefaultSceneSetCommon = idEditDefaultSceneSetCommon;
    this.idEditDefaultSceneTvRoomName = idEditDefaultSceneTvRoomName;
    this.idEditDefaultSceneTvSceneName = idEditDefaultSceneTvSceneName;
  }

  /**
   * With a null root, attachToRoot has no effect. When it is true, the tree is added to root.
   */
  @NonNull
  public static FragmentEditDefaultSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; the deprecated four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditDefaultSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id under root and returns the binding of its root
    // view, typed by the generic argument.
    return ViewDataBinding.<FragmentEditDefaultSceneBinding>inflateInternal(inflater, R.layout.fragment_edit_default_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditDefaultSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditDefaultSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, which is why the one-argument form never
    // attaches.
    return ViewDataBinding.<FragmentEditDefaultSceneBinding>inflateInternal(inflater, R.layout.fragment_edit_default_scene, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_edit_default_scene layout.
   */
  public static FragmentEditDefaultSceneBinding bind(@NonNull View view) {
    // Adds only the default component and defers to the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditDefaultSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id, and the result is cast to this binding type.
    return (FragmentEditDefaultSceneBinding)bind(component, view, R.layout.fragment_edit_default_scene);
  }
}
