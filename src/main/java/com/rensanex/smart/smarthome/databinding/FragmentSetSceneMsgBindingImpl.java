/*
 * Concrete binding for fragment_set_scene_msg. It locates the layout's views in one pass, hands
 * them to the parent's final fields, and keeps a dirty flag for the rebind cycle of
 * ViewDataBinding. The layout binds no variables or expressions, so executeBindings only clears
 * the flag, and this class never changes a view after construction.
 */
package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public class FragmentSetSceneMsgBindingImpl extends FragmentSetSceneMsgBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array filled by mapBindings. Slot 0 holds the root
    // view, so the ids take slots 1 to 12 and the array needs 13 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_add_scene_msg_back, 1);
    sViewsWithIds.put(R.id.id_add_scene_msg_next, 2);
    sViewsWithIds.put(R.id.id_add_scene_msg_sceneName, 3);
    sViewsWithIds.put(R.id.id_add_scene_msg_tv_sceneName, 4);
    sViewsWithIds.put(R.id.id_add_scene_msg_sceneBg, 5);
    sViewsWithIds.put(R.id.id_set_scene_msg_iv_sceneBg, 6);
    sViewsWithIds.put(R.id.id_add_scene_msg_sceneRoom, 7);
    sViewsWithIds.put(R.id.id_add_scene_msg_tv_sceneRoom, 8);
    sViewsWithIds.put(R.id.id_set_scene_msg_delayExe, 9);
    sViewsWithIds.put(R.id.id_set_scene_msg_iv_delayExe, 10);
    sViewsWithIds.put(R.id.id_set_scene_msg_delayExeTime, 11);
    sViewsWithIds.put(R.id.id_set_scene_msg_tv_delayExeTime, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentSetSceneMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentSetSceneMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are taken by slot, not in slot order. For example, the scene background layout is
    // the third view parameter but sits in slot 5. The 0 tells the parent that no observable local
    // fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root LinearLayout's tag once it is captured. setRootTag then records this binding
    // on root, so a later bind on the same view can find it.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Sets the dirty flag and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work from construction until the first executeBindings, because
        // invalidateAll leaves the flag at 1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The value is ignored and true is returned for any variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing bound to any view, running bindings only resets the dirty state.
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1 before the first
   * pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
