/*
 * Exposes the views of the fragment_news_center_settings layout as public final fields:
 * RelativeLayout and LinearLayout containers, ImageViews and two TextViews. It declares no bound
 * variables, so whatever these views show is set by calling code through the fields. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, which supplies the concrete
 * subclass. The constructor only stores the views it is handed.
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
import androidx.databinding.ViewDataBinding;

import com.rensanex.smart.smarthome.R;

public abstract class FragmentNewsCenterSettingsBinding extends ViewDataBinding {

    /**
     * Each of the 14 fields is assigned exactly once, in the constructor, and is final. Its
     * reference therefore stays fixed for the binding's lifetime.
     */
    @NonNull
    public final RelativeLayout idNewsCenterAlarm;
    @NonNull
    public final ImageView idNewsCenterBack;
    @NonNull
    public final ImageView idNewsCenterIvAlarm;
    @NonNull
    public final ImageView idNewsCenterSettingsIvPushSwitch;
    @NonNull
    public final ImageView idNewsCenterSettingsIvSwitchFamily;
    @NonNull
    public final ImageView idNewsCenterSettingsIvSwitchNotifaction;
    @NonNull
    public final LinearLayout idNewsCenterSettingsLl;
    @NonNull
    public final RelativeLayout idNewsCenterSettingsNoDisturb;
    @NonNull
    public final RelativeLayout idNewsCenterSettingsPushSwitch;
    @NonNull
    public final RelativeLayout idNewsCenterSettingsSms;
    @NonNull
    public final RelativeLayout idNewsCenterSettingsSwitchFamily;
    @NonNull
    public final RelativeLayout idNewsCenterSettingsSwitchNotifaction;
    @NonNull
    public final TextView idNewsCenterSettingsTvNoDisturb;
    @NonNull
    public final TextView idNewsCenterSettingstvSms;

    /**
     * The fourteen view arguments share four types, so their order must match the field list. Two
     * ImageView or two RelativeLayout arguments could be swapped and still compile.
     */
    protected FragmentNewsCenterSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                RelativeLayout idNewsCenterAlarm, ImageView idNewsCenterBack, ImageView idNewsCenterIvAlarm, ImageView idNewsCenterSettingsIvPushSwitch, ImageView idNewsCenterSettingsIvSwitchFamily, ImageView idNewsCenterSettingsIvSwitchNotifaction, LinearLayout idNewsCenterSettingsLl, RelativeLayout idNewsCenterSettingsNoDisturb, RelativeLayout idNewsCenterSettingsPushSwitch, RelativeLayout idNewsCenterSettingsSms, RelativeLayout idNewsCenterSettingsSwitchFamily, RelativeLayout idNewsCenterSettingsSwitchNotifaction, TextView idNewsCenterSettingsTvNoDisturb, TextView idNewsCenterSettingstvSms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idNewsCenterAlarm = idNewsCenterAlarm;
        this.idNewsCenterBack = idNewsCenterBack;
        this.idNewsCenterIvAlarm = idNewsCenterIvAlarm;
        this.idNewsCenterSettingsIvPushSwitch = idNewsCenterSettingsIvPushSwitch;
        this.idNewsCenterSettingsIvSwitchFamily = idNewsCenterSettingsIvSwitchFamily;
        this.idNewsCenterSettingsIvSwitchNotifaction = idNewsCenterSettingsIvSwitchNotifaction;
        this.idNewsCenterSettingsLl = idNewsCenterSettingsLl;
        this.idNewsCenterSettingsNoDisturb = idNewsCenterSettingsNoDisturb;
        this.idNewsCenterSettingsPushSwitch = idNewsCenterSettingsPushSwitch;
        this.idNewsCenterSettingsSms = idNewsCenterSettingsSms;
        this.idNewsCenterSettingsSwitchFamily = idNewsCenterSettingsSwitchFamily;
        this.idNewsCenterSettingsSwitchNotifaction = idNewsCenterSettingsSwitchNotifaction;
        this.idNewsCenterSettingsTvNoDisturb = idNewsCenterSettingsTvNoDisturb;
        this.idNewsCenterSettingstvSms = idNewsCenterSettingstvSms;
    }

    /**
     * Uses the default binding component and the given parent. With attachToRoot true, the new
     * view is also added to root.
     */
    @NonNull
    public static FragmentNewsCenterSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant that takes an explicit component. Both parented inflate calls end here.
     */
    @NonNull
    @Deprecated
    public static FragmentNewsCenterSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsCenterSettingsBinding>inflateInternal(inflater, R.layout.fragment_news_center_settings, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no parent layout parameters are applied.
     */
    @NonNull
    public static FragmentNewsCenterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated parentless variant: it passes a null root and false to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static FragmentNewsCenterSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsCenterSettingsBinding>inflateInternal(inflater, R.layout.fragment_news_center_settings, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentNewsCenterSettingsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the shared bind result to this class. The layout id tells ViewDataBinding which
     * binding to build.
     */
    @Deprecated
    public static FragmentNewsCenterSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewsCenterSettingsBinding) bind(component, view, R.layout.fragment_news_center_settings);
    }
}
