/*
 * Connects the five scene-option views of AddSceneFragment to onViewClick and removes those
 * listeners in unbind. Each view is found by ID under the given source view, stored in its own
 * field and given a debouncing listener that forwards the clicked view. The fragment's switch on
 * the ID then decides which page to open. There is only the constructor that takes an explicit
 * root view, so the caller supplies the fragment's inflated layout.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class AddSceneFragment_ViewBinding implements Unbinder {
  private AddSceneFragment target;

  private View view2131296545;

  private View view2131296547;

  private View view2131296548;

  private View view2131296546;

  private View view2131296535;

  /**
   * The source must contain all five IDs; findRequiredView throws on the first missing one, before
   * the remaining views are wired.
   */
  public AddSceneFragment_ViewBinding(final AddSceneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_add_scene_rl_onekeyexe, "method 'onViewClick'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_scene_set_exeTime, "method 'onViewClick'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_scene_set_outdoor_weather, "method 'onViewClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_scene_set_device_status, "method 'onViewClick'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_scene_back, "method 'onViewClick'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the view's reference to the fragment, so a view that stays
    // alive does not hold the fragment after unbind.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
  }
}
