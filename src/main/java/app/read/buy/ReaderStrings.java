/*
 * Fixed Chinese message texts for empty data, content-loading, chapter-download and file-read
 * failures, a hidden chapter index, and reaching either end of the chapter list. As compile-time
 * String constants they are copied into callers when those are compiled.
 */
package app.read.buy;

/**
 * String constants for error messages and UI text.
 */
public final class ReaderStrings {

    private ReaderStrings() {
        // Private constructor to prevent instantiation
    }

    @org.jetbrains.annotations.NotNull
    public static final ReaderStrings INSTANCE = new ReaderStrings();

    @org.jetbrains.annotations.NotNull
    public final static String DATA_EMPTY = "数据数据为空,请先赋值";
    @org.jetbrains.annotations.NotNull
    public final static String LOAD_CONTENT_ERROR = "加载正文出错";

    @org.jetbrains.annotations.NotNull
    public final static String CHAPTER_EMPTY = "章节实体为空";
    @org.jetbrains.annotations.NotNull
    public final static String CHAPTER_DOWNLOAD_FAILED = "章节下载失败";
    @org.jetbrains.annotations.NotNull
    public final static String READ_FILE_FAILED = "读取该File文件失败";

    @org.jetbrains.annotations.NotNull
    public final static String CHAPTER_INDEX_HIDDEN = "章节索引隐藏";

    /**
     * NO_NEXT_CHAPTER and NO_PREVIOUS_CHAPTER pair up for the two navigation directions.
     */
    @org.jetbrains.annotations.NotNull
    public final static String NO_NEXT_CHAPTER = "没有下一章啦...";
    @org.jetbrains.annotations.NotNull
    public final static String NO_PREVIOUS_CHAPTER = "没有上一章啦...";

}
