package com.solrino.collect.strategy.capability;

import java.util.Map;

import oj.d_2;
import oj.e_2;

public interface Capability {

    @d_2
    String getCapabilityName();

    @d_2
    CapabilityResult createHandler(@e_2 CapabilityScene scene);

    void bind(@e_2 Map<String, ? extends Object> data);

    void destroy();

    final class CapabilityDefaults {
        /**
         * Empty default, so calling it has no effect on the capability.
         */
        public static void onInit(@d_2 Capability capability) {
            // no-op
        }
    }
}
