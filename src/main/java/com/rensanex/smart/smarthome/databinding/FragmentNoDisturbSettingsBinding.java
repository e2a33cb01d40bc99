/*
 * Declares the typed face of the do-not-disturb settings layout: six view fields, one bindable
 * bean, and static factories. inflate inflates R.layout.fragment_no_disturb_settings and bind
 * attaches to an existing root, both through ViewDataBinding or DataBindingUtil, and both return
 * an instance of a concrete subclass that fills the fields through the protected constructor. The
 * subclass must implement setNewsCenterSettingBean; the getter here only returns what that setter
 * stored.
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
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binding for fragment_no_disturb_settings: the do-not-disturb switch row, the pull-to-refresh
 * list of periods, the add-period button, and the newsCenterSettingBean variable whose
 * disturbSettings decides whether the periods are shown.
 */
public abstract class FragmentNoDisturbSettingsBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so callers can hold these
   * references for the binding's lifetime.
   */
  @NonNull
  public final TextView idNoDisturbSettingsAddNoDistrubPeriod;

  @NonNull
  public final ImageView idNoDisturbSettingsBack;

  @NonNull
  public final ImageView idNoDisturbSettingsIvSwitch;

  @NonNull
  public final SmartRefreshLayout idNoDisturbSettingsRefresh;

  @NonNull
  public final SwipeRecyclerView idNoDisturbSettingsRv;

  @NonNull
  public final RelativeLayout idNoDisturbSettingsSwitch;

  /**
   * Null until setNewsCenterSettingBean is called; null shows no periods.
   */
  @Bindable
  protected NewsCenterSettingBean mNewsCenterSettingBean;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * views arrive already cast to the types below.
   */
  protected FragmentNoDisturbSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView idNoDisturbSettingsAddNoDistrubPeriod,
      ImageView idNoDisturbSettingsBack, ImageView idNoDisturbSettingsIvSwitch,
      SmartRefreshLayout idNoDisturbSettingsRefresh, SwipeRecyclerView idNoDisturbSettingsRv,
      RelativeLayout idNoDisturbSettingsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idNoDisturbSettingsAddNoDistrubPeriod = idNoDisturbSettingsAddNoDistrubPeriod;
    this.idNoDisturbSettingsBack = idNoDisturbSettingsBack;
    this.idNoDisturbSettingsIvSwitch = idNoDisturbSettingsIvSwitch;
    this.idNoDisturbSettingsRefresh = idNoDisturbSettingsRefresh;
    this.idNoDisturbSettingsRv = idNoDisturbSettingsRv;
    this.idNoDisturbSettingsSwitch = idNoDisturbSettingsSwitch;
  }

  /**
   * The subclass decides how the new bean reaches the views.
   */
  public abstract void setNewsCenterSettingBean(@Nullable NewsCenterSettingBean newsCenterSettingBean);

  @Nullable
  public NewsCenterSettingBean getNewsCenterSettingBean() {
    return mNewsCenterSettingBean;
  }

  @NonNull
  public static FragmentNoDisturbSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoDisturbSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot false still lets the parent supply layout params for the
    // inflated root.
    return ViewDataBinding.<FragmentNoDisturbSettingsBinding>inflateInternal(inflater, R.layout.fragment_no_disturb_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoDisturbSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoDisturbSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoDisturbSettingsBinding>inflateInternal(inflater, R.layout.fragment_no_disturb_settings, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_no_disturb_settings layout.
   */
  public static FragmentNoDisturbSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoDisturbSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout id on the view and casts it to this type.
    return (FragmentNoDisturbSettingsBinding)bind(component, view, R.layout.fragment_no_disturb_settings);
  }
}
