/*
 * Connects SceneManageActivity's annotated view fields and its click handler to views in the
 * layout, and detaches them again. The constructor looks up the list, the title and the refresh
 * layout by id, failing if any is missing. It routes both the complete and the back buttons to
 * onViewClick through debounced listeners. unbind nulls the fields and clears both listeners, and
 * calling it a second time throws because target is already null.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.manage;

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
   * Kept so that unbind can remove the listener it attached.
   */
  private View viewComplete;

  private View viewBack;

  public SceneManageActivity_ViewBinding(SceneManageActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SceneManageActivity_ViewBinding(final SceneManageActivity target, View source) {
    this.target = target;

    target.rvScenes = Utils.findRequiredViewAsType(source, R.id.id_scene_manage_rv, "field 'rvScenes'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.id_scene_manage_tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_scene_manage_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_scene_manage_tv_complete, "method 'onViewClick'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_manage_iv_back, "method 'onViewClick'");
    viewBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScenes = null;
    target.tvTitle = null;
    target.refreshLayout = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
