/*
 * Singleton that reads the current app configuration from the app shell service through
 * ServiceLocator on every call, with no caching. The result may be null, so callers must check it
 * before use.
 */
package com.solrino.collect.youth;

import app.core.ServiceLocator;
import com.solrino.data.config.DataConfiguration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class YouthConfigProvider {
    @NotNull
    public static final YouthConfigProvider INSTANCE = new YouthConfigProvider();

    private YouthConfigProvider() {
    }

    @Nullable
    public final DataConfiguration getConfiguration() {
        return ServiceLocator.Companion.getInstance().getAppShellService().getConfigInfo();
    }
}
