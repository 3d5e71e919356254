/*
 * Holds one row of a guard ranking: the guard as a uid and nickname and as a full DataLogin, the
 * amount on the ranking, the join time as text, and the two flags a list reads to decide whether
 * the row is hidden.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A guard on an anchor's guard ranking; stealthy guards hide unless they are the viewer.
 */
public class DataGuardRanking implements BaseData {
    private long uid;
    private String nickname;
    private long amount;
    private String joinTime;
    private boolean isStealthState;
    private boolean isCurrentUser;
    private DataLogin userResp;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public long getAmount() {
        return amount;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public boolean isStealthState() {
        return isStealthState;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
