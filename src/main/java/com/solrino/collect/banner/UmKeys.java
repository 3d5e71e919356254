/*
 * Holds the ad id key that both banner adapters use in their last click event.
 */
package com.solrino.collect.banner;

import org.jetbrains.annotations.NotNull;

public final class UmKeys {
    private UmKeys() {}

    @NotNull
    public static final UmKeys INSTANCE = new UmKeys();

    @NotNull
    public static final String AD_ID_KEY = "Um_Key_ADID";
}
