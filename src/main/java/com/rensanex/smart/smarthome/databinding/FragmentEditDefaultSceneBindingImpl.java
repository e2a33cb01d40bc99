/*
 * Turns an inflated fragment_edit_default_scene tree into a binding. The static table maps each of
 * the thirteen view ids to a slot, mapBindings walks the tree into a 14-element array, and the
 * private constructor casts slots 1 to 13 into the superclass fields and keeps slot 0 as the root.
 * Since no variables exist, mDirtyFlags only records whether a pass is pending: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

/**
 * Looks up the views of fragment_edit_default_scene; the fragment fills them itself.
 */
public class FragmentEditDefaultSceneBindingImpl extends FragmentEditDefaultSceneBinding {

  /**
   * No included layouts, so the lookup never descends into an include.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view with an id gets a slot from 1 on; slot 0 is the root, found by its
    // "layout/fragment_edit_default_scene_0" tag.
    sViewsWithIds = new SparseIntArray();
    // Each slot number here must equal the bindings index read in the private constructor; for
    // example id_edit_default_scene_next is slot 7, cast to the TextView idEditDefaultSceneNext.
    sViewsWithIds.put(R.id.id_edit_default_scene_back, 1);
    sViewsWithIds.put(R.id.id_edit_default_scene_iv_right1, 2);
    sViewsWithIds.put(R.id.id_edit_default_scene_iv_right2, 3);
    sViewsWithIds.put(R.id.id_edit_default_scene_iv_right3, 4);
    sViewsWithIds.put(R.id.id_edit_default_scene_iv_sceneBg, 5);
    sViewsWithIds.put(R.id.id_edit_default_scene_iv_setCommon, 6);
    sViewsWithIds.put(R.id.id_edit_default_scene_next, 7);
    sViewsWithIds.put(R.id.id_edit_default_scene_sceneBg, 8);
    sViewsWithIds.put(R.id.id_edit_default_scene_sceneName, 9);
    sViewsWithIds.put(R.id.id_edit_default_scene_sceneRoom, 10);
    sViewsWithIds.put(R.id.id_edit_default_scene_setCommon, 11);
    sViewsWithIds.put(R.id.id_edit_default_scene_tv_roomName, 12);
    sViewsWithIds.put(R.id.id_edit_default_scene_tv_sceneName, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentEditDefaultSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots, numbered 0 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentEditDefaultSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, in line with onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the layout tag used to find the root; setRootTag then ties this binding to the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks a pass as pending and schedules it, so hasPendingBindings is true right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending; 0x1 is enough because there is nothing else to track.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock guards mDirtyFlags, which invalidateAll and executeBindings also write.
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
    // With no observed fields, no change is ever reported as relevant.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound by expression; the pass only clears the flags.
    synchronized(this) {
        // hasPendingBindings now returns false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set, so a binding is pending before the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
