/*
 * Connects nine clickable views of the auto-scene fragment's layout to the fragment's single
 * onViewClick handler, and undoes the connection on unbind. The constructor looks up each view by
 * id under the given root view and attaches a debouncing click listener to it. unbind removes
 * every listener and drops every reference. unbind may run only once per instance, because a
 * second call throws.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.autoScene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Keeps the fragment and each connected view in fields so that unbind can reach them later.
 */
public class AddAutoSceneFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from the constructor until unbind, and doubles as the flag that tells unbind
   * whether the bindings were already cleared.
   */
  private AddAutoSceneFragment target;

  private View setConditionsView;
  private View setEffectivePeriodView;
  private View addConditionView;
  private View addTaskView;
  private View selectRoomView;
  private View sceneBgView;
  private View backView;
  private View nextView;
  private View sceneNameView;

  /**
   * source is the root view to search. findRequiredView fails with an error naming the missing
   * binding instead of returning null, so every id used here must exist in the inflated layout.
   */
  public AddAutoSceneFragment_ViewBinding(final AddAutoSceneFragment target, View source) {
    this.target = target;

    setConditionsView = Utils.findRequiredView(source, R.id.id_add_auto_scene_set_conditions, "method 'onViewClick'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start the same
    // action twice.
    setConditionsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, so the fragment must tell
        // the buttons apart by view id.
        target.onViewClick(p0);
      }
    });
    setEffectivePeriodView = Utils.findRequiredView(source, R.id.id_add_auto_scene_set_effective_period, "method 'onViewClick'");
    setEffectivePeriodView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    addConditionView = Utils.findRequiredView(source, R.id.id_add_auto_scene_iv_addCondition, "method 'onViewClick'");
    addConditionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    addTaskView = Utils.findRequiredView(source, R.id.id_add_auto_scene_iv_addTask, "method 'onViewClick'");
    addTaskView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    selectRoomView = Utils.findRequiredView(source, R.id.id_add_auto_scene_selectRoom, "method 'onViewClick'");
    selectRoomView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    sceneBgView = Utils.findRequiredView(source, R.id.id_add_auto_scene_sceneBg, "method 'onViewClick'");
    sceneBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    backView = Utils.findRequiredView(source, R.id.id_add_auto_scene_iv_back, "method 'onViewClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    nextView = Utils.findRequiredView(source, R.id.id_add_auto_scene_tv_next, "method 'onViewClick'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    sceneNameView = Utils.findRequiredView(source, R.id.id_add_auto_scene_sceneName, "method 'onViewClick'");
    sceneNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the next line, so any later call to unbind fails here instead of
    // clearing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is dropped. Otherwise the anonymous listener,
    // which captures target, would keep the fragment reachable through the view.
    setConditionsView.setOnClickListener(null);
    setConditionsView = null;
    setEffectivePeriodView.setOnClickListener(null);
    setEffectivePeriodView = null;
    addConditionView.setOnClickListener(null);
    addConditionView = null;
    addTaskView.setOnClickListener(null);
    addTaskView = null;
    selectRoomView.setOnClickListener(null);
    selectRoomView = null;
    sceneBgView.setOnClickListener(null);
    sceneBgView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    sceneNameView.setOnClickListener(null);
    sceneNameView = null;
  }
}
