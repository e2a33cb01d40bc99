/*
 * Stores SelectSceneFragment's scene list and routes taps on the back icon to its onViewClick.
 * Unbind releases the list and detaches the listener, and it may run only once.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectScene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds the scene list and the back button of SelectSceneFragment.
 */
public class SelectSceneFragment_ViewBinding implements Unbinder {
    private SelectSceneFragment target;

    /**
     * The back icon is kept here because it has no field on the fragment, yet unbind needs it to
     * remove the listener.
     */
    private View viewIvBack;

    public SelectSceneFragment_ViewBinding(final SelectSceneFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_select_scene_rv, "field 'recyclerView'", RecyclerView.class);
        viewIvBack = Utils.findRequiredView(source, R.id.id_select_scene_iv_back, "method 'onViewClick'");
        // The listener is debounced: a rapid repeat tap is dropped, so back is handled once.
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectSceneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
