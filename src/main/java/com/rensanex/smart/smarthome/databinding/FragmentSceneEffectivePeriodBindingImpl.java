/*
 * Pushes a city string and a selected position into the effective-period layout's views through a
 * dirty-bit scheme. setCity sets bit 0x1 and setSelectPosition sets bit 0x2 in mDirtyFlags, then
 * each requests a rebind. executeBindings later takes the bits and clears them under the object's
 * lock, and updates only the views whose inputs changed. The city drives the city text and the
 * visibility of a separate icon; the position picks a selected or unselected checkbox image for
 * four options numbered 1 to 4. invalidateAll sets bit 0x4, which falls within both masks 0x5 and
 * 0x6, so the first pass after construction refreshes every view.
 */
package com.rensanex.smart.smarthome.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensanex.smart.smarthome.R;

public class FragmentSceneEffectivePeriodBindingImpl extends FragmentSceneEffectivePeriodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_set_effective_period_iv_back, 7);
        sViewsWithIds.put(R.id.id_set_effective_period_tv_next, 8);
        sViewsWithIds.put(R.id.id_scene_effective_allDay, 9);
        sViewsWithIds.put(R.id.id_scene_effective_day, 10);
        sViewsWithIds.put(R.id.id_scene_effective_night, 11);
        sViewsWithIds.put(R.id.id_set_effective_period_customize, 12);
        sViewsWithIds.put(R.id.id_set_effective_period_repeats, 13);
        sViewsWithIds.put(R.id.id_set_effective_period_tv_repeat, 14);
        sViewsWithIds.put(R.id.id_scene_effective_period_rl_city, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 6 of the bindings array. This icon is not exposed on the public class; executeBindings
     * only changes its visibility.
     */
    @NonNull
    private final ImageView cityIcon;

    public FragmentSceneEffectivePeriodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots cover indices 0 to 15, that is, the tagged views 0 to 6 plus the id-mapped
        // views 7 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order must match the base constructor's parameter order. For example, bindings[1]
     * feeds the all-day image, [2] day, [3] night, [4] custom and [5] the city text, and these are
     * the slots executeBindings writes to.
     */
    private FragmentSceneEffectivePeriodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[12]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            );
        // The binding tags that let mapBindings find these views are cleared once the views have
        // been resolved.
        this.idSceneEffectiveIvAllDay.setTag(null);
        this.idSceneEffectiveIvCustom.setTag(null);
        this.idSceneEffectiveIvDay.setTag(null);
        this.idSceneEffectiveIvNight.setTag(null);
        this.idSetEffectivePeriodTvCity.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cityIcon = (ImageView) bindings[6];
        this.cityIcon.setTag(null);
        // Records this binding on the root view so that a later bind on the same root can find it.
        setRootTag(root);
        // Schedules the first full pass. Without it the views would keep the layout's defaults
        // until a setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than adds to, the flags: 0x4 alone makes both the city branch
                // (mask 0x5) and the position branch (mask 0x6) run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings has taken the flags
            // and cleared them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setCity((String) variable);
        }
        else if (7 == variableId) {
            setSelectPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(@Nullable String City) {
        // There is no equality check, so setting the same city again still marks it dirty and
        // rebinds.
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that property id 2 changed, the same id setVariable accepts for
        // the city.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSelectPosition(int SelectPosition) {
        // Like setCity, this rebinds even when the value is unchanged, for example when 3 is set
        // twice in a row.
        this.mSelectPosition = SelectPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the same lock the setters use means that a
        // setter running during this pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are taken, so a value set just before the snapshot
        // is picked up in this pass.
        String city = mCity;
        int selectPosition = mSelectPosition;

        boolean cityEmpty = false;
        int cityIconVisibility = 0;
        boolean selectPositionEqualsNum3 = false;
        boolean selectPositionEqualsNum1 = false;
        boolean selectPositionEqualsNum2 = false;
        boolean selectPositionEqualsNum4 = false;
        Drawable nightDrawable = null;
        Drawable allDayDrawable = null;
        Drawable dayDrawable = null;
        Drawable customDrawable = null;

            // The city bit 0x1 or the full-refresh bit 0x4. When only the position changed, this
            // branch is skipped and the text and icon are left as they were.
            if ((dirtyFlags & 0x5L) != 0) {
                    // a null city counts as not empty
                    cityEmpty = city != null && city.isEmpty();
                if((dirtyFlags & 0x5L) != 0) {
                    if(cityEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // the city icon is shown only while the city is an empty string
                    cityIconVisibility = ((cityEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            // The position bit 0x2 or the full-refresh bit 0x4. The four images are recomputed
            // together whenever either bit is present.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read selectPosition == 3
                    selectPositionEqualsNum3 = (selectPosition) == (3);
                if((dirtyFlags & 0x6L) != 0) {
                    if(selectPositionEqualsNum3) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read selectPosition == 1
                selectPositionEqualsNum1 = (selectPosition) == (1);
                if((dirtyFlags & 0x6L) != 0) {
                    if(selectPositionEqualsNum1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read selectPosition == 2
                selectPositionEqualsNum2 = (selectPosition) == (2);
                if((dirtyFlags & 0x6L) != 0) {
                    if(selectPositionEqualsNum2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read selectPosition == 4
                selectPositionEqualsNum4 = (selectPosition) == (4);
                if((dirtyFlags & 0x6L) != 0) {
                    if(selectPositionEqualsNum4) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read selectPosition == 3 ? @mipmap/icon_checbox_selected : @mipmap/icon_checkbox_unslect
                nightDrawable = ContextCompat.getDrawable(getRoot().getContext(), (selectPositionEqualsNum3) ? (R.mipmap.icon_checbox_selected) : (R.mipmap.icon_checkbox_unslect));
                // read selectPosition == 1 ? @mipmap/icon_checbox_selected : @mipmap/icon_checkbox_unslect
                allDayDrawable = ContextCompat.getDrawable(getRoot().getContext(), (selectPositionEqualsNum1) ? (R.mipmap.icon_checbox_selected) : (R.mipmap.icon_checkbox_unslect));
                // read selectPosition == 2 ? @mipmap/icon_checbox_selected : @mipmap/icon_checkbox_unslect
                dayDrawable = ContextCompat.getDrawable(getRoot().getContext(), (selectPositionEqualsNum2) ? (R.mipmap.icon_checbox_selected) : (R.mipmap.icon_checkbox_unslect));
                // read selectPosition == 4 ? @mipmap/icon_checbox_selected : @mipmap/icon_checkbox_unslect
                customDrawable = ContextCompat.getDrawable(getRoot().getContext(), (selectPositionEqualsNum4) ? (R.mipmap.icon_checbox_selected) : (R.mipmap.icon_checkbox_unslect));
            }
        // This must use the same mask as the computing branch. Otherwise the drawables would still
        // be null here and would clear the images.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.idSceneEffectiveIvAllDay, allDayDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.idSceneEffectiveIvCustom, customDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.idSceneEffectiveIvDay, dayDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.idSceneEffectiveIvNight, nightDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null city is passed straight to the text setter, while the icon stays GONE because
            // only an empty string counts as empty.
            TextViewBindingAdapter.setText(this.idSetEffectivePeriodTvCity, city);
            this.cityIcon.setVisibility(cityIconVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
