/*
 * Declares the host hooks a permission module calls through: a context derived from a given one
 * and an app-wide context (either may be null), tagged logging, an optional background resource id
 * for permission tips, and reading and writing keyed values scoped to an Activity, where a read
 * takes a default.
 */
package com.solrino.permission.service;

import android.app.Activity;
import android.content.Context;

public interface IPermissionService {

    @org.jetbrains.annotations.Nullable
    Context getLanguageContext(@org.jetbrains.annotations.NotNull Context context);

    @org.jetbrains.annotations.Nullable
    Context getAppContext();

    void logCommon(@org.jetbrains.annotations.NotNull String tag, @org.jetbrains.annotations.NotNull String log);

    @org.jetbrains.annotations.Nullable
    Integer getPermissionTipBackground();

    @org.jetbrains.annotations.NotNull
    Object getSPParams(@org.jetbrains.annotations.NotNull Activity activity, @org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.NotNull Object defaultValue);

    void setSPParams(@org.jetbrains.annotations.NotNull Activity activity, @org.jetbrains.annotations.NotNull String key, @org.jetbrains.annotations.NotNull Object value);
}
