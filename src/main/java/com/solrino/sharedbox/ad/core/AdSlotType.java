/*
 * Kinds of ad slot an AdViewFactory can create views for; getEntries returns a read-only list of
 * all six, built once in declaration order.
 */
package com.solrino.sharedbox.ad.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdSlotType {
    SPLASH,
    BANNER_TEMPLATE,
    FEED_AD,
    DRAW_FEED,
    FEED_AD_SINGLE,
    REWARD_VIDEO;

    private static final EnumEntries<AdSlotType> entries = EnumEntriesKt.enumEntries(values());

    @org.jetbrains.annotations.NotNull
    public static EnumEntries<AdSlotType> getEntries() {
        return entries;
    }
}
