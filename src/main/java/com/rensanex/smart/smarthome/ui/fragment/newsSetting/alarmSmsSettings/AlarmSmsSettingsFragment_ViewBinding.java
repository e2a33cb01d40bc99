/*
 * Connects the three clickable views of the alarm SMS screen (back, save and the switch row) to
 * AlarmSmsSettingsFragment.onViewClick, and undoes that wiring in unbind. Each view is held in its
 * own field so unbind can clear its listener later.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.alarmSmsSettings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class AlarmSmsSettingsFragment_ViewBinding implements Unbinder {
  private AlarmSmsSettingsFragment target;

  private View view2131296554;

  private View view2131296556;

  private View view2131296555;

  public AlarmSmsSettingsFragment_ViewBinding(final AlarmSmsSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The text names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.id_alarm_sms_settings_iv_back, "method 'onViewClick'");
    view2131296554 = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not send two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_alarm_sms_settings_tv_save, "method 'onViewClick'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_alarm_sms_settings_switch, "method 'onViewClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from calling back into the fragment after unbind.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
