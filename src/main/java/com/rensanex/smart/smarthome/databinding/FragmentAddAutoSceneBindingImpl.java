/*
 * Binds a SceneCommonBean to the add-auto-scene layout, filling the scene name, room name and
 * effective period texts and the condition hint from the bean's properties. The constructor finds
 * the views once with mapBindings and casts them into the base class fields. setSceneCommonBean
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, reads the bean, and picks the period text through a chain of effectTimeType
 * tests that it records as extra branch bits. Every read and write of mDirtyFlags in this class
 * happens under synchronized(this).
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensanex.smart.smarthome.R;

public class FragmentAddAutoSceneBindingImpl extends FragmentAddAutoSceneBinding {

    /**
     * Null because the layout brings in no included layouts for mapBindings to handle.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 4 are not listed here,
        // and they hold the root and the four TextViews that executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_add_auto_scene_iv_back, 5);
        sViewsWithIds.put(R.id.id_add_auto_scene_tv_next, 6);
        sViewsWithIds.put(R.id.id_add_auto_scene_sceneName, 7);
        sViewsWithIds.put(R.id.id_add_auto_scene_rl_sceneName, 8);
        sViewsWithIds.put(R.id.id_add_auto_scene_set_effective_period, 9);
        sViewsWithIds.put(R.id.id_add_auto_scene_selectRoom, 10);
        sViewsWithIds.put(R.id.id_add_auto_scene_sceneBg, 11);
        sViewsWithIds.put(R.id.id_add_auto_scene_iv_sceneBg, 12);
        sViewsWithIds.put(R.id.id_add_auto_scene_ll_condition, 13);
        sViewsWithIds.put(R.id.id_add_auto_scene_set_conditions, 14);
        sViewsWithIds.put(R.id.id_add_auto_scene_iv_addCondition, 15);
        sViewsWithIds.put(R.id.id_add_auto_scene_ll_task, 16);
        sViewsWithIds.put(R.id.id_add_auto_scene_iv_addTask, 17);
    }
    /**
     * Root of the layout (slot 0), kept only so the constructor can clear its tag; no expression
     * writes to it.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentAddAutoSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an 18-slot array, using sViewsWithIds
        // for slots 5 to 17, before the private constructor casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAddAutoSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange ignoring every change. Each slot is
        // cast to the type its base-class parameter expects, so a view of another type at that
        // slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the views that carry binding expressions once they have been found.
        this.idAddAutoSceneSetEffectiveTvPeriod.setTag(null);
        this.idAddAutoSceneTvCondition.setTag(null);
        this.idAddAutoSceneTvRoomName.setTag(null);
        this.idAddAutoSceneTvSceneName.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so that later binding lookups on that view can find
        // it.
        setRootTag(root);
        // Marks everything dirty and requests the first rebind, so the views show the state of a
        // still-null bean without any setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending 0x1; executeBindings tests 0x3,
                // so the full rebind still reads the bean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, that is, between a setter or invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the same variable id that setSceneCommonBean passes to notifyPropertyChanged; a
        // non-null value of another type throws ClassCastException on the cast.
        if (6 == variableId) {
            setSceneCommonBean((com.rensanex.smart.smarthome.bean.SceneCommonBean) variable);
        }
        else {
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSceneCommonBean(@Nullable com.rensanex.smart.smarthome.bean.SceneCommonBean SceneCommonBean) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        this.mSceneCommonBean = SceneCommonBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable id 6, then schedules the rebind that reads the new bean.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    /**
     * Runs a pending rebind and narrows effectTimeType one value at a time: 4 gives autoTimeArea,
     * 3 scene_night, 2 scene_day, 1 scene_whole_day, and any other value string_space. For
     * effectTimeType 2, the code sets 0x10, then 0x4, then 0x80. The 0x40 block is skipped, the
     * second 0x4 block picks scene_day, and the 0x10 block keeps it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a setter that runs during binding
        // marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanTriggerType = 0;
        int androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeType = 0;
        java.lang.String java_util_StringSceneCommonBeanRoomName = null;
        boolean sceneCommonBeanEffectTimeTypeInt = false;
        boolean sceneCommonBeanEffectTimeTypeInt1 = false;
        boolean sceneCommonBeanEffectTimeTypeInt4 = false;
        java.lang.String sceneCommonBeanAutoTimeArea = null;
        java.lang.String androidTextStringTriggerTypeIntEquals1StringMeetAllConditionsStringMeetEitherCondition = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeTypeInt1StringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringSceneWholeDayStringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringStringSpace = null;
        boolean sceneCommonBeanEffectTimeTypeInt2 = false;
        boolean sceneCommonBeanEffectTimeTypeInt3 = false;
        com.rensanex.smart.smarthome.bean.SceneCommonBean sceneCommonBean = mSceneCommonBean;
        java.lang.String java_util_StringSceneCommonBeanScenesName = null;
        java.lang.Integer sceneCommonBeanTriggerType = null;
        java.lang.Integer sceneCommonBeanEffectTimeType2 = null;

        // Runs only if setSceneCommonBean (0x1) or invalidateAll (0x2) left a bit; otherwise
        // nothing below runs, because every later block depends on bits added here.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the four values stay null and safeUnbox turns both Integers
                // into 0. The hint then becomes meet_either_condition, the period text
                // string_space, and both name texts null.
                if (sceneCommonBean != null) {
                    // read sceneCommonBean.scenesName
                    java_util_StringSceneCommonBeanScenesName = sceneCommonBean.getScenesName();
                    // read sceneCommonBean.roomName
                    java_util_StringSceneCommonBeanRoomName = sceneCommonBean.getRoomName();
                    // read sceneCommonBean.triggerType
                    sceneCommonBeanTriggerType = sceneCommonBean.getTriggerType();
                    // read sceneCommonBean.effectTimeType
                    sceneCommonBeanEffectTimeType2 = sceneCommonBean.getEffectTimeType();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.triggerType)
                androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanTriggerType = androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBeanTriggerType);
                // read androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)
                androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeType = androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBeanEffectTimeType2);
            // read (androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.triggerType)) == (1)
            sceneCommonBeanEffectTimeTypeInt2 = (androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanTriggerType) == (1);
            // read (androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)) == (4)
            sceneCommonBeanEffectTimeTypeInt3 = (androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeType) == (4);
            if((dirtyFlags & 0x3L) != 0) {
                // sceneCommonBeanEffectTimeTypeInt2 holds the test triggerType == 1; the 0x200 or
                // 0x100 bit only records the branch in the local copy and is not tested again.
                if(sceneCommonBeanEffectTimeTypeInt2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Records whether effectTimeType is 4: 0x20 leads to reading autoTimeArea, and
                // 0x10 leads to the test against 3.
                if(sceneCommonBeanEffectTimeTypeInt3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.triggerType)) == (1)
                androidTextStringTriggerTypeIntEquals1StringMeetAllConditionsStringMeetEitherCondition = ((sceneCommonBeanEffectTimeTypeInt2) ? (idAddAutoSceneTvCondition.getResources().getString(R.string.meet_all_conditions)) : (idAddAutoSceneTvCondition.getResources().getString(R.string.meet_either_condition)));
        }

        // Entered whenever the first block ran, since that block always sets 0x10 or 0x20.
        if ((dirtyFlags & 0x30L) != 0) {

            if ((dirtyFlags & 0x20L) != 0) {

                if (sceneCommonBean != null) {
                    // read sceneCommonBean.autoTimeArea
                    sceneCommonBeanAutoTimeArea = sceneCommonBean.getAutoTimeArea();
                }
            }
            // Reached only when effectTimeType is not 4; a value of 3 sets 0x8, and any other
            // value sets 0x4 to continue the tests.
            if ((dirtyFlags & 0x10L) != 0) {

                if (sceneCommonBean != null) {
                    // read sceneCommonBean.effectTimeType
                    sceneCommonBeanEffectTimeType2 = sceneCommonBean.getEffectTimeType();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)
                androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeType = androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBeanEffectTimeType2);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)) == (3)
                sceneCommonBeanEffectTimeTypeInt4 = (androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeType) == (3);
                if((dirtyFlags & 0x10L) != 0) {
                    if(sceneCommonBeanEffectTimeTypeInt4) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            }
        }

        // Reached only when effectTimeType is neither 4 nor 3; tests for 2 and records 0x80 for
        // yes, or 0x40 to go on to the test against 1.
        if ((dirtyFlags & 0x4L) != 0) {



                if (sceneCommonBean != null) {
                    // read sceneCommonBean.effectTimeType
                    sceneCommonBeanEffectTimeType2 = sceneCommonBean.getEffectTimeType();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)
                androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeType = androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBeanEffectTimeType2);
            // read (androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)) == (2)
            sceneCommonBeanEffectTimeTypeInt1 = (androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeType) == (2);
            if((dirtyFlags & 0x4L) != 0) {
                if(sceneCommonBeanEffectTimeTypeInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Last step of the chain: 1 gives scene_whole_day, and any other value gives string_space,
        // both read from the period TextView's resources.
        if ((dirtyFlags & 0x40L) != 0) {

            // read (androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)) == (1)
            sceneCommonBeanEffectTimeTypeInt = (androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeType) == (1);
            if((dirtyFlags & 0x40L) != 0) {
                if(sceneCommonBeanEffectTimeTypeInt) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)) == (1)
                androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeTypeInt1StringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringSceneWholeDayStringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringStringSpace = ((sceneCommonBeanEffectTimeTypeInt) ? (idAddAutoSceneSetEffectiveTvPeriod.getResources().getString(R.string.scene_whole_day)) : (idAddAutoSceneSetEffectiveTvPeriod.getResources().getString(R.string.string_space)));
        }

        // Replaces the text with scene_day when effectTimeType is 2 and otherwise keeps the text
        // from the 0x40 block. When the value is 2 that block was skipped, so the text was still
        // null here.
        if ((dirtyFlags & 0x4L) != 0) {

                // read (androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)) == (2)
                androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeTypeInt1StringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringSceneWholeDayStringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringStringSpace = ((sceneCommonBeanEffectTimeTypeInt1) ? (idAddAutoSceneSetEffectiveTvPeriod.getResources().getString(R.string.scene_day)) : (androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeTypeInt1StringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringSceneWholeDayStringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringStringSpace));
        }

        // Tests against 3 last: scene_night if true, otherwise the text chosen above. For
        // effectTimeType 3 the 0x4 blocks were skipped, so this sets the text starting from null.
        if ((dirtyFlags & 0x10L) != 0) {

                // read (androidx.databinding.ViewDataBinding.safeUnbox(sceneCommonBean.effectTimeType)) == (3)
                androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeTypeInt1StringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringSceneWholeDayStringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringStringSpace = ((sceneCommonBeanEffectTimeTypeInt4) ? (idAddAutoSceneSetEffectiveTvPeriod.getResources().getString(R.string.scene_night)) : (androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeTypeInt1StringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringSceneWholeDayStringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringStringSpace));
        }
        // Writes all four views together. The period text uses autoTimeArea only when
        // effectTimeType is 4, and that value is null if the bean gives no area.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idAddAutoSceneSetEffectiveTvPeriod, ((sceneCommonBeanEffectTimeTypeInt3) ? (sceneCommonBeanAutoTimeArea) : (androidXDatabindingViewDataBindingSafeUnboxSceneCommonBeanEffectTimeTypeInt1StringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringSceneWholeDayStringIdAddAutoSceneSetEffectiveTvPeriodAndroidStringStringSpace)));
            // The condition view gets a hint rather than text, so any text the user has already
            // entered in it stays shown.
            this.idAddAutoSceneTvCondition.setHint(androidTextStringTriggerTypeIntEquals1StringMeetAllConditionsStringMeetEitherCondition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idAddAutoSceneTvRoomName, java_util_StringSceneCommonBeanRoomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idAddAutoSceneTvSceneName, java_util_StringSceneCommonBeanScenesName);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2.
     * Branch bits from 0x4 upward are only ever added to the local copy inside executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: sceneCommonBean
        0x2L: invalidate all
        0x4L / 0x8L: effectTimeType == 3 false / true
        0x10L / 0x20L: effectTimeType == 4 false / true
        0x40L / 0x80L: effectTimeType == 2 false / true
        0x100L / 0x200L: triggerType == 1 false / true
        0x400L / 0x800L: effectTimeType == 1 false / true
    */
}
