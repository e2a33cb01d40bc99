/*
 * Connects SceneLogActivity's annotated fields and its onViewClick handler to the views under a
 * root, which is the activity's decor view by default, and undoes this in unbind. The constructor
 * looks each view up by id, assigns it to the target's field, and attaches debounced click
 * listeners to the back and delete views. The two listener views are kept in fields so that unbind
 * can detach their listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.log;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneLogActivity_ViewBinding implements Unbinder {
  private SceneLogActivity target;

  private View view7f0902dd;

  private View view7f0902de;

  public SceneLogActivity_ViewBinding(SceneLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneLogActivity_ViewBinding(final SceneLogActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing view, or one of another type, fails with an exception naming
    // the field instead of leaving the field null.
    target.rvLog = Utils.findRequiredViewAsType(source, R.id.id_scene_log_rv, "field 'rvLog'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_scene_log_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The delete view is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.id_scene_log_iv_delete, "field 'ivSceneLog' and method 'onViewClick'");
    target.ivSceneLog = Utils.castView(view, R.id.id_scene_log_iv_delete, "field 'ivSceneLog'", ImageView.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_scene_log_iv_back, "method 'onViewClick'");
    view7f0902dd = view;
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
    // A second unbind fails at once, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLog = null;
    target.refreshLayout = null;
    target.ivSceneLog = null;
    target.rl_empty_view = null;

    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
  }
}
