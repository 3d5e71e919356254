package com.solrino.im.bean;

import com.solrino.base.network.BaseData;

/**
 * The chat token issued to a user: the uid it belongs to and the token.
 */
public class DataSelfImToken implements BaseData {
    private long u;
    private String selfImToken;

    public long getU() {
        return u;
    }

    public String getSelfImToken() {
        return selfImToken;
    }
}
