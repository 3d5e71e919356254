/*
 * Carries a user's membership type and gold welfare. memberType and isAlreadyGet have setters, so
 * callers can change them on the object they hold, while gold and isShow stay read-only.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * The membership of a user: its type and the monthly gold welfare.
 */
public class DataPrivilegeResp implements BaseData {
    private int memberType;
    private int gold;
    private boolean isShow;
    private boolean isAlreadyGet;

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getGold() {
        return gold;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isAlreadyGet() {
        return isAlreadyGet;
    }

    public void setAlreadyGet(boolean isAlreadyGet) {
        this.isAlreadyGet = isAlreadyGet;
    }
}
