/*
 * Turns the inflated news-center settings layout into typed view references, with no data
 * expressions. The public constructor walks the view tree once with mapBindings into a 15-entry
 * array, passes slots 1 to 14 to the superclass as typed views, keeps slot 0 as the root and
 * queues a first binding pass. The only shared state is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

/**
 * Looks up the fourteen views of fragment_news_center_settings. Switch states and texts are set
 * by the fragment through the fields.
 */
public class FragmentNewsCenterSettingsBindingImpl extends FragmentNewsCenterSettingsBinding {

  /**
   * Null because the layout pulls in no other layouts, so mapBindings has no included bindings to
   * create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view with an id gets a slot from 1 on; slot 0 is the root, found by its
    // "layout/fragment_news_center_settings_0" tag.
    sViewsWithIds = new SparseIntArray();
    // Each number here is the array index read by the cast at the same position in the private
    // constructor, so renumbering one entry means moving its cast too, or a view lands in the
    // wrong field or fails to cast.
    sViewsWithIds.put(R.id.id_news_center_alarm, 1);
    sViewsWithIds.put(R.id.id_news_center_back, 2);
    sViewsWithIds.put(R.id.id_news_center_iv_alarm, 3);
    sViewsWithIds.put(R.id.id_news_center_settings_iv_push_switch, 4);
    sViewsWithIds.put(R.id.id_news_center_settings_iv_switch_family, 5);
    sViewsWithIds.put(R.id.id_news_center_settings_iv_switch_notifaction, 6);
    sViewsWithIds.put(R.id.id_news_center_settings_ll, 7);
    sViewsWithIds.put(R.id.id_news_center_settings_noDisturb, 8);
    sViewsWithIds.put(R.id.id_news_center_settings_push_switch, 9);
    sViewsWithIds.put(R.id.id_news_center_settings_sms, 10);
    sViewsWithIds.put(R.id.id_news_center_settings_switch_family, 11);
    sViewsWithIds.put(R.id.id_news_center_settings_switch_notifaction, 12);
    sViewsWithIds.put(R.id.id_news_center_settings_tv_noDisturb, 13);
    sViewsWithIds.put(R.id.id_news_center_settingstv_sms, 14);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentNewsCenterSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots, numbered 0 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentNewsCenterSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observable local fields, so nothing is watched and onFieldChange has
    // no field to handle; every cast must match the view class in the layout, or a
    // ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the layout marker tag from the root after mapping; setRootTag then links this binding
    // to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Must come after all fields are assigned, since it may lead to a pass that reads them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value would do: executeBindings tests no bits, it only resets to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so no id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observables, no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound by expression; the pass only clears the flags.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set so that hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
