/*
 * Gives typed access to five views of the window_general_error_page layout: a back ImageView, its
 * LinearLayout container, and the content, count and title texts. Static factories either inflate
 * R.layout.window_general_error_page into a new tree or wrap a view already inflated from it. The
 * overloads without a component forward to deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and those do the actual work through inflateInternal or
 * bind. A subclass passes the found views to the protected constructor, which stores them in final
 * fields that stay fixed afterwards.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class WindowGeneralErrorPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idWindowGeneralErrorPageIvBack;

  @NonNull
  public final LinearLayout idWindowGeneralErrorPageLlBack;

  @NonNull
  public final TextView idWindowGeneralErrorPageTvContent;

  @NonNull
  public final TextView idWindowGeneralErrorPageTvCount;

  @NonNull
  public final TextView idWindowGeneralErrorPageTvTitle;

  /**
   * Each view argument goes unchanged into the field of the same name, so swapping two TextView
   * arguments would compile but point the fields at the wrong views.
   */
  protected WindowGeneralErrorPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView idWindowGeneralErrorPageIvBack,
      LinearLayout idWindowGeneralErrorPageLlBack, TextView idWindowGeneralErrorPageTvContent,
      TextView idWindowGeneralErrorPageTvCount, TextView idWindowGeneralErrorPageTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idWindowGeneralErrorPageIvBack = idWindowGeneralErrorPageIvBack;
    this.idWindowGeneralErrorPageLlBack = idWindowGeneralErrorPageLlBack;
    this.idWindowGeneralErrorPageTvContent = idWindowGeneralErrorPageTvContent;
    this.idWindowGeneralErrorPageTvCount = idWindowGeneralErrorPageTvCount;
    this.idWindowGeneralErrorPageTvTitle = idWindowGeneralErrorPageTvTitle;
  }

  @NonNull
  public static WindowGeneralErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only sized against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowGeneralErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowGeneralErrorPageBinding>inflateInternal(inflater, R.layout.window_general_error_page, root, attachToRoot, component);
  }

  @NonNull
  public static WindowGeneralErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root must be added to a hierarchy by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowGeneralErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowGeneralErrorPageBinding>inflateInternal(inflater, R.layout.window_general_error_page, null, false, component);
  }

  @NonNull
  public static WindowGeneralErrorPageBinding bind(@NonNull View view) {
    // view should be the root of a window_general_error_page layout, since that layout id selects
    // the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowGeneralErrorPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so it is only valid if the binding built for the layout id
    // extends WindowGeneralErrorPageBinding.
    return (WindowGeneralErrorPageBinding)bind(component, view, R.layout.window_general_error_page);
  }
}
