/*
 * Connects DelayExeFragment to its layout: the constructor looks up the three pickers by id into
 * the fragment's fields and sends clicks on the back and next views to onViewClick. Those two
 * views are kept in fields so unbind can remove their listeners later. unbind may run only once;
 * it clears the picker fields and both listeners.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneTime;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

public class DelayExeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses that null to detect a second call.
   */
  private DelayExeFragment target;

  private View view2131296564;

  private View view2131296568;

  public DelayExeFragment_ViewBinding(final DelayExeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // the layout and field types must agree.
    target.pickerHour = Utils.findRequiredViewAsType(source, R.id.id_delay_exe_picker_hour, "field 'pickerHour'", NumberPicker.class);
    target.pickerMinute = Utils.findRequiredViewAsType(source, R.id.id_delay_exe_picker_minute, "field 'pickerMinute'", NumberPicker.class);
    target.pickerSecond = Utils.findRequiredViewAsType(source, R.id.id_delay_exe_picker_second, "field 'pickerSecond'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.id_delay_exe_iv_back, "method 'onViewClick'");
    view2131296564 = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after another; the
    // next view below forwards the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_delay_exe_tv_next, "method 'onViewClick'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DelayExeFragment target = this.target;
    // Nulling the target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerHour = null;
    target.pickerMinute = null;
    target.pickerSecond = null;

    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
