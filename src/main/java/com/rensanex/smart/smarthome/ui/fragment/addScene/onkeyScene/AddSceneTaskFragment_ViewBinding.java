/*
 * Connects the fragment's add-task, back and save views to its onViewClick, and removes those
 * listeners again on unbind.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Holds the fragment and the three views, so unbind can reach them.
 */
public class AddSceneTaskFragment_ViewBinding implements Unbinder {
	private AddSceneTaskFragment target;

	private View view7f0901b7;

	private View view7f090125;

	private View view7f090127;

	public AddSceneTaskFragment_ViewBinding(final AddSceneTaskFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the layout has no view with this id, so each of the three ids
		// must be in the layout.
		view = Utils.findRequiredView(source, R.id.id_fragment_add_scene_task_iv_addTask, "method 'onViewClick'");
		view7f0901b7 = view;
		// DebouncingOnClickListener drops a click that comes right after another one, before it
		// reaches onViewClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_add_scene_task_iv_back, "method 'onViewClick'");
		view7f090125 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_add_scene_task_tv_save, "method 'onViewClick'");
		view7f090127 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws, because target is set to null the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// Clearing each listener releases the fragment that the anonymous listeners reference.
		view7f0901b7.setOnClickListener(null);
		view7f0901b7 = null;
		view7f090125.setOnClickListener(null);
		view7f090125 = null;
		view7f090127.setOnClickListener(null);
		view7f090127 = null;
	}
}
