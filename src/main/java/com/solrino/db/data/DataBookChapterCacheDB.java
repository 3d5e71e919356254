/*
 * A mutable record for one cached chapter, with a no-argument constructor and a getter and setter
 * per field, so a storage layer can create it empty and then fill it. id is a String rather than a
 * number, and each row also carries its book's id and name, so book details travel with each
 * chapter row.
 */
package com.solrino.db.data;

/** A chapter text cached on disk, keyed by its file path; lastCacheTime orders the trimming. */
public class DataBookChapterCacheDB {

    private String id;
    private long chapterId;
    private String chapterName;
    private String chapterUrl;
    private long bookId;
    private String bookName;
    private String txtUpdateTime;
    /**
     * lastCacheTime is a long with no unit fixed here, so whatever unit the writer uses has to
     * match the one used when ordering.
     */
    private long lastCacheTime;

    public DataBookChapterCacheDB() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getTxtUpdateTime() {
        return txtUpdateTime;
    }

    public void setTxtUpdateTime(String txtUpdateTime) {
        this.txtUpdateTime = txtUpdateTime;
    }

    public long getLastCacheTime() {
        return lastCacheTime;
    }

    public void setLastCacheTime(long lastCacheTime) {
        this.lastCacheTime = lastCacheTime;
    }
}
