/*
 * Connects SetEffectivePeriodFragment to its layout: the constructor finds seven required views by
 * id and gives each a debouncing listener that forwards the click to onViewClick, which tells them
 * apart by id. Each view is kept in its own field so unbind, allowed to run only once, can remove
 * all seven listeners and drop the references.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneTime;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class SetEffectivePeriodFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private SetEffectivePeriodFragment target;

  /**
   * Holds the customize view so unbind can remove its listener; the six fields below hold the
   * other clickable views in the order they are bound.
   */
  private View view2131296824;

  private View view2131296826;

  private View view2131296825;

  private View view2131296788;

  private View view2131296794;

  private View view2131296789;

  private View view2131296828;

  public SetEffectivePeriodFragment_ViewBinding(final SetEffectivePeriodFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required and throws if its id is absent, so the layout must contain all
    // seven views.
    view = Utils.findRequiredView(source, R.id.id_set_effective_period_customize, "method 'onViewClick'");
    view2131296824 = view;
    // All seven listeners call the same method, so the order they are bound in does not matter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_set_effective_period_repeats, "method 'onViewClick'");
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_set_effective_period_iv_back, "method 'onViewClick'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_effective_allDay, "method 'onViewClick'");
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_effective_night, "method 'onViewClick'");
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_effective_day, "method 'onViewClick'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_set_effective_period_tv_next, "method 'onViewClick'");
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment gets no field from this binding, so unbind has only the listeners and its own
    // references to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
  }
}
