/*
 * Wires three views of the edit-scene-task layout to the fragment's onViewClick. The constructor
 * looks up each view by id from the source view and attaches a debouncing click listener. It keeps
 * a reference to each view so that unbind can detach exactly those listeners later.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene.editSceneTask;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class EditOneKeySceneTaskFragment_ViewBinding implements Unbinder {
  private EditOneKeySceneTaskFragment target;

  /**
   * Holds the view found for id_fragment_add_scene_task_iv_addTask so unbind can remove its
   * listener.
   */
  private View view2131231147;

  private View view2131231000;

  private View view2131232006;

  /**
   * Utils.findRequiredView throws IllegalStateException naming the description string if an id is
   * absent from source, so the layout must contain all three ids.
   */
  public EditOneKeySceneTaskFragment_ViewBinding(final EditOneKeySceneTaskFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_fragment_add_scene_task_iv_addTask, "method 'onViewClick'");
    view2131231147 = view;
    // All three listeners forward the clicked view to the same handler, so onViewClick must tell
    // them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_scene_task_iv_back, "method 'onViewClick'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_scene_task_tv_save, "method 'onViewClick'");
    view2131232006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind fails fast here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous listener, which holds the fragment through the
    // captured target.
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131232006.setOnClickListener(null);
    view2131232006 = null;
  }
}
