/*
 * Declares a logging delegate with a tag, a debug switch and error reporting; Defaults holds
 * static fallbacks that an implementation can call, passing itself in.
 */
package com.solrino.base.log.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LogDelegate {

    @NotNull
    String getTag();

    boolean isDebugEnabled();

    void setDebugEnabled(boolean enabled);

    void logError(@Nullable Throwable throwable);

    final class Defaults {

        public static boolean falseDefault(@NotNull LogDelegate delegate) {
            return false;
        }

        /**
         * A null throwable is ignored; otherwise its stack trace is printed only while the
         * delegate reports debug enabled.
         */
        public static void logErrorDefault(@NotNull LogDelegate delegate, @Nullable Throwable throwable) {
            if (throwable == null) {
                return;
            }
            if (delegate.isDebugEnabled()) {
                throwable.printStackTrace();
            }
        }
    }
}
