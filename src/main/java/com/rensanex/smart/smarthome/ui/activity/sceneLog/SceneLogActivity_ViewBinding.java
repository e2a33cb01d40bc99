/*
 * Binds SceneLogActivity's list and refresh views, wires its back and delete buttons to
 * onViewClick, and undoes all of it in unbind. Clicks are debounced, and both button views are
 * kept so that unbind can detach their listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneLog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneLogActivity_ViewBinding implements Unbinder {
  private SceneLogActivity target;

  private View view7f090221;

  private View view7f090222;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public SceneLogActivity_ViewBinding(SceneLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneLogActivity_ViewBinding(final SceneLogActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw, naming the quoted field or method, when the id is
    // missing from the layout.
    target.rvLog = Utils.findRequiredViewAsType(source, R.id.id_scene_log_rv, "field 'rvLog'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_scene_log_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_scene_log_iv_back, "method 'onViewClick'");
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_log_iv_delete, "method 'onViewClick'");
    view7f090222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneLogActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLog = null;
    target.refreshLayout = null;

    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
  }
}
