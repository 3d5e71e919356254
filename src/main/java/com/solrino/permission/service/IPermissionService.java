package com.solrino.permission.service;

import android.app.Activity;
import android.content.Context;

import annotations.NotNull;
import annotations.Nullable;

/**
 * Hooks the host app supplies to the permission module for contexts, logging, tip background and
 * preference storage.
 */
public interface IPermissionService {

    @Nullable
    Context getLanguageContext(@NotNull Context context);

    @Nullable
    Context getAppContext();

    void logCommon(@NotNull String tag, @NotNull String log);

    @Nullable
    Integer getPermissionTipBackground();

    @NotNull
    Object getSPParams(@NotNull Activity activity, @NotNull String key, @NotNull Object defaultValue);

    void setSPParams(@NotNull Activity activity, @NotNull String key, @NotNull Object value);
}
