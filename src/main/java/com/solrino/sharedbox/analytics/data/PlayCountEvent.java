package com.solrino.sharedbox.analytics.data;

/**
 * One play of a drama set: the drama (or listen list) id, the set id, how it was watched and how
 * many times; repeats of the same set add to watchCount.
 */
public class PlayCountEvent {
    private long id;
    private long radioDramaSetId;
    private int watchStatus;
    private int watchDuration;
    private int type;
    private int bizTypeCode;
    private int watchCount = 1;

    public PlayCountEvent(long id, long radioDramaSetId, int watchStatus, int watchDuration) {
        this.id = id;
        this.radioDramaSetId = radioDramaSetId;
        this.watchStatus = watchStatus;
        this.watchDuration = watchDuration;
    }

    public PlayCountEvent(long id, long radioDramaSetId, int type, int watchStatus, int bizTypeCode) {
        this.id = id;
        this.radioDramaSetId = radioDramaSetId;
        this.type = type;
        this.watchStatus = watchStatus;
        this.bizTypeCode = bizTypeCode;
    }

    public long getId() {
        return id;
    }

    public long getRadioDramaSetId() {
        return radioDramaSetId;
    }

    public int getWatchStatus() {
        return watchStatus;
    }

    public int getWatchDuration() {
        return watchDuration;
    }

    public int getType() {
        return type;
    }

    public int getBizTypeCode() {
        return bizTypeCode;
    }

    public void setBizTypeCode(int bizTypeCode) {
        this.bizTypeCode = bizTypeCode;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }
}
