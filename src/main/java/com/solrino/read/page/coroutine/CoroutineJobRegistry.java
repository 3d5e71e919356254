/*
 * Contract for tracking tasks: register or unregister one task, cancel one or several, or clear
 * them all. Each call except clear returns a boolean.
 */
package com.solrino.read.page.coroutine;

import org.jetbrains.annotations.NotNull;

/**
 * Registry for tracking in-flight coroutine tasks.
 */
public interface CoroutineJobRegistry {
    boolean cancelAll(@NotNull CoroutineTask<?>... tasks);

    boolean register(@NotNull CoroutineTask<?> task);

    boolean cancel(@NotNull CoroutineTask<?> task);

    boolean unregister(@NotNull CoroutineTask<?> task);

    void clear();
}
