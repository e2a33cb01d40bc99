/*
 * Wires nine clickable views of the edit screen to EditOneKeySceneFragment.onViewClick and later
 * detaches them. The constructor looks each id up in the source view, keeps the view in a field
 * and sets a listener that forwards the clicked view, so onViewClick's switch on the id picks the
 * action. unbind clears target first and throws on a second call, then removes each listener and
 * drops each view reference.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class EditOneKeySceneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private EditOneKeySceneFragment target;

  private View viewBack;

  private View viewNext;

  private View viewDelete;

  private View viewDelayExeTime;

  private View viewSceneName;

  private View viewSceneRoom;

  private View viewDelayExe;

  private View viewSetCommon;

  private View viewSceneBg;

  public EditOneKeySceneFragment_ViewBinding(final EditOneKeySceneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the source view, and the description string
    // names onViewClick in that error.
    view = Utils.findRequiredView(source, R.id.id_edit_onekey_scene_back, "method 'onViewClick'");
    viewBack = view;
    // Each listener forwards the clicked view itself, so onViewClick tells the buttons apart by
    // getId(). The debouncing base ignores clicks that land right after one is handled, so a quick
    // double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_onekey_scene_next, "method 'onViewClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_onekey_scene_delete, "method 'onViewClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_onekey_scene_delayExeTime, "method 'onViewClick'");
    viewDelayExeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_onekey_scene_sceneName, "method 'onViewClick'");
    viewSceneName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_onekey_scene_sceneRoom, "method 'onViewClick'");
    viewSceneRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_onekey_scene_delayExe, "method 'onViewClick'");
    viewDelayExe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_onekey_scene_setCommon, "method 'onViewClick'");
    viewSetCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_onekey_scene_sceneBg, "method 'onViewClick'");
    viewSceneBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than running again on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the fragment reference that the anonymous listener holds
    // through target, and nulling the fields releases the views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDelayExeTime.setOnClickListener(null);
    viewDelayExeTime = null;
    viewSceneName.setOnClickListener(null);
    viewSceneName = null;
    viewSceneRoom.setOnClickListener(null);
    viewSceneRoom = null;
    viewDelayExe.setOnClickListener(null);
    viewDelayExe = null;
    viewSetCommon.setOnClickListener(null);
    viewSetCommon = null;
    viewSceneBg.setOnClickListener(null);
    viewSceneBg = null;
  }
}
