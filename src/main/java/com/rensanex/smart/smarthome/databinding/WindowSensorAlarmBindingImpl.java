package com.rensanex.smart.smarthome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

/**
 * Looks up the views of window_sensor_alarm. The root itself is flContent.
 */
public class WindowSensorAlarmBindingImpl extends WindowSensorAlarmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view with an id gets a slot from 1 on; slot 0 is the root, found by its
    // "layout/window_sensor_alarm_0" tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_window_sensor_alarm_tv_handler, 1);
    sViewsWithIds.put(R.id.id_window_sensor_alarm_tv_tip, 2);
    sViewsWithIds.put(R.id.id_window_sensor_alarm_tv_titile, 3);
  }

  public WindowSensorAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots, numbered 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WindowSensorAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // flContent is the root (slot 0). Clearing its tag marks the layout as bound.
    this.flContent.setTag(null);
    setRootTag(root);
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
   * Starts with all bits set, so a binding is pending before the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
