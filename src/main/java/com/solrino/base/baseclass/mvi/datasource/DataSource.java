package com.solrino.base.baseclass.mvi.datasource;

import org.jetbrains.annotations.Nullable;

/**
 * Simple value holder interface.
 */
public interface DataSource<T> {

    /**
     * Clear stored value.
     */
    void clear();

    /**
     * Get current value.
     */
    @Nullable
    T getValue();

    /**
     * Set value.
     */
    void setValue(@Nullable T value);
}
