/*
 * Exposes five views of the window_lan_reminder layout, the RelativeLayout root flContent plus
 * cancel, confirm, tip and title TextViews, and gives static ways to get a binding for them. The
 * inflate overloads create a new tree from R.layout.window_lan_reminder, and the bind overloads
 * wrap a tree already inflated from it. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept one. A subclass
 * supplies the views once through the protected constructor.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class WindowLanReminderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final TextView idWindowLanReminderCancle;

  @NonNull
  public final TextView idWindowLanReminderSure;

  @NonNull
  public final TextView idWindowLanReminderTvTip;

  @NonNull
  public final TextView idWindowLanReminderTvTitle;

  /**
   * The arguments are stored as given in same-named final fields, so their order must match the
   * parameter list.
   */
  protected WindowLanReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flContent, TextView idWindowLanReminderCancle, TextView idWindowLanReminderSure,
      TextView idWindowLanReminderTvTip, TextView idWindowLanReminderTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.idWindowLanReminderCancle = idWindowLanReminderCancle;
    this.idWindowLanReminderSure = idWindowLanReminderSure;
    this.idWindowLanReminderTvTip = idWindowLanReminderTvTip;
    this.idWindowLanReminderTvTitle = idWindowLanReminderTvTitle;
  }

  @NonNull
  public static WindowLanReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowLanReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowLanReminderBinding>inflateInternal(inflater, R.layout.window_lan_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static WindowLanReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowLanReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<WindowLanReminderBinding>inflateInternal(inflater, R.layout.window_lan_reminder, null, false, component);
  }

  @NonNull
  public static WindowLanReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowLanReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from window_lan_reminder, since the layout id picks the binding class and the
    // result is cast to this type.
    return (WindowLanReminderBinding)bind(component, view, R.layout.window_lan_reminder);
  }
}
