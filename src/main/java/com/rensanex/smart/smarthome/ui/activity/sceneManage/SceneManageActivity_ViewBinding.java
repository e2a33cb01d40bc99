/*
 * Connects SceneManageActivity to its layout by finding the list, title and refresh views and
 * storing them in the activity's fields, and by routing clicks on the complete and back views to
 * onViewClick. The constructor that takes only the activity uses the window's decor view as the
 * root to search. unbind undoes all of it, clearing the fields and click listeners so the views
 * are no longer referenced.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneManage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneManageActivity_ViewBinding implements Unbinder {
  private SceneManageActivity target;

  /**
   * Holds the complete view so unbind can remove its click listener.
   */
  private View view7f090228;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view7f090225;

  public SceneManageActivity_ViewBinding(SceneManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneManageActivity_ViewBinding(final SceneManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.id_scene_manage_rv, "field 'rvScenes'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.id_scene_manage_tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_scene_manage_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_scene_manage_tv_complete, "method 'onViewClick'");
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_manage_iv_back, "method 'onViewClick'");
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneManageActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScenes = null;
    target.tvTitle = null;
    target.refreshLayout = null;

    view7f090228.setOnClickListener(null);
    view7f090228 = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
