/*
 * Collects string key constants in one place. Callers match on the string value, so changing a
 * value breaks any code that still uses the old text.
 */
package com.solrino.read.utils;

import org.jetbrains.annotations.NotNull;

public final class ReaderArgKeys {

    public static final String NOVEL_DETAIL = "novelDetail";
    public static final String READ_NOVEL = "readNovel";
    public static final String BOOK_COMMENTS = "bookComments";
    public static final String CHAPTER_COMMENT = "chapterComment";
    public static final String AUTHOR_TALK_COMMENT = "authorTalkComment";
    public static final String NOVEL_AUTHOR = "novelAuthor";
    public static final String RANK_CENTER = "rankCenter";
    public static final String READER_BOOK_LIST = "readerBookList";
    public static final String READER_BOOK_LABEL_LIST = "readerBookLabelList";
    public static final String NOVEL_SUBSCRIBE_MANAGER = "novelSubscribeManager";
    public static final String STYLE_TYPE = "styleType";
    public static final String PART_NAME = "partName";
    public static final String PART_ID = "partId";
    public static final String CATEGORY_ID = "categoryId";
    public static final String CATEGORY_NAME = "categoryName";
    /**
     * The value uses a capital D, unlike the camel-case categoryId, so lookups must match that
     * exact case.
     */
    public static final String TAB_ID = "tabID";

    /**
     * The only instance. The private constructor below stops any other instance from being made.
     */
    @NotNull
    public static final ReaderArgKeys INSTANCE = new ReaderArgKeys();

    private ReaderArgKeys() {
    }
}
