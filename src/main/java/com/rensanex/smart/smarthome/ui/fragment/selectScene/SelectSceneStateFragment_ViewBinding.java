/*
 * Wires SelectSceneStateFragment to its layout. It fills the two image fields and sends clicks
 * from the back, confirm, enable and disable views to onViewClick. Each listener is a ButterKnife
 * DebouncingOnClickListener, which drops a click that arrives right after another. The clicked
 * views are kept so that unbind can remove their listeners and clear the fragment's fields.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectScene;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Created with the fragment and its root view. unbind may be called only once.
 */
public class SelectSceneStateFragment_ViewBinding implements Unbinder {
  private SelectSceneStateFragment target;

  private View viewBack;

  private View viewSure;

  private View viewAutoEnable;

  private View viewAutoDisable;

  public SelectSceneStateFragment_ViewBinding(final SelectSceneStateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // ImageView, so a layout mismatch fails here rather than in onViewClick.
    target.iv_auto_enable = Utils.findRequiredViewAsType(source, R.id.iv_auto_enable, "field 'iv_auto_enable'", ImageView.class);
    target.iv_auto_disable = Utils.findRequiredViewAsType(source, R.id.iv_auto_disable, "field 'iv_auto_disable'", ImageView.class);
    // Only the listener is needed for this view, so the fragment gets no field for it, but the
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_scene_state_iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_state_tv_sure, "method 'onViewClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auto_enable, "method 'onViewClick'");
    viewAutoEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auto_disable, "method 'onViewClick'");
    viewAutoDisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSceneStateFragment target = this.target;
    // A second unbind call throws here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_auto_enable = null;
    target.iv_auto_disable = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewAutoEnable.setOnClickListener(null);
    viewAutoEnable = null;
    viewAutoDisable.setOnClickListener(null);
    viewAutoDisable = null;
  }
}
