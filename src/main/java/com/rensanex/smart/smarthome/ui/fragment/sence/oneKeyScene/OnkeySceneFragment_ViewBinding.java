/*
 * Fills OnkeySceneFragment's recyclerView and xSmartRefreshView fields from the inflated layout.
 * The fields must be reachable from this package, since they are assigned directly. Unbind clears
 * them and throws if repeated.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.oneKeyScene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the scene list and its pull-to-refresh container of OnkeySceneFragment.
 */
public class OnkeySceneFragment_ViewBinding implements Unbinder {
    private OnkeySceneFragment target;

    public OnkeySceneFragment_ViewBinding(final OnkeySceneFragment target, View source) {
        this.target = target;

        // Each lookup throws if fragment_scene_inside has no view of that id and type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OnkeySceneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target ahead of the fields means a second unbind hits the null check and throws.
        this.target = null;

        // The two views are released so a fragment outliving its view keeps no reference to them.
        target.recyclerView = null;
        target.xSmartRefreshView = null;
    }
}
