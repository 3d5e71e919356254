package com.solrino.read.analysis;

import oj.d_2;

/**
 * Page-name constants for reader analytics, kept in a single holder object through INSTANCE and a
 * private constructor.
 */
public final class AnalysisPages {
    @d_2
    public static final String AUTHOR_COMMENT_PAGE = "author_comment_page";
    @d_2
    public static final String BATCH_UNLOCK_LAYER = "batch_unlock_layer";
    @d_2
    public static final String CATALOGUE_PAGE = "catalogue_page";
    @d_2
    public static final String CHAPTER_COMMENT_PAGE = "chapter_comment_page";
    @d_2
    public static final String CUSTOM_UNLOCK_PAGE = "custom_unlock_page";
    @d_2
    public static final AnalysisPages INSTANCE = new AnalysisPages();
    @d_2
    public static final String NOVEL_COMMENT_PAGE = "novel_comment_page";
    @d_2
    public static final String NOVEL_DETAIL = "novel_detail";
    @d_2
    public static final String NOVEL_READ_PAGE = "novel_read_page";
    @d_2
    public static final String WORK_LIST = "work_list";

    private AnalysisPages() {
    }
}
