package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;

/**
 * Applies roleId and sceneCommonBean to fragment_edit_auto_scene. Dirty bits: 0x1 means roleId
 * changed, 0x2 means the bean changed, and 0x4 means everything is invalid.
 */
public class FragmentEditAutoSceneBindingImpl extends FragmentEditAutoSceneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view with an id gets a slot from 1 on; slot 0 is the root, found by its
    // "layout/fragment_edit_auto_scene_0" tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_edit_auto_scene_isCommon, 1);
    sViewsWithIds.put(R.id.id_edit_auto_scene_iv_addCondition, 2);
    sViewsWithIds.put(R.id.id_edit_auto_scene_iv_addTask, 3);
    sViewsWithIds.put(R.id.id_edit_auto_scene_iv_back, 4);
    sViewsWithIds.put(R.id.id_edit_auto_scene_iv_right1, 5);
    sViewsWithIds.put(R.id.id_edit_auto_scene_iv_right2, 6);
    sViewsWithIds.put(R.id.id_edit_auto_scene_iv_right3, 7);
    sViewsWithIds.put(R.id.id_edit_auto_scene_iv_right4, 8);
    sViewsWithIds.put(R.id.id_edit_auto_scene_iv_sceneBg, 9);
    sViewsWithIds.put(R.id.id_edit_auto_scene_iv_setCommon, 10);
    sViewsWithIds.put(R.id.id_edit_auto_scene_ll_condition, 11);
    sViewsWithIds.put(R.id.id_edit_auto_scene_ll_task, 12);
    sViewsWithIds.put(R.id.id_edit_auto_scene_rl_sceneName, 13);
    sViewsWithIds.put(R.id.id_edit_auto_scene_sceneBg, 14);
    sViewsWithIds.put(R.id.id_edit_auto_scene_sceneName, 15);
    sViewsWithIds.put(R.id.id_edit_auto_scene_selectRoom, 16);
    sViewsWithIds.put(R.id.id_edit_auto_scene_set_conditions, 17);
    sViewsWithIds.put(R.id.id_edit_auto_scene_set_effective_period, 18);
    sViewsWithIds.put(R.id.id_edit_auto_scene_set_effective_tv_period, 19);
    sViewsWithIds.put(R.id.id_edit_auto_scene_tv_condition, 20);
    sViewsWithIds.put(R.id.id_edit_auto_scene_tv_delete, 21);
    sViewsWithIds.put(R.id.id_edit_auto_scene_tv_next, 22);
    sViewsWithIds.put(R.id.id_edit_auto_scene_tv_roomName, 23);
    sViewsWithIds.put(R.id.id_edit_auto_scene_tv_sceneName, 24);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentEditAutoSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 slots, numbered 0 to 24.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentEditAutoSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first pass, so roleId 0 and a null bean reach the views even if no setter is
    // ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies in both update masks, 0x5 and 0x6, so it alone refreshes everything.
        mDirtyFlags = 0x4L;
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
    // 5 is the binding id of roleId and 6 that of sceneCommonBean.
    if (5 == variableId) {
      setRoleId((int) variable);
    }
    else if (6 == variableId) {
      setSceneCommonBean((SceneCommonBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRoleId(int RoleId) {
    this.mRoleId = RoleId;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setSceneCommonBean(@Nullable SceneCommonBean SceneCommonBean) {
    this.mSceneCommonBean = SceneCommonBean;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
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
        // Copies and clears the flags under the lock. A setter running during this pass sets a
        // fresh bit and schedules another pass, so no update is lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int roleId = mRoleId;
    SceneCommonBean sceneCommonBean = mSceneCommonBean;
    boolean roleIdNotEq3 = false;
    int roleIdVisibility = 0;
    String sceneName = null;
    String roomName = null;
    String periodText = null;
    String conditionHint = null;

    if ((dirtyFlags & 0x5L) != 0) {
        // Role 3 may look at the scene but not change it.
        roleIdNotEq3 = roleId != 3;
        roleIdVisibility = roleIdNotEq3 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        Integer triggerType = null;
        Integer effectTimeType = null;
        String autoTimeArea = null;
        // A null bean leaves both texts null, and safeUnbox turns the missing types into 0.
        if (sceneCommonBean != null) {
            sceneName = sceneCommonBean.getScenesName();
            roomName = sceneCommonBean.getRoomName();
            triggerType = sceneCommonBean.getTriggerType();
            effectTimeType = sceneCommonBean.getEffectTimeType();
            autoTimeArea = sceneCommonBean.getAutoTimeArea();
        }
        // triggerType 1 means all conditions must hold; anything else means any one of them.
        conditionHint = ViewDataBinding.safeUnbox(triggerType) == 1
            ? idEditAutoSceneTvCondition.getResources().getString(R.string.meet_all_conditions)
            : idEditAutoSceneTvCondition.getResources().getString(R.string.meet_either_condition);
        // Type 4 shows autoTimeArea as is, 3 night, 2 day, 1 the whole day, anything else a space.
        switch (ViewDataBinding.safeUnbox(effectTimeType)) {
            case 4:
                periodText = autoTimeArea;
                break;
            case 3:
                periodText = idEditAutoSceneSetEffectiveTvPeriod.getResources().getString(R.string.scene_night);
                break;
            case 2:
                periodText = idEditAutoSceneSetEffectiveTvPeriod.getResources().getString(R.string.scene_day);
                break;
            case 1:
                periodText = idEditAutoSceneSetEffectiveTvPeriod.getResources().getString(R.string.scene_whole_day);
                break;
            default:
                periodText = idEditAutoSceneSetEffectiveTvPeriod.getResources().getString(R.string.string_space);
                break;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
        // Role 3 hides the arrows, the add buttons, delete and save, and stops the editable rows
        // from taking clicks. Any other role restores them.
        this.idEditAutoSceneIvAddCondition.setVisibility(roleIdVisibility);
        this.idEditAutoSceneIvAddTask.setVisibility(roleIdVisibility);
        this.idEditAutoSceneIvRight1.setVisibility(roleIdVisibility);
        this.idEditAutoSceneIvRight2.setVisibility(roleIdVisibility);
        this.idEditAutoSceneIvRight3.setVisibility(roleIdVisibility);
        this.idEditAutoSceneIvRight4.setVisibility(roleIdVisibility);
        this.idEditAutoSceneTvDelete.setVisibility(roleIdVisibility);
        this.idEditAutoSceneTvNext.setVisibility(roleIdVisibility);
        this.idEditAutoSceneSceneBg.setClickable(roleIdNotEq3);
        this.idEditAutoSceneSceneName.setClickable(roleIdNotEq3);
        this.idEditAutoSceneSelectRoom.setClickable(roleIdNotEq3);
        this.idEditAutoSceneSetConditions.setClickable(roleIdNotEq3);
        this.idEditAutoSceneSetEffectivePeriod.setClickable(roleIdNotEq3);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.idEditAutoSceneSetEffectiveTvPeriod, periodText);
        // This sets a hint, not text, as on the add screen.
        this.idEditAutoSceneTvCondition.setHint(conditionHint);
        TextViewBindingAdapter.setText(this.idEditAutoSceneTvRoomName, roomName);
        TextViewBindingAdapter.setText(this.idEditAutoSceneTvSceneName, sceneName);
    }
  }

  /**
   * Starts with all bits set, so a binding is pending before the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: roleId
      0x2L: sceneCommonBean
      0x4L: invalidate all
  */
}
