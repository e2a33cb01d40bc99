/*
 * Holds typed references to the views of the fragment_scene_effective_period layout, plus two
 * bindable values: a city string and a selected position. A concrete subclass pushes these values
 * into the views. Every static inflate and bind factory ends in ViewDataBinding with this one
 * layout resource, so the object returned is the subclass the data binding library registers for
 * that layout. Callers use the public final fields to reach the views, and change the bound values
 * only through the abstract setters, because the getters just return the protected fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class FragmentSceneEffectivePeriodBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout idSceneEffectiveAllDay;

  @NonNull
  public final RelativeLayout idSceneEffectiveDay;

  @NonNull
  public final ImageView idSceneEffectiveIvAllDay;

  @NonNull
  public final ImageView idSceneEffectiveIvCustom;

  @NonNull
  public final ImageView idSceneEffectiveIvDay;

  @NonNull
  public final ImageView idSceneEffectiveIvNight;

  @NonNull
  public final RelativeLayout idSceneEffectiveNight;

  @NonNull
  public final RelativeLayout idSceneEffectivePeriodRlCity;

  @NonNull
  public final RelativeLayout idSetEffectivePeriodCustomize;

  @NonNull
  public final ImageView idSetEffectivePeriodIvBack;

  @NonNull
  public final RelativeLayout idSetEffectivePeriodRepeats;

  @NonNull
  public final TextView idSetEffectivePeriodTvCity;

  @NonNull
  public final TextView idSetEffectivePeriodTvNext;

  @NonNull
  public final TextView idSetEffectivePeriodTvRepeat;

  /**
   * Returned as is by getCity and written by the subclass setter. It stays null until setCity is
   * first called.
   */
  @Bindable
  protected String mCity;

  /**
   * Returned by getSelectPosition. As an int it starts at 0 before any setSelectPosition call, and
   * 0 matches none of the four options the implementation checks for.
   */
  @Bindable
  protected int mSelectPosition;

  /**
   * The views arrive already resolved from the inflated tree, and the constructor only stores
   * them. _localFieldCount is passed on to the base class, which uses it to size its tracking of
   * observable fields.
   */
  protected FragmentSceneEffectivePeriodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout idSceneEffectiveAllDay,
      RelativeLayout idSceneEffectiveDay, ImageView idSceneEffectiveIvAllDay,
      ImageView idSceneEffectiveIvCustom, ImageView idSceneEffectiveIvDay,
      ImageView idSceneEffectiveIvNight, RelativeLayout idSceneEffectiveNight,
      RelativeLayout idSceneEffectivePeriodRlCity, RelativeLayout idSetEffectivePeriodCustomize,
      ImageView idSetEffectivePeriodIvBack, RelativeLayout idSetEffectivePeriodRepeats,
      TextView idSetEffectivePeriodTvCity, TextView idSetEffectivePeriodTvNext,
      TextView idSetEffectivePeriodTvRepeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSceneEffectiveAllDay = idSceneEffectiveAllDay;
    this.idSceneEffectiveDay = idSceneEffectiveDay;
    this.idSceneEffectiveIvAllDay = idSceneEffectiveIvAllDay;
    this.idSceneEffectiveIvCustom = idSceneEffectiveIvCustom;
    this.idSceneEffectiveIvDay = idSceneEffectiveIvDay;
    this.idSceneEffectiveIvNight = idSceneEffectiveIvNight;
    this.idSceneEffectiveNight = idSceneEffectiveNight;
    this.idSceneEffectivePeriodRlCity = idSceneEffectivePeriodRlCity;
    this.idSetEffectivePeriodCustomize = idSetEffectivePeriodCustomize;
    this.idSetEffectivePeriodIvBack = idSetEffectivePeriodIvBack;
    this.idSetEffectivePeriodRepeats = idSetEffectivePeriodRepeats;
    this.idSetEffectivePeriodTvCity = idSetEffectivePeriodTvCity;
    this.idSetEffectivePeriodTvNext = idSetEffectivePeriodTvNext;
    this.idSetEffectivePeriodTvRepeat = idSetEffectivePeriodTvRepeat;
  }

  /**
   * In FragmentSceneEffectivePeriodBindingImpl this stores the value, marks it dirty and requests
   * a rebind. Writing mCity directly would change the field without updating the views.
   */
  public abstract void setCity(@Nullable String City);

  @Nullable
  public String getCity() {
    return mCity;
  }

  /**
   * Goes through the same dirty-and-rebind path as setCity, but with its own dirty bit, so only
   * the checkbox images are refreshed.
   */
  public abstract void setSelectPosition(int SelectPosition);

  public int getSelectPosition() {
    return mSelectPosition;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated root is added to
   * root; otherwise root is used only for layout parameters.
   */
  @NonNull
  public static FragmentSceneEffectivePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_scene_effective_period with an explicit component, which is handed
   * on to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentSceneEffectivePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSceneEffectivePeriodBinding>inflateInternal(inflater, R.layout.fragment_scene_effective_period, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. The caller must place the returned root view in a
   * hierarchy.
   */
  @NonNull
  public static FragmentSceneEffectivePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSceneEffectivePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSceneEffectivePeriodBinding>inflateInternal(inflater, R.layout.fragment_scene_effective_period, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_scene_effective_period, using the default
   * component.
   */
  public static FragmentSceneEffectivePeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSceneEffectivePeriodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view comes from this same layout, because the base bind looks up
    // the binding by the layout id.
    return (FragmentSceneEffectivePeriodBinding)bind(component, view, R.layout.fragment_scene_effective_period);
  }
}
