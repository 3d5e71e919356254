/*
 * Base for capabilities that keeps the map passed to bind and forwards bind and destroy to hooks
 * that do nothing unless overridden.
 */
package com.solrino.collect.strategy.capability;

import java.util.Map;

import kotlin.collections.MapsKt;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractCapability implements Capability {
    @Nullable
    private Map<String, ? extends Object> params = MapsKt.emptyMap();

    @Override
    public void bind(@Nullable Map<String, ? extends Object> data) {
        // The map is stored before the hook runs, so onParamsChanged can already read it through
        // getParams.
        this.params = data;
        onParamsChanged(data);
    }

    protected void onParamsChanged(@Nullable Map<String, ? extends Object> data) {
    }

    @Override
    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
    }

    @Nullable
    protected final Map<String, Object> getParams() {
        return (Map<String, Object>) this.params;
    }

    /**
     * Unlike bind, this replaces the map without calling onParamsChanged.
     */
    protected final void setParams(@Nullable Map<String, ? extends Object> map) {
        this.params = map;
    }
}
