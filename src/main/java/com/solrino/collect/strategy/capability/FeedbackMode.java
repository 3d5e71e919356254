/*
 * Two feedback modes; ENTRIES is built once from values(), so getEntries returns the same shared
 * list on every call.
 */
package com.solrino.collect.strategy.capability;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum FeedbackMode {
    TOAST_ONLY,
    OPEN_SCHEME_PAGE;

    private static final EnumEntries<FeedbackMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FeedbackMode> getEntries() {
        return ENTRIES;
    }
}
