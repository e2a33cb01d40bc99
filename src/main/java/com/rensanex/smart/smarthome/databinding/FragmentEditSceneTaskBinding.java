/*
 * Exposes four views of the fragment_edit_scene_task layout as public final fields and declares no
 * bound variables, so it only supplies view references. Instances come from the static inflate or
 * bind methods, which pass the layout id to ViewDataBinding and return the subclass registered for
 * that layout.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class FragmentEditSceneTaskBinding extends ViewDataBinding {

    @NonNull
    public final ImageView idAddSceneTaskIvBack;
    @NonNull
    public final TextView idAddSceneTaskTvSave;
    @NonNull
    public final LinearLayout idEditSceneTaskLlTask;
    @NonNull
    public final ImageView idFragmentAddSceneTaskIvAddTask;

    /**
     * Stores the four views in the order given. A subclass passing them in another order would mix
     * up the two ImageView fields without a compile error.
     */
    protected FragmentEditSceneTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView idAddSceneTaskIvBack, TextView idAddSceneTaskTvSave, LinearLayout idEditSceneTaskLlTask, ImageView idFragmentAddSceneTaskIvAddTask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idAddSceneTaskIvBack = idAddSceneTaskIvBack;
        this.idAddSceneTaskTvSave = idAddSceneTaskTvSave;
        this.idEditSceneTaskLlTask = idEditSceneTaskLlTask;
        this.idFragmentAddSceneTaskIvAddTask = idFragmentAddSceneTaskIvAddTask;
    }

    /**
     * Default-component inflate. With attachToRoot false, root only lends its layout parameters.
     */
    @NonNull
    public static FragmentEditSceneTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant for an explicit component. Both parented inflate calls end in this
     * inflateInternal call.
     */
    @NonNull
    @Deprecated
    public static FragmentEditSceneTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditSceneTaskBinding>inflateInternal(inflater, R.layout.fragment_edit_scene_task, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the caller must add the returned root view itself.
     */
    @NonNull
    public static FragmentEditSceneTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditSceneTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditSceneTaskBinding>inflateInternal(inflater, R.layout.fragment_edit_scene_task, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout rather than creating a new one.
     */
    public static FragmentEditSceneTaskBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the shared bind result. The layout id selects which binding class is built for the
     * view.
     */
    @Deprecated
    public static FragmentEditSceneTaskBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEditSceneTaskBinding) bind(component, view, R.layout.fragment_edit_scene_task);
    }
}
