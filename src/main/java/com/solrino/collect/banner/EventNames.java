/*
 * Holds the analytics event names shared by the banner reporter and adapters as static constants;
 * the private constructor leaves INSTANCE as the only instance.
 */
package com.solrino.collect.banner;

import org.jetbrains.annotations.NotNull;

public final class EventNames {
    private EventNames() {}

    @NotNull
    public static final EventNames INSTANCE = new EventNames();

    @NotNull
    public static final String BANNER_SHOW_EVENT = "banner_show";

    @NotNull
    public static final String CLICK_INDEX_HOT_BANNER_EVENT = "click_index_hot_banner";

    /**
     * banner点击行为
     */
    @NotNull
    public static final String CLICK_BANNER_EVENT = "click_banner";
}
