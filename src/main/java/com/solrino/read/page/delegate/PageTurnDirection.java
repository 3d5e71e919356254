/*
 * Three page turn directions, NONE, PREV and NEXT, with ordinals 0, 1 and 2. getEntries exposes
 * them as Kotlin EnumEntries built once from values().
 */
package com.solrino.read.page.delegate;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Defines the page turning direction.
 */
public enum PageTurnDirection {
    NONE,
    PREV,
    NEXT;

    @NotNull
    public static EnumEntries<PageTurnDirection> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<PageTurnDirection> ENTRIES = EnumEntriesKt.enumEntries(values());
}
