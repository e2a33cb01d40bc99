/*
 * Gives typed access to six views of the fragment_set_weather_item layout and holds three bindable
 * values for the layout's expressions: an int selectPosition, a city string and a
 * SceneCommonItemBean. The getters return the last stored value. The setters are abstract, so a
 * concrete subclass decides how storing a value ties into rebinding. Instances come from the
 * static factories, which either inflate the layout or attach to a view already inflated from it.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;

public abstract class FragmentSetWeatherItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout idSetWeatherItemContainer;

  @NonNull
  public final RelativeLayout idSetWeatherItemRlCity;

  @NonNull
  public final ImageView idSetWeatherItemTvBack;

  @NonNull
  public final TextView idSetWeatherItemTvCity;

  @NonNull
  public final TextView idSetWeatherItemTvNext;

  @NonNull
  public final TextView idSetWeatherItemTvTitle;

  /**
   * Holds the int default 0 until setSelectPosition runs. Being a primitive, it cannot be null.
   */
  @Bindable
  protected int mSelectPosition;

  /**
   * Null until setCity runs, and getCity passes that null through.
   */
  @Bindable
  protected String mCity;

  /**
   * Null until setBean runs, and getBean passes that null through.
   */
  @Bindable
  protected SceneCommonItemBean mBean;

  /**
   * Stores the views the subclass resolved in the layout. The three bindable fields are not
   * touched here and keep their Java defaults.
   */
  protected FragmentSetWeatherItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout idSetWeatherItemContainer,
      RelativeLayout idSetWeatherItemRlCity, ImageView idSetWeatherItemTvBack,
      TextView idSetWeatherItemTvCity, TextView idSetWeatherItemTvNext,
      TextView idSetWeatherItemTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idSetWeatherItemContainer = idSetWeatherItemContainer;
    this.idSetWeatherItemRlCity = idSetWeatherItemRlCity;
    this.idSetWeatherItemTvBack = idSetWeatherItemTvBack;
    this.idSetWeatherItemTvCity = idSetWeatherItemTvCity;
    this.idSetWeatherItemTvNext = idSetWeatherItemTvNext;
    this.idSetWeatherItemTvTitle = idSetWeatherItemTvTitle;
  }

  /**
   * Abstract here, so a value reaches mSelectPosition only through the subclass implementation.
   */
  public abstract void setSelectPosition(int selectPosition);

  public int getSelectPosition() {
    return mSelectPosition;
  }

  /**
   * Abstract, so a value reaches mCity only through the subclass implementation.
   */
  public abstract void setCity(@Nullable String city);

  @Nullable
  public String getCity() {
    return mCity;
  }

  /**
   * Abstract, so a value reaches mBean only through the subclass implementation.
   */
  public abstract void setBean(@Nullable SceneCommonItemBean bean);

  @Nullable
  public SceneCommonItemBean getBean() {
    return mBean;
  }

  @NonNull
  public static FragmentSetWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. A null root leaves the inflated root
    // without parent layout params.
    return ViewDataBinding.<FragmentSetWeatherItemBinding>inflateInternal(inflater, R.layout.fragment_set_weather_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller adds getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentSetWeatherItemBinding>inflateInternal(inflater, R.layout.fragment_set_weather_item, null, false, component);
  }

  public static FragmentSetWeatherItemBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent, the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetWeatherItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_set_weather_item layout, so that the
    // lookup by layout id yields this binding type.
    return (FragmentSetWeatherItemBinding)bind(component, view, R.layout.fragment_set_weather_item);
  }
}
