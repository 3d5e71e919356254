/*
 * Declares a convert service that is initialized with the Application and launched with a context
 * and an activity.
 */
package com.solrino.sharedbox.route.conver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

public interface IBDConvertService extends IUxProvider {
    void init(@NotNull Application application);

    void launchConvert(@NotNull Context context, @NotNull Activity activity);

    /**
     * Returns the service type, so the logging switch can be chained with other calls.
     */
    @NotNull IBDConvertService withLogging(boolean logging);
}
