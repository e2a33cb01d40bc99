/*
 * Wires the six clickable views of the edit-default-scene layout to the fragment's single
 * onViewClick handler, and removes those links again on unbind. The constructor must run after the
 * layout exists, because each lookup requires its view, and unbind may run only once.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editDefaultScene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class EditDefaultSceneFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and null means the bindings are already released.
   */
  private EditDefaultSceneFragment target;

  private View viewBack;

  private View viewNext;

  private View viewSceneName;

  private View viewSceneBg;

  private View viewSceneRoom;

  private View viewSetCommon;

  public EditDefaultSceneFragment_ViewBinding(final EditDefaultSceneFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the string names the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.id_edit_default_scene_back, "method 'onViewClick'");
    viewBack = view;
    // The debouncing listener drops clicks that arrive right after one was handled, so a quick
    // double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_default_scene_next, "method 'onViewClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_default_scene_sceneName, "method 'onViewClick'");
    viewSceneName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_default_scene_sceneBg, "method 'onViewClick'");
    viewSceneBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_default_scene_sceneRoom, "method 'onViewClick'");
    viewSceneRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_default_scene_setCommon, "method 'onViewClick'");
    viewSetCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of passing silently, because a null target marks an earlier
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed so its view no longer holds a handler that refers to the fragment,
    // and then the view reference is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSceneName.setOnClickListener(null);
    viewSceneName = null;
    viewSceneBg.setOnClickListener(null);
    viewSceneBg = null;
    viewSceneRoom.setOnClickListener(null);
    viewSceneRoom = null;
    viewSetCommon.setOnClickListener(null);
    viewSetCommon = null;
  }
}
