/*
 * Connects NoDisturbSettingsFragment to its layout and later disconnects it. The constructor
 * stores the switch image, the list and the add-period text in the fragment's fields, and sends
 * clicks on three views to onViewClick through debouncing listeners. It keeps those three views so
 * unbind can detach their listeners. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.noDistrubSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class NoDisturbSettingsFragment_ViewBinding implements Unbinder {
  private NoDisturbSettingsFragment target;

  private View addPeriodView;

  private View backView;

  private View switchView;

  public NoDisturbSettingsFragment_ViewBinding(final NoDisturbSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.ivNoDistrubSwitch = Utils.findRequiredViewAsType(source, R.id.id_noDisturb_settings_iv_switch, "field 'ivNoDistrubSwitch'", ImageView.class);
    // The list must be a SwipeRecyclerView, or ButterKnife throws while binding.
    target.rvNoDistrub = Utils.findRequiredViewAsType(source, R.id.id_noDisturb_settings_rv, "field 'rvNoDistrub'", SwipeRecyclerView.class);
    // The add-period text is both a field and a click target, so it is found once and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.id_noDisturb_settings_add_noDistrub_period, "field 'tvAddNoDistrubPeriod' and method 'onViewClick'");
    target.tvAddNoDistrubPeriod = Utils.castView(view, R.id.id_noDisturb_settings_add_noDistrub_period, "field 'tvAddNoDistrubPeriod'", TextView.class);
    addPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_noDisturb_settings_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The switch click target is a separate view from the ivNoDistrubSwitch image the fragment
    // flips.
    view = Utils.findRequiredView(source, R.id.id_noDisturb_settings_switch, "method 'onViewClick'");
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoDisturbSettingsFragment target = this.target;
    // A repeated unbind fails here, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoDistrubSwitch = null;
    target.rvNoDistrub = null;
    target.tvAddNoDistrubPeriod = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    addPeriodView.setOnClickListener(null);
    addPeriodView = null;
    backView.setOnClickListener(null);
    backView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
