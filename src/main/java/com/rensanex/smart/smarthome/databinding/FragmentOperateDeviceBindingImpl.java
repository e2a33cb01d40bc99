/*
 * Concrete binding for fragment_operate_device, a layout with no variables. The constructor finds
 * the root and six views with ids through mapBindings and passes them to the base class. The
 * binding methods only manage a single dirty bit. executeBindings never touches a view, so a pass
 * just resets the flags that invalidateAll set.
 */
package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

/**
 * Looks up the views of fragment_operate_device.
 */
public class FragmentOperateDeviceBindingImpl extends FragmentOperateDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view with an id gets a slot from 1 on; slot 0 is the root, found by its
    // "layout/fragment_operate_device_0" tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_operate_device_iv_back, 1);
    sViewsWithIds.put(R.id.id_operate_device_iv_down, 2);
    sViewsWithIds.put(R.id.id_operate_device_refresh, 3);
    sViewsWithIds.put(R.id.id_operateDevice_rv_device, 4);
    sViewsWithIds.put(R.id.id_operateDevice_tablayout, 5);
    sViewsWithIds.put(R.id.id_operateDevice_viewpager, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentOperateDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots, numbered 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentOperateDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array indexes match the slot numbers in sViewsWithIds; a cast fails if a view's type in the
    // layout changes without this list changing too.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so hasPendingBindings reports true until the first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses, and it means invalidate all.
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
    // No observable fields are registered (the local field count is 0), so no field change is ever
    // reported as handled.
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
   * Starts with every bit set; the invalidateAll call in the constructor overwrites it with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
