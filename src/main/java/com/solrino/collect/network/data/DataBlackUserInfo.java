package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;

/**
 * A user on the black list (or shut up in a room), with who put them there.
 */
public class DataBlackUserInfo implements BaseData {
    private long uid;
    private String nickname;
    private String headPortraitUrl;
    private DataForbidUserResp userForbidResp;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public DataForbidUserResp getUserForbidResp() {
        return userForbidResp;
    }
}
