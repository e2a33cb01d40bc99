/*
 * Connects seven clickable views of the scene-details layout to AddSceneMsgFragment.onViewClick,
 * and removes them again on unbind. The constructor finds each view by id under the root view and
 * attaches a debouncing listener to it. unbind clears each listener and each reference, and throws
 * if it is called a second time.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class AddSceneMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state is how a repeated unbind is
   * detected.
   */
  private AddSceneMsgFragment target;

  private View nextView;
  private View backView;
  private View sceneNameView;
  private View sceneRoomView;
  private View sceneBgView;
  private View delayExeView;
  private View delayExeTimeView;

  /**
   * Each id must exist under source, because findRequiredView reports a missing view as an error
   * rather than returning null.
   */
  public AddSceneMsgFragment_ViewBinding(final AddSceneMsgFragment target, View source) {
    this.target = target;

    nextView = Utils.findRequiredView(source, R.id.id_add_scene_msg_next, "method 'onViewClick'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listeners share one handler and differ only in the view they pass in. Debouncing
        // keeps a quick double tap from running the same action twice.
        target.onViewClick(p0);
      }
    });
    backView = Utils.findRequiredView(source, R.id.id_add_scene_msg_back, "method 'onViewClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    sceneNameView = Utils.findRequiredView(source, R.id.id_add_scene_msg_sceneName, "method 'onViewClick'");
    sceneNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    sceneRoomView = Utils.findRequiredView(source, R.id.id_add_scene_msg_sceneRoom, "method 'onViewClick'");
    sceneRoomView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    sceneBgView = Utils.findRequiredView(source, R.id.id_add_scene_msg_sceneBg, "method 'onViewClick'");
    sceneBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    delayExeView = Utils.findRequiredView(source, R.id.id_set_scene_msg_delayExe, "method 'onViewClick'");
    delayExeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    delayExeTimeView = Utils.findRequiredView(source, R.id.id_set_scene_msg_delayExeTime, "method 'onViewClick'");
    delayExeTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its field is dropped, so the view no longer holds a
    // listener that captures the fragment.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    sceneNameView.setOnClickListener(null);
    sceneNameView = null;
    sceneRoomView.setOnClickListener(null);
    sceneRoomView = null;
    sceneBgView.setOnClickListener(null);
    sceneBgView = null;
    delayExeView.setOnClickListener(null);
    delayExeView = null;
    delayExeTimeView.setOnClickListener(null);
    delayExeTimeView = null;
  }
}
