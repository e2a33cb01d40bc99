/*
 * Concrete binding for fragment_push_type_settting that looks up views by id and binds no
 * expressions. The static table gives three view ids slots 1 to 3. The public constructor has
 * mapBindings fill a four-slot array, and the private constructor casts those slots into the
 * parent's fields. mDirtyFlags is read and written under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

/**
 * Looks up the views of fragment_push_type_settting: back, save and the push type list.
 */
public class FragmentPushTypeSetttingBindingImpl extends FragmentPushTypeSetttingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, found by its "layout/fragment_push_type_settting_0" tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_iv_back, 1);
    sViewsWithIds.put(R.id.id_tv_save, 2);
    sViewsWithIds.put(R.id.rcv_push_type, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentPushTypeSetttingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 4 slots: the root at 0 plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentPushTypeSetttingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is only needed by mapBindings. setRootTag then records this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. Any nonzero value makes hasPendingBindings return true until
        // executeBindings clears it.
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
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * The field initializer runs before the constructor body, so the all-ones value is lowered to
   * 0x1 by the constructor's invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
