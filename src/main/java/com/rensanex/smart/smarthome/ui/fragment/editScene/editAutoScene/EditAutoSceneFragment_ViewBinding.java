/*
 * Binds the edit automatic scene fragment's clickable views by id and routes every click to the
 * fragment's single onViewClick method. The constructor looks up eleven views in source, stores
 * each in its own field and gives it a debouncing listener; unbind removes each listener, nulls
 * each field and drops the fragment. The constructor must run once per inflated layout before any
 * click can arrive, and unbind may be called at most once afterwards.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editAutoScene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Implements ButterKnife's Unbinder so that the fragment can release these bindings through it.
 */
public class EditAutoSceneFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as already cleared.
     */
    private EditAutoSceneFragment target;

    /**
     * Each view field exists only so that unbind can detach the listener that was set on that
     * view.
     */
    private View viewAddTask;
    private View viewAddCondition;
    private View viewSetEffectivePeriod;
    private View viewSetConditions;
    private View viewBack;
    private View viewIsCommon;
    private View viewNext;
    private View viewSceneName;
    private View viewSelectRoom;
    private View viewDelete;
    private View viewSceneBg;

    /**
     * source is the root view of the fragment's layout, and every id looked up below must exist in
     * it.
     */
    public EditAutoSceneFragment_ViewBinding(final EditAutoSceneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found, using the quoted text in its message,
        // so a layout missing any of these ids fails during binding rather than on a later click.
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_set_conditions, "method 'onViewClick'");
        viewSetConditions = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // last one, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same handler receives all eleven views; only the View argument tells them
                // apart.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_set_effective_period, "method 'onViewClick'");
        viewSetEffectivePeriod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_iv_addCondition, "method 'onViewClick'");
        viewAddCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_iv_addTask, "method 'onViewClick'");
        viewAddTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_selectRoom, "method 'onViewClick'");
        viewSelectRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_sceneBg, "method 'onViewClick'");
        viewSceneBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_iv_back, "method 'onViewClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_tv_next, "method 'onViewClick'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_sceneName, "method 'onViewClick'");
        viewSceneName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_tv_delete, "method 'onViewClick'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This is the last binding; adding another view also needs a new field and matching lines
        // in unbind.
        view = Utils.findRequiredView(source, R.id.id_edit_auto_scene_isCommon, "method 'onViewClick'");
        viewIsCommon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the fragment, so the views no longer keep the fragment reachable.
        viewSetConditions.setOnClickListener(null);
        viewSetConditions = null;
        viewSetEffectivePeriod.setOnClickListener(null);
        viewSetEffectivePeriod = null;
        viewAddCondition.setOnClickListener(null);
        viewAddCondition = null;
        viewAddTask.setOnClickListener(null);
        viewAddTask = null;
        viewSelectRoom.setOnClickListener(null);
        viewSelectRoom = null;
        viewSceneBg.setOnClickListener(null);
        viewSceneBg = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewSceneName.setOnClickListener(null);
        viewSceneName = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewIsCommon.setOnClickListener(null);
        viewIsCommon = null;
    }
}
