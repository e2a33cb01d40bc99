/*
 * Implements FragmentEditOnekeySceneBinding in three steps: it maps the layout's views into an
 * array, passes them to the parent constructor, and turns roleId and sceneCommonBean into
 * visibility, clickability and text. Each setter writes its field, sets one bit in mDirtyFlags
 * under a lock and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views that depend on what changed. Bit 0x1 marks roleId, 0x2 marks
 * sceneCommonBean and 0x4 marks a full refresh, so mask 0x5 selects the role views and mask 0x6
 * selects the bean views.
 */
package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;

public class FragmentEditOnekeySceneBindingImpl extends FragmentEditOnekeySceneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 14 to 20, for views that have an id but no expression. Slots 0
     * to 13 are filled from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root LinearLayout (slot 0) and the LinearLayout in slot 2 have no public field, so they
     * are kept here. Slot 2 takes its clickability from the role.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_edit_onekey_scene_back, 14);
        sViewsWithIds.put(R.id.id_edit_onekey_scene_iv_sceneBg, 15);
        sViewsWithIds.put(R.id.id_edit_onekey_scene_delayExe, 16);
        sViewsWithIds.put(R.id.id_edit_onekey_scene_iv_delayExe, 17);
        sViewsWithIds.put(R.id.id_edit_onekey_scene_tv_delayExeTime, 18);
        sViewsWithIds.put(R.id.id_edit_onekey_scene_setCommon, 19);
        sViewsWithIds.put(R.id.id_edit_onekey_scene_iv_setCommon, 20);
    }

    public FragmentEditOnekeySceneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the array that mapBindings fills, one more than the highest slot used,
        // 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentEditOnekeySceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 tracked observable fields. Each index must match the slot the layout gives that
        // view; for example, slot 14 is the back ImageView registered in sViewsWithIds.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[14]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
        );
        // These 14 setTag(null) calls clear the markers on exactly slots 0 to 13, which
        // mapBindings used to find these views.
        this.idEditOnekeySceneDelayExeTime.setTag(null);
        this.idEditOnekeySceneDelete.setTag(null);
        this.idEditOnekeySceneIvRight1.setTag(null);
        this.idEditOnekeySceneIvRight2.setTag(null);
        this.idEditOnekeySceneIvRight3.setTag(null);
        this.idEditOnekeySceneLlDelay.setTag(null);
        this.idEditOnekeySceneNext.setTag(null);
        this.idEditOnekeySceneSceneBg.setTag(null);
        this.idEditOnekeySceneSceneName.setTag(null);
        this.idEditOnekeySceneSceneRoom.setTag(null);
        this.idEditOnekeySceneTvRoomName.setTag(null);
        this.idEditOnekeySceneTvSceneName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that a later bind on it finds the binding.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, so any pending single-value bits collapse into one full
            // refresh. 0x4 matches both 0x5 and 0x6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 and 6 are the same ids the setters pass to notifyPropertyChanged. Any other id returns
        // false, so the caller learns the variable is not part of this layout. For id 5 the value
        // must be a non-null Integer to unbox.
        boolean variableSet = true;
        if (5 == variableId) {
            setRoleId((int) variable);
        } else if (6 == variableId) {
            setSceneCommonBean((com.rensanex.smart.smarthome.bean.SceneCommonBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoleId(int RoleId) {
        this.mRoleId = RoleId;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSceneCommonBean(@Nullable SceneCommonBean SceneCommonBean) {
        // Null is accepted. executeBindings then treats the delay flag as 0 and passes null names.
        this.mSceneCommonBean = SceneCommonBean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits in one locked step. A setter that runs during this pass
            // sets a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int roleId = mRoleId;
        SceneCommonBean sceneCommonBean = mSceneCommonBean;
        boolean roleIdNotEq3 = false;
        int booleanRoleIdEq3GoneVisibleInt = 0;
        Integer sceneCommonBeanGetIsDelay = null;
        String sceneCommonBeanGetRoomName = null;
        String sceneCommonBeanGetScenesName = null;
        boolean isDelayEq1 = false;
        int isDelayEq1VisibleGone = 0;

        // Runs on a roleId change or a full refresh. Example: roleId 3 gives roleIdNotEq3 false
        // and View.GONE, while the default 0, or any other value, gives true and View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            // role 3 may not edit the scene
            if (roleId != 3) {
                roleIdNotEq3 = true;
            } else {
                roleIdNotEq3 = false;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (roleIdNotEq3) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // roleId == 3 ? gone : visible
            booleanRoleIdEq3GoneVisibleInt = roleIdNotEq3 ? View.VISIBLE : View.GONE;
        }
        // Runs on a bean change or a full refresh. safeUnbox turns a null Integer into 0, so a
        // null bean or a null isDelay yields GONE. Only isDelay exactly 1 yields VISIBLE; a value
        // of 2, for instance, still hides the delay time row.
        if ((dirtyFlags & 0x6L) != 0) {
            if (sceneCommonBean != null) {
                sceneCommonBeanGetIsDelay = sceneCommonBean.getIsDelay();
                sceneCommonBeanGetScenesName = sceneCommonBean.getScenesName();
                sceneCommonBeanGetRoomName = sceneCommonBean.getRoomName();
            }
            // safeUnbox(sceneCommonBean.getIsDelay()) == 1
            isDelayEq1 = ViewDataBinding.safeUnbox(sceneCommonBeanGetIsDelay) == 1;
            if ((dirtyFlags & 0x6L) != 0) {
                if (isDelayEq1) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // safeUnbox(sceneCommonBean.getIsDelay()) == 1 ? visible : gone
            isDelayEq1VisibleGone = isDelayEq1 ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.idEditOnekeySceneDelete.setVisibility(booleanRoleIdEq3GoneVisibleInt);
            this.idEditOnekeySceneIvRight1.setVisibility(booleanRoleIdEq3GoneVisibleInt);
            this.idEditOnekeySceneIvRight2.setVisibility(booleanRoleIdEq3GoneVisibleInt);
            this.idEditOnekeySceneIvRight3.setVisibility(booleanRoleIdEq3GoneVisibleInt);
            this.idEditOnekeySceneLlDelay.setVisibility(booleanRoleIdEq3GoneVisibleInt);
            this.idEditOnekeySceneNext.setVisibility(booleanRoleIdEq3GoneVisibleInt);
            this.idEditOnekeySceneSceneBg.setClickable(roleIdNotEq3);
            this.idEditOnekeySceneSceneName.setClickable(roleIdNotEq3);
            this.idEditOnekeySceneSceneRoom.setClickable(roleIdNotEq3);
            this.mboundView2.setClickable(roleIdNotEq3);
        }
        // The delay time row follows isDelay. Both names go through
        // TextViewBindingAdapter.setText, which skips the update when the text has not changed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.idEditOnekeySceneDelayExeTime.setVisibility(isDelayEq1VisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idEditOnekeySceneTvRoomName, sceneCommonBeanGetRoomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idEditOnekeySceneTvSceneName, sceneCommonBeanGetScenesName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
