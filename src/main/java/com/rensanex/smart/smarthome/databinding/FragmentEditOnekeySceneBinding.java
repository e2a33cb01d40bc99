/*
 * Exposes the views of the fragment_edit_onekey_scene layout as public final fields and carries
 * two bound values, an int role id and a SceneCommonBean, for a subclass to apply to those views.
 * Callers get an instance only through the static inflate or bind methods, which pass the layout
 * id to ViewDataBinding. ViewDataBinding returns the concrete subclass, which fills the fields and
 * implements both setters. The getters only read the protected fields that those setters write.
 */
package com.rensanex.smart.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;

public abstract class FragmentEditOnekeySceneBinding extends ViewDataBinding {

    @NonNull
    public final ImageView idEditOnekeySceneBack;
    @NonNull
    public final RelativeLayout idEditOnekeySceneDelayExe;
    @NonNull
    public final RelativeLayout idEditOnekeySceneDelayExeTime;
    @NonNull
    public final RelativeLayout idEditOnekeySceneDelete;
    @NonNull
    public final ImageView idEditOnekeySceneIvDelayExe;
    @NonNull
    public final ImageView idEditOnekeySceneIvRight1;
    @NonNull
    public final ImageView idEditOnekeySceneIvRight2;
    @NonNull
    public final ImageView idEditOnekeySceneIvRight3;
    @NonNull
    public final ImageView idEditOnekeySceneIvSceneBg;
    @NonNull
    public final ImageView idEditOnekeySceneIvSetCommon;
    @NonNull
    public final LinearLayout idEditOnekeySceneLlDelay;
    @NonNull
    public final TextView idEditOnekeySceneNext;
    @NonNull
    public final LinearLayout idEditOnekeySceneSceneBg;
    @NonNull
    public final LinearLayout idEditOnekeySceneSceneName;
    @NonNull
    public final LinearLayout idEditOnekeySceneSceneRoom;
    @NonNull
    public final RelativeLayout idEditOnekeySceneSetCommon;
    @NonNull
    public final TextView idEditOnekeySceneTvDelayExeTime;
    @NonNull
    public final TextView idEditOnekeySceneTvRoomName;
    @NonNull
    public final TextView idEditOnekeySceneTvSceneName;
    /**
     * Read by getRoleId. It holds 0 until setRoleId first runs, and only the subclass setter
     * writes it.
     */
    @Bindable
    protected int mRoleId;
    /**
     * Null until setSceneCommonBean is called. The subclass then reads its delay flag, scene name
     * and room name.
     */
    @Bindable
    protected SceneCommonBean mSceneCommonBean;

    /**
     * The view arguments must come in the same order as the fields they are stored in. Many share
     * a type, so a swapped pair would still compile but would point a field at the wrong view.
     */
    protected FragmentEditOnekeySceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView idEditOnekeySceneBack, RelativeLayout idEditOnekeySceneDelayExe, RelativeLayout idEditOnekeySceneDelayExeTime, RelativeLayout idEditOnekeySceneDelete, ImageView idEditOnekeySceneIvDelayExe, ImageView idEditOnekeySceneIvRight1, ImageView idEditOnekeySceneIvRight2, ImageView idEditOnekeySceneIvRight3, ImageView idEditOnekeySceneIvSceneBg, ImageView idEditOnekeySceneIvSetCommon, LinearLayout idEditOnekeySceneLlDelay, TextView idEditOnekeySceneNext, LinearLayout idEditOnekeySceneSceneBg, LinearLayout idEditOnekeySceneSceneName, LinearLayout idEditOnekeySceneSceneRoom, RelativeLayout idEditOnekeySceneSetCommon, TextView idEditOnekeySceneTvDelayExeTime, TextView idEditOnekeySceneTvRoomName, TextView idEditOnekeySceneTvSceneName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idEditOnekeySceneBack = idEditOnekeySceneBack;
        this.idEditOnekeySceneDelayExe = idEditOnekeySceneDelayExe;
        this.idEditOnekeySceneDelayExeTime = idEditOnekeySceneDelayExeTime;
        this.idEditOnekeySceneDelete = idEditOnekeySceneDelete;
        this.idEditOnekeySceneIvDelayExe = idEditOnekeySceneIvDelayExe;
        this.idEditOnekeySceneIvRight1 = idEditOnekeySceneIvRight1;
        this.idEditOnekeySceneIvRight2 = idEditOnekeySceneIvRight2;
        this.idEditOnekeySceneIvRight3 = idEditOnekeySceneIvRight3;
        this.idEditOnekeySceneIvSceneBg = idEditOnekeySceneIvSceneBg;
        this.idEditOnekeySceneIvSetCommon = idEditOnekeySceneIvSetCommon;
        this.idEditOnekeySceneLlDelay = idEditOnekeySceneLlDelay;
        this.idEditOnekeySceneNext = idEditOnekeySceneNext;
        this.idEditOnekeySceneSceneBg = idEditOnekeySceneSceneBg;
        this.idEditOnekeySceneSceneName = idEditOnekeySceneSceneName;
        this.idEditOnekeySceneSceneRoom = idEditOnekeySceneSceneRoom;
        this.idEditOnekeySceneSetCommon = idEditOnekeySceneSetCommon;
        this.idEditOnekeySceneTvDelayExeTime = idEditOnekeySceneTvDelayExeTime;
        this.idEditOnekeySceneTvRoomName = idEditOnekeySceneTvRoomName;
        this.idEditOnekeySceneTvSceneName = idEditOnekeySceneTvSceneName;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind rather than changing
     * any view directly.
     */
    public abstract void setRoleId(int roleId);

    public int getRoleId() {
        return mRoleId;
    }

    public abstract void setSceneCommonBean(SceneCommonBean sceneCommonBean);

    public SceneCommonBean getSceneCommonBean() {
        return mSceneCommonBean;
    }

    /**
     * Inflates with the default binding component. With attachToRoot false, root only lends its
     * layout parameters to the new view.
     */
    @NonNull
    public static FragmentEditOnekeySceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload taking an explicit component. Both parented inflate paths end in this
     * call to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static FragmentEditOnekeySceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditOnekeySceneBinding>inflateInternal(inflater, R.layout.fragment_edit_onekey_scene, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static FragmentEditOnekeySceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditOnekeySceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditOnekeySceneBinding>inflateInternal(inflater, R.layout.fragment_edit_onekey_scene, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentEditOnekeySceneBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the shared bind result to this type. The layout id tells ViewDataBinding which binding
     * class to build.
     */
    @Deprecated
    public static FragmentEditOnekeySceneBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEditOnekeySceneBinding) bind(component, view, R.layout.fragment_edit_onekey_scene);
    }
}
