/*
 * Concrete binding for the no-disturb-period layout whose only data-driven view is the devices
 * TextView, showing the all-device or part-device string depending on the bean's deviceSelect. The
 * static sViewsWithIds table maps view ids to slots in an 18-slot array that mapBindings fills
 * from the root view. The private constructor casts those slots into the superclass fields.
 * setData and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the instance lock and updates the text when either known bit
 * is set.
 */
package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public class FragmentAddNoDistrubPeriodBindingImpl extends FragmentAddNoDistrubPeriodBinding  {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds slots 2 to 17 only. The constructor reads slot 0 as the root LinearLayout and slot
        // 1 as the devices TextView, the two views that have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_add_noDistrub_period_iv_back, 2);
        sViewsWithIds.put(R.id.id_add_noDistrub_period_tv_save, 3);
        sViewsWithIds.put(R.id.id_add_noDistrub_period_devices, 4);
        sViewsWithIds.put(R.id.id_add_noDistrub_period_repeats, 5);
        sViewsWithIds.put(R.id.id_add_noDistrub_period_tv_repeats, 6);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_startTime_tv1, 7);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_colon1, 8);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_startTime_tv2, 9);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_endTime_tv1, 10);
        sViewsWithIds.put(R.id.id_tv_is_today, 11);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_colon2, 12);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_endTime_tv2, 13);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_picker_startTime_hour, 14);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_picker_startTime_minute, 15);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_picker_endTime_hour, 16);
        sViewsWithIds.put(R.id.id_add_no_distrub_period_picker_endTime_minute, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddNoDistrubPeriodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, one slot for each index 0 through 17 used by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAddNoDistrubPeriodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (com.rensanex.smart.smarthome.view.numberpicker.NumberPicker) bindings[16]
            , (com.rensanex.smart.smarthome.view.numberpicker.NumberPicker) bindings[17]
            , (com.rensanex.smart.smarthome.view.numberpicker.NumberPicker) bindings[14]
            , (com.rensanex.smart.smarthome.view.numberpicker.NumberPicker) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that were used to find these two views during mapping.
        this.idAddNoDistrubPeriodTvDevices.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this same
        // instance.
        setRootTag(root);
        // Schedules the first bind so the devices text is filled before data is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already makes executeBindings refresh
                // every binding under its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind was requested and executeBindings has not yet consumed
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the data variable, the same id setData reports in notifyPropertyChanged. Any
        // other id is rejected by returning false.
        if (3 == variableId) {
            setData((com.rensanex.smart.smarthome.bean.NewsCenterSettingBean.NoDisturbSetingsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.rensanex.smart.smarthome.bean.NewsCenterSettingBean.NoDisturbSetingsBean Data) {
        // Stored before the flag is set, so the bind that follows reads the new bean.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered for property 3 that the bean changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding watches no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock, so a setData during the bind sets fresh bits
        // for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataDeviceSelect = 0;
        boolean dataDeviceSelectIntBoolean0 = false;
        java.lang.Integer deviceSelect = null;
        java.lang.String ifDataDeviceSelectIntBooleanTrueIdAddNoDistrubPeriodTvDevicesAndroidStringAllDeviceIdAddNoDistrubPeriodTvDevicesAndroidStringPartDe = null;
        // Reads mData once so the whole pass works from the same bean.
        com.rensanex.smart.smarthome.bean.NewsCenterSettingBean.NoDisturbSetingsBean data = mData;

        // Mask 0x3 covers both data-changed (0x1) and full-rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, deviceSelect stays null, safeUnbox turns it into 0, and the text
                // becomes all_device. For example, deviceSelect 2 gives false and part_device.
                if (data != null) {
                    // read data.deviceSelect
                    deviceSelect = data.getDeviceSelect();
                }


                // read safeUnbox(data.deviceSelect)
                dataDeviceSelect = androidx.databinding.ViewDataBinding.safeUnbox(deviceSelect);
                // read (safeUnbox(data.deviceSelect)) == (0)
                dataDeviceSelectIntBoolean0 = (dataDeviceSelect) == (0);
            // Records the chosen branch in the local copy, with 0x8 for all_device and 0x4 for
            // part_device.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataDeviceSelectIntBoolean0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (safeUnbox(data.deviceSelect)) == (0) ? @string/all_device : @string/part_device
                ifDataDeviceSelectIntBooleanTrueIdAddNoDistrubPeriodTvDevicesAndroidStringAllDeviceIdAddNoDistrubPeriodTvDevicesAndroidStringPartDe = ((dataDeviceSelectIntBoolean0) ? (idAddNoDistrubPeriodTvDevices.getResources().getString(R.string.all_device)) : (idAddNoDistrubPeriodTvDevices.getResources().getString(R.string.part_device)));
        }
        // The text is written only when a relevant bit was set, so a pass with no bits leaves the
        // view unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idAddNoDistrubPeriodTvDevices, ifDataDeviceSelectIntBooleanTrueIdAddNoDistrubPeriodTvDevicesAndroidStringAllDeviceIdAddNoDistrubPeriodTvDevicesAndroidStringPartDe);
        }
    }
    // 0x1L: data changed, 0x2L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
