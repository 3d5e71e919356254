package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataPullBlackBean implements BaseData {
    private int behaviorPage;
    private String blackNickName;
    private long blackUid;
    private long pullUid;
    private int requestPage;
    private long roomId;

    public int getBehaviorPage() {
        return behaviorPage;
    }

    public void setBehaviorPage(int behaviorPage) {
        this.behaviorPage = behaviorPage;
    }

    public String getBlackNickName() {
        return blackNickName;
    }

    public void setBlackNickName(String blackNickName) {
        this.blackNickName = blackNickName;
    }

    public long getBlackUid() {
        return blackUid;
    }

    public void setBlackUid(long blackUid) {
        this.blackUid = blackUid;
    }

    public long getPullUid() {
        return pullUid;
    }

    public void setPullUid(long pullUid) {
        this.pullUid = pullUid;
    }

    public int getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(int requestPage) {
        this.requestPage = requestPage;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
