/*
 * Declares crash-reporting calls: tag reports with a string, report a caught throwable, and set an
 * upload delay.
 */
package com.solrino.sharedbox.route.crash;

import android.content.Context;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

public interface ICrashService extends IUxProvider {


    /**
     * 设置标签
     *
     * @param tag 标签值
     */
    void setCrashTag(@NotNull Context context, @NotNull String tag);

    void reportException(@NotNull Throwable throwable);

    /**
     * The delay is given in milliseconds.
     */
    void setUploadDelay(long uploadDelayInMillis);
}
