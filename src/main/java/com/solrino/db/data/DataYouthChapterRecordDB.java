/*
 * Holds one row of the YOUTH_CHAPTER_RECORD table as plain fields with getters and setters.
 * DataYouthChapterRecordDBDao copies each field to and from its column, so these fields and that
 * DAO's column list must change together.
 */
package com.solrino.db.data;

/** A book's reading progress in youth mode: the chapter and position last read. */
public class DataYouthChapterRecordDB {

    /**
     * String primary key. The DAO never fills it in after an insert, so it must be set before the
     * record is saved.
     */
    private String id;
    private long bookId;
    private String bookName;
    private long chapterId;
    private String chapterName;
    /**
     * Stored in a NOT NULL INTEGER column, so a value that was never set is saved as 0.
     */
    private int chapterReadPosition;
    private String txtUpdateTime;

    public DataYouthChapterRecordDB() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getChapterReadPosition() {
        return chapterReadPosition;
    }

    public void setChapterReadPosition(int chapterReadPosition) {
        this.chapterReadPosition = chapterReadPosition;
    }

    public String getTxtUpdateTime() {
        return txtUpdateTime;
    }

    public void setTxtUpdateTime(String txtUpdateTime) {
        this.txtUpdateTime = txtUpdateTime;
    }
}
