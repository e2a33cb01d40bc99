/*
 * Concrete binding for fragment_set_weather that turns the unEnableList variable into view
 * opacity. mapBindings fills a 23-slot array: slot 0 is the root, slots 1 to 14 are views without
 * ids that the layout binds to expressions, and slots 15 to 22 are the id-bearing views passed to
 * the parent. setVariable and setUnEnableList store the list, set a dirty bit and request a
 * rebind. executeBindings then reads the list once and sets each pair of views to alpha 0.4 when
 * its number is listed, or 1.0 otherwise. Dirty state lives in mDirtyFlags and is read and written
 * under a lock on this.
 */
package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

import java.util.ArrayList;

public class FragmentSetWeatherBindingImpl extends FragmentSetWeatherBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only views with ids appear here. Their slots start at 15 because slots 1 to 14 belong to the
    // unnamed bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_set_weather_iv_back, 15);
    sViewsWithIds.put(R.id.set_weather_temp, 16);
    sViewsWithIds.put(R.id.set_weather_humidty, 17);
    sViewsWithIds.put(R.id.set_weather_mainDes, 18);
    sViewsWithIds.put(R.id.set_weather_pm2_5, 19);
    sViewsWithIds.put(R.id.set_weather_aqi, 20);
    sViewsWithIds.put(R.id.set_weather_sun, 21);
    sViewsWithIds.put(R.id.set_weather_windSpeed, 22);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.ImageView mboundView10;
  @NonNull
  private final android.widget.TextView mboundView11;
  @NonNull
  private final android.widget.ImageView mboundView12;
  @NonNull
  private final android.widget.TextView mboundView13;
  @NonNull
  private final android.widget.ImageView mboundView14;
  @NonNull
  private final android.widget.ImageView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.ImageView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.ImageView mboundView6;
  @NonNull
  private final android.widget.TextView mboundView7;
  @NonNull
  private final android.widget.ImageView mboundView8;
  @NonNull
  private final android.widget.TextView mboundView9;

  public FragmentSetWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentSetWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each view parameter takes the slot of its id. For example, the temperature row is slot 16
    // and the air quality row is slot 20. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[15]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[22]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Each bound view has its tag cleared once captured. The fourteen views form pairs (1 with 2,
    // 3 with 4, and so on up to 13 with 14), and executeBindings gives each pair one shared alpha
    // value.
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.ImageView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.ImageView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.ImageView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.ImageView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);

    // Records this binding on root, then schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh and bit 0x1 marks a changed list. Both fall inside the mask
        // 0x3 checked by executeBindings, so either bit refreshes every view.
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
    // 8 is the binding id of unEnableList
    if (8 == variableId) {
      // The cast fails at once with ClassCastException for anything that is not an ArrayList. An
      // ArrayList holding non-Integer elements is accepted but matches no number.
      setUnEnableList((ArrayList<Integer>) variable);
    }
    else {
      // Any other id is left to the caller, and false reports that this layout has no such
      // variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setUnEnableList(@Nullable ArrayList<Integer> UnEnableList) {
    // Only the reference is stored, and the list is read when bindings run. Changes made to the
    // list in place therefore appear only after another rebind is requested.
    this.mUnEnableList = UnEnableList;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners registered on this binding. requestRebind schedules
    // executeBindings rather than updating the views immediately.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so bits set by a setter during this pass survive for
        // the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.util.ArrayList<java.lang.Integer> unEnableList = mUnEnableList;
    float unEnableListSet1Alpha = 0;
    float unEnableListSet2Alpha = 0;
    float unEnableListSet3Alpha = 0;
    float unEnableListSet4Alpha = 0;
    float unEnableListSet5Alpha = 0;
    float unEnableListSet6Alpha = 0;
    float unEnableListSet7Alpha = 0;
    boolean unEnableListSet5 = false;
    boolean unEnableListSet6 = false;
    boolean unEnableListSet3 = false;
    boolean unEnableListSet2 = false;
    boolean unEnableListSet7 = false;
    boolean unEnableListSet4 = false;
    boolean unEnableListSet1 = false;

    // Either the list bit 0x1 or the invalidate bit 0x2 triggers a recompute of all seven values.
    // No narrower change is tracked.
    if ((dirtyFlags & 0x3L) != 0) {



            // A null list leaves all seven flags false, so every view gets alpha 1.0. contains(5)
            // autoboxes to Integer 5 and compares with equals. Duplicates therefore change
            // nothing, and numbers outside 1 to 7 have no effect.
            if (unEnableList != null) {
                // read unEnableList.contains(5)
                unEnableListSet5 = unEnableList.contains(5);
                // read unEnableList.contains(6)
                unEnableListSet6 = unEnableList.contains(6);
                // read unEnableList.contains(3)
                unEnableListSet3 = unEnableList.contains(3);
                // read unEnableList.contains(2)
                unEnableListSet2 = unEnableList.contains(2);
                // read unEnableList.contains(7)
                unEnableListSet7 = unEnableList.contains(7);
                // read unEnableList.contains(4)
                unEnableListSet4 = unEnableList.contains(4);
                // read unEnableList.contains(1)
                unEnableListSet1 = unEnableList.contains(1);
            }
        // Each block records which branch a number's alpha takes as a pair of bits. For number 5
        // that is 0x2000 when listed and 0x1000 when not.
        if((dirtyFlags & 0x3L) != 0) {
            if(unEnableListSet5) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(unEnableListSet6) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(unEnableListSet3) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(unEnableListSet2) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(unEnableListSet7) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(unEnableListSet4) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(unEnableListSet1) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
                // Worked example: for a list holding 2 and 5, unEnableListSet2Alpha and
                // unEnableListSet5Alpha become 0.4 and the other five stay 1.0.
                unEnableListSet5Alpha = ((unEnableListSet5) ? (0.4f) : (1.0f));
                unEnableListSet6Alpha = ((unEnableListSet6) ? (0.4f) : (1.0f));
                unEnableListSet3Alpha = ((unEnableListSet3) ? (0.4f) : (1.0f));
                unEnableListSet2Alpha = ((unEnableListSet2) ? (0.4f) : (1.0f));
                unEnableListSet7Alpha = ((unEnableListSet7) ? (0.4f) : (1.0f));
                unEnableListSet4Alpha = ((unEnableListSet4) ? (0.4f) : (1.0f));
                unEnableListSet1Alpha = ((unEnableListSet1) ? (0.4f) : (1.0f));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // View.setAlpha exists only from API level 11, so on older builds the views keep their
        // current opacity.
        if (getBuildSdkInt() >= 11) {

            // Number n sets the alpha of views 2n−1 and 2n. With 2 and 5 listed, views 3, 4, 9 and
            // 10 drop to 0.4, while views 1, 2, 5 to 8 and 11 to 14 go to 1.0.
            this.mboundView1.setAlpha(unEnableListSet1Alpha);
            this.mboundView10.setAlpha(unEnableListSet5Alpha);
            this.mboundView11.setAlpha(unEnableListSet6Alpha);
            this.mboundView12.setAlpha(unEnableListSet6Alpha);
            this.mboundView13.setAlpha(unEnableListSet7Alpha);
            this.mboundView14.setAlpha(unEnableListSet7Alpha);
            this.mboundView2.setAlpha(unEnableListSet1Alpha);
            this.mboundView3.setAlpha(unEnableListSet2Alpha);
            this.mboundView4.setAlpha(unEnableListSet2Alpha);
            this.mboundView5.setAlpha(unEnableListSet3Alpha);
            this.mboundView6.setAlpha(unEnableListSet3Alpha);
            this.mboundView7.setAlpha(unEnableListSet4Alpha);
            this.mboundView8.setAlpha(unEnableListSet4Alpha);
            this.mboundView9.setAlpha(unEnableListSet5Alpha);
        }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change leads to a rebind from here.
    return false;
  }

  /**
   * Every bit starts set, so the binding reports pending work before its first pass. The
   * constructor's invalidateAll narrows this to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
