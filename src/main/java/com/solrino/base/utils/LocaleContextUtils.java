/*
 * Produces a Context whose resources resolve in a requested locale, from either a language string
 * (setAppLocale) or a Locale (wrapLocaleContext). Each entry point branches on the SDK level. On
 * newer releases it sets a LocaleList on the resources' Configuration and returns the Context
 * built by createConfigurationContext. On older releases it writes the locale into the
 * Configuration, pushes it back with updateConfiguration and returns the same context, so callers
 * should keep using whatever Context is returned.
 */
package com.solrino.base.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;


import java.util.Locale;

public class LocaleContextUtils {
    /**
     * API 25 and up goes to applyLocaleApi25; older devices use applyLocaleStringLegacy, which
     * makes its own split at API 24.
     */
    public static Context setAppLocale(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) return applyLocaleApi25(context, language);
        return applyLocaleStringLegacy(context, language);
    }

    private static void applyLocaleLegacy(Context context, Locale target) {
        Resources res = context.getResources();
        Configuration cfg = res.getConfiguration();
        cfg.setLocale(target);
        res.updateConfiguration(cfg, res.getDisplayMetrics());
    }

    @RequiresApi(api = 25)
    private static Context applyLocaleApi25(Context context,String language) {
        Configuration config = context.getResources().getConfiguration();
        // The whole string is taken as the language; no region or script is parsed from it.
        Locale locale = new Locale(language);
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    public static Context wrapLocaleContext(Context context, Locale target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return applyLocaleApi24(context, target);
        applyLocaleLegacy(context, target);
        return context;
    }

    private static Context applyLocaleStringLegacy(Context context, String language) {
        Resources res = context.getResources();
        Configuration cfg = res.getConfiguration();
        Locale locale = new Locale(language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cfg.setLocales(new LocaleList(locale));
            return context.createConfigurationContext(cfg);
        } else {
            cfg.locale = locale;
            // Rewrites the shared Resources in place, so the original context is returned and
            // already reads strings in the new locale.
            res.updateConfiguration(cfg, res.getDisplayMetrics());
        }
        return context;
    }

    @TargetApi(24)
    private static Context applyLocaleApi24(Context context, Locale target) {
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(target);
        LocaleList localeList = new LocaleList(target);
        // Also replaces the process-wide default LocaleList, which neither setAppLocale path
        // touches.
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        return context.createConfigurationContext(config);
    }
}
