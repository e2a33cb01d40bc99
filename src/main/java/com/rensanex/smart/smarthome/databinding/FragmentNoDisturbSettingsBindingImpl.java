/*
 * Binds fragment_no_disturb_settings to one variable. The constructor maps the layout's views into
 * slots, passes the six views that have ids to the base class and schedules a first pass.
 * setNewsCenterSettingBean, reached directly or through setVariable, stores the bean, marks it
 * dirty and requests a rebind. executeBindings later takes a snapshot of the dirty bits, clears
 * them under the lock, reads the bean's disturbSettings and sets the visibility of two views. The
 * dirty flags are the only state the setter and the pass share, so every write to them happens
 * inside synchronized(this).
 */
package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;

/**
 * Shows the period list and the add-period button of fragment_no_disturb_settings only while
 * newsCenterSettingBean.disturbSettings is 1. Dirty bits: 0x1 means the bean changed, 0x2 means
 * everything is invalid.
 */
public class FragmentNoDisturbSettingsBindingImpl extends FragmentNoDisturbSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view with an id gets a slot from 1 on; slot 0 is the root, found by its
    // "layout/fragment_no_disturb_settings_0" tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_noDisturb_settings_add_noDistrub_period, 1);
    sViewsWithIds.put(R.id.id_noDisturb_settings_back, 2);
    sViewsWithIds.put(R.id.id_noDisturb_settings_iv_switch, 3);
    sViewsWithIds.put(R.id.id_noDisturb_settings_refresh, 4);
    sViewsWithIds.put(R.id.id_noDisturb_settings_rv, 5);
    sViewsWithIds.put(R.id.id_noDisturb_settings_switch, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentNoDisturbSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots, numbered 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  /**
   * The array indexes must match the slot numbers in sViewsWithIds: slot 1 is the add-period
   * TextView, slot 4 the refresh layout and so on. A mismatched index fails its cast. The 0 passed
   * to super registers no observable fields, which is why onFieldChange has nothing to handle.
   */
  private FragmentNoDisturbSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag now that mapBindings has found the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets only the invalidate-all bit, replacing the all-ones start value, so the first pass
    // works out the visibility even if no bean is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // 4 is the binding id of newsCenterSettingBean.
    if (4 == variableId) {
      // The cast needs a NewsCenterSettingBean or null; any other type throws ClassCastException.
      setNewsCenterSettingBean((NewsCenterSettingBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNewsCenterSettingBean(@Nullable NewsCenterSettingBean NewsCenterSettingBean) {
    this.mNewsCenterSettingBean = NewsCenterSettingBean;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    // Only schedules a pass, so several setter calls before it runs are bound together once.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a setter called during the pass sets fresh
        // bits for the next pass, and those bits are not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    NewsCenterSettingBean newsCenterSettingBean = mNewsCenterSettingBean;
    Integer disturbSettings = null;
    int periodsVisibility = 0;

    // 0x3 covers both the bean bit and invalidate-all. Example: disturbSettings 1 gives VISIBLE,
    // while 0, 2 or null gives GONE.
    if ((dirtyFlags & 0x3L) != 0) {
        if (newsCenterSettingBean != null) {
            // read newsCenterSettingBean.disturbSettings
            disturbSettings = newsCenterSettingBean.getDisturbSettings();
        }
        // A null bean or a null setting counts as 0, so the periods are hidden.
        periodsVisibility = ViewDataBinding.safeUnbox(disturbSettings) == 1 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.idNoDisturbSettingsAddNoDistrubPeriod.setVisibility(periodsVisibility);
        this.idNoDisturbSettingsRefresh.setVisibility(periodsVisibility);
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
