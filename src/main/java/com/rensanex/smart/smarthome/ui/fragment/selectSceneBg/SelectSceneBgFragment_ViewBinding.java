/*
 * Binds the scene-background picker's RecyclerView into SelectSceneBgFragment and sends back and
 * complete clicks to its onViewClick through debouncing listeners. The clicked views are kept so
 * unbind can detach their listeners. unbind works once after construction and throws on a second
 * call.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectSceneBg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class SelectSceneBgFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, marking the bindings as cleared.
     */
    private SelectSceneBgFragment target;

    private View viewIvBack;
    private View viewTvComplete;

    public SelectSceneBgFragment_ViewBinding(final SelectSceneBgFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or is not a RecyclerView.
        target.rvSceneBg = Utils.findRequiredViewAsType(source, R.id.id_select_scene_bg_rv, "field 'rvSceneBg'", RecyclerView.class);
        viewIvBack = Utils.findRequiredView(source, R.id.id_select_scene_bg_iv_back, "method 'onViewClick'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        viewTvComplete = Utils.findRequiredView(source, R.id.id_select_scene_bg_tv_complete, "method 'onViewClick'");
        viewTvComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectSceneBgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSceneBg = null;

        // Removing the listeners stops the views holding the fragment they capture.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvComplete.setOnClickListener(null);
        viewTvComplete = null;
    }
}
