package com.rensanex.smart.smarthome.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Applies the app language. changeLanguage sets the locale on a context's resources and remembers
 * it; {@link #callbacks}, registered by MyApplication, applies the remembered locale to every
 * activity as it is created, before its layout is inflated.
 */
public class MultiLanguageUtils {

    private static Locale appLocale;

    public static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (appLocale != null) {
                applyLocale(activity, appLocale);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * The device's language setting (first system locale), independent of what the app applied.
     */
    public static Locale getSystemLanguage() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        LocaleList locales = configuration.getLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    /**
     * Switches context (and, through the remembered locale, every activity created later) to
     * language_country, e.g. ("zh", "CN"). Also makes it the JVM default locale.
     */
    public static void changeLanguage(Context context, String language, String country) {
        Locale locale = new Locale(language, country == null ? "" : country);
        appLocale = locale;
        Locale.setDefault(locale);
        applyLocale(context, locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            applyLocale(app, locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, metrics);
    }
}
