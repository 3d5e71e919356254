/*
 * Carries a block request built up field by field through setters: the uid to block, the uid doing
 * it, the blocked user's name, and the request and behavior pages. roomId is a boxed Long so it
 * can stay null. Both uids are primitives and read 0 until set.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * Who blocks whom, from which room and page, as the share panel's block action passes it on.
 */
public class DataPullBlackBean implements BaseData {
    private Long roomId;
    private long blackUid;
    private long pullUid;
    private String blackNickName;
    private String requestPage;
    private String behaviorPage;

    public Long getRoomId() {
        return roomId;
    }

    /**
     * Takes a boxed Long, so null leaves the room unset, unlike the primitive uids, which cannot
     * hold null.
     */
    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public long getBlackUid() {
        return blackUid;
    }

    public void setBlackUid(long blackUid) {
        this.blackUid = blackUid;
    }

    public void setPullUid(long pullUid) {
        this.pullUid = pullUid;
    }

    public String getBlackNickName() {
        return blackNickName;
    }

    public void setBlackNickName(String blackNickName) {
        this.blackNickName = blackNickName;
    }

    public String getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public String getBehaviorPage() {
        return behaviorPage;
    }

    public void setBehaviorPage(String behaviorPage) {
        this.behaviorPage = behaviorPage;
    }
}
