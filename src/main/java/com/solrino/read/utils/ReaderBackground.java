/*
 * Holds int event codes and returns the resource id of the book background drawable.
 */
package com.solrino.read.utils;

import reader.R2;

import org.jetbrains.annotations.NotNull;

public final class ReaderBackground {

    @NotNull
    public static final ReaderBackground INSTANCE = new ReaderBackground();
    public static final int EVENT_SETTING_CHANGED = 149;
    public static final int EVENT_PAGE_CHANGED = 150;
    public static final int EVENT_CHAPTER_LOADED = 1000;
    public static final int EVENT_CHAPTER_ERROR = 1001;
    public static final int EVENT_BOOK_UPDATED = 1002;

    private ReaderBackground() {
    }

    /**
     * Returns the R2 resource id rather than a drawable, so callers must resolve it themselves.
     */
    public static int getBookBackgroundRes() {
        return R2.drawable.reader_book_bg;
    }
}
