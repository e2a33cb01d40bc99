/*
 * Gives typed access to the back button and the seven option rows of the fragment_set_weather
 * layout, and holds the unEnableList value that the layout's expressions read. A caller inflates
 * or binds through the static factories, then passes a list to setUnEnableList. The concrete
 * subclass stores the list in mUnEnableList, marks the binding dirty, and on its next pass lowers
 * the opacity of views whose numbers appear in the list. getUnEnableList returns exactly what was
 * last set, including null.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

import java.util.ArrayList;

public abstract class FragmentSetWeatherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idSetWeatherIvBack;

  @NonNull
  public final RelativeLayout setWeatherAqi;

  @NonNull
  public final RelativeLayout setWeatherHumidty;

  @NonNull
  public final RelativeLayout setWeatherMainDes;

  @NonNull
  public final RelativeLayout setWeatherPm25;

  @NonNull
  public final RelativeLayout setWeatherSun;

  @NonNull
  public final RelativeLayout setWeatherTemp;

  @NonNull
  public final RelativeLayout setWeatherWindSpeed;

  @Bindable
  protected ArrayList<Integer> mUnEnableList;

  /**
   * Stores the views the subclass found in the layout. The fields are final, so rows cannot be
   * swapped after construction.
   */
  protected FragmentSetWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idSetWeatherIvBack, RelativeLayout setWeatherAqi, RelativeLayout setWeatherHumidty,
      RelativeLayout setWeatherMainDes, RelativeLayout setWeatherPm25,
      RelativeLayout setWeatherSun, RelativeLayout setWeatherTemp,
      RelativeLayout setWeatherWindSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSetWeatherIvBack = idSetWeatherIvBack;
    this.setWeatherAqi = setWeatherAqi;
    this.setWeatherHumidty = setWeatherHumidty;
    this.setWeatherMainDes = setWeatherMainDes;
    this.setWeatherPm25 = setWeatherPm25;
    this.setWeatherSun = setWeatherSun;
    this.setWeatherTemp = setWeatherTemp;
    this.setWeatherWindSpeed = setWeatherWindSpeed;
  }

  /**
   * Abstract so that storing the list also marks the binding dirty and requests a rebind.
   * Assigning mUnEnableList directly would skip both steps.
   */
  public abstract void setUnEnableList(@Nullable ArrayList<Integer> unEnableList);

  @Nullable
  public ArrayList<Integer> getUnEnableList() {
    // Returns the stored reference, or null before any list has been set.
    return mUnEnableList;
  }

  @NonNull
  public static FragmentSetWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. A null root leaves the inflated root
    // without layout params from a parent.
    return ViewDataBinding.<FragmentSetWeatherBinding>inflateInternal(inflater, R.layout.fragment_set_weather, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentSetWeatherBinding>inflateInternal(inflater, R.layout.fragment_set_weather, null, false, component);
  }

  public static FragmentSetWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_set_weather layout, so that the lookup
    // by layout id yields this binding type.
    return (FragmentSetWeatherBinding)bind(component, view, R.layout.fragment_set_weather);
  }
}
