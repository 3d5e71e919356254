/*
 * Holds fixed page-name string constants for detail, reading, comment, catalogue, unlock and
 * work-list pages.
 */
package com.solrino.read.analysis;

import org.jetbrains.annotations.NotNull;

public final class AnalysisPages {
    @NotNull
    public static final String AUTHOR_COMMENT_PAGE = "author_comment_page";
    @NotNull
    public static final String BATCH_UNLOCK_LAYER = "batch_unlock_layer";
    @NotNull
    public static final String CATALOGUE_PAGE = "catalogue_page";
    @NotNull
    public static final String CHAPTER_COMMENT_PAGE = "chapter_comment_page";
    @NotNull
    public static final String CUSTOM_UNLOCK_PAGE = "custom_unlock_page";
    /**
     * Instance field sits among the constants; the private constructor makes it the only
     * AnalysisPages object.
     */
    @NotNull
    public static final AnalysisPages INSTANCE = new AnalysisPages();
    @NotNull
    public static final String NOVEL_COMMENT_PAGE = "novel_comment_page";
    @NotNull
    public static final String NOVEL_DETAIL = "novel_detail";
    @NotNull
    public static final String NOVEL_READ_PAGE = "novel_read_page";
    @NotNull
    public static final String WORK_LIST = "work_list";

    /**
     * Private constructor, so callers use the static fields.
     */
    private AnalysisPages() {
    }
}
