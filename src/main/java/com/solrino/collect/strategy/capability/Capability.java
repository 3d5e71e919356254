/*
 * Contract for a named capability that builds a result for a scene, accepts a parameter map and
 * can be torn down.
 */
package com.solrino.collect.strategy.capability;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Capability {

    @NotNull
    String getCapabilityName();

    @NotNull
    CapabilityResult createHandler(@Nullable CapabilityScene scene);

    void bind(@Nullable Map<String, ? extends Object> data);

    void destroy();

    final class CapabilityDefaults {
        /**
         * Does nothing with the given capability.
         */
        public static void onInit(@NotNull Capability capability) {
            // no-op
        }
    }
}
