/*
 * Carries a novel's identity, texts, counts and times together with the reader's own state: paid
 * chapters, auto-pay of the next chapter, read percentage and history texts, plus the author as a
 * DataLogin and its labels. Three boolean helpers turn int codes into answers by comparison:
 * workType against WORK_TYPE_AVG, serializedStatus against SERIALIZED, and
 * nextChapterAutoPayStatus against a literal 1. nextChapterAutoPayStatus is the only field with a
 * setter, so a local change shows up in isNovelAutoPaid() at once.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A novel as lists and history show it: its author, counts, labels, the reader's progress and purchases.
 */
public class DataNovelDetailWithUserInfo implements BaseData {
    /**
     * Both constants equal 1 but test different fields, so one cannot stand in for the other.
     */
    public static final int WORK_TYPE_AVG = 1;
    public static final int SERIALIZED = 1;

    private long id;
    private long novelId;
    private long uid;
    private String title;
    private String introduce;
    private String coverPicUrl;
    private int workType;
    private int serializedStatus;
    private int publishedChapterCount;
    private long totalViewCount;
    private long novelDubCount;
    private long updateTime;
    private long buyTime;
    private int hasPaidChapterCount;
    private int nextChapterAutoPayStatus;
    /**
     * The read percentage and the history time are strings and are returned as given, with no
     * parsing here.
     */
    private String lastReadChapterPercentage;
    private String watchHistoryContent;
    private String watchHistoryTime;
    private DataLogin userResp;
    private List<DataCategoryLabel> allLabelRespList;

    public long getId() {
        return id;
    }

    public long getNovelId() {
        return novelId;
    }

    public long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public int getWorkType() {
        return workType;
    }

    public int getSerializedStatus() {
        return serializedStatus;
    }

    public int getPublishedChapterCount() {
        return publishedChapterCount;
    }

    public long getTotalViewCount() {
        return totalViewCount;
    }

    public long getNovelDubCount() {
        return novelDubCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public int getHasPaidChapterCount() {
        return hasPaidChapterCount;
    }

    /**
     * There is no getter for this field, so it is read only through isNovelAutoPaid(): set 1 and
     * that returns true; set 0 or 2 and it returns false.
     */
    public void setNextChapterAutoPayStatus(int nextChapterAutoPayStatus) {
        this.nextChapterAutoPayStatus = nextChapterAutoPayStatus;
    }

    public String getLastReadChapterPercentage() {
        return lastReadChapterPercentage;
    }

    public String getWatchHistoryContent() {
        return watchHistoryContent;
    }

    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public List<DataCategoryLabel> getAllLabelRespList() {
        return allLabelRespList;
    }

    /**
     * Example: workType 1 gives true, while 0, the default, or 2 gives false.
     */
    public boolean isAvgType() {
        return workType == WORK_TYPE_AVG;
    }

    public boolean isSerializedNovel() {
        return serializedStatus == SERIALIZED;
    }

    /**
     * Any value other than 1, including the default 0, means the next chapter is not auto-paid.
     */
    public boolean isNovelAutoPaid() {
        return nextChapterAutoPayStatus == 1;
    }
}
