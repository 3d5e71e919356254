/*
 * Keeps one nullable value in a plain field: setValue overwrites it, getValue returns it, and
 * clear resets it to null, with no change notification.
 */
package com.solrino.base.baseclass.mvi.datasource;

import org.jetbrains.annotations.Nullable;

/**
 * Default in-memory holder for a single value.
 */
public class DataHolder<T> implements DataSource<T> {
    private @Nullable T value;

    @Override
    public void clear() {
        this.value = null;
    }

    @Override
    public @Nullable T getValue() {
        return value;
    }

    @Override
    public void setValue(@Nullable T value) {
        this.value = value;
    }
}
