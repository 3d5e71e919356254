package com.solrino.data.gift.card;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataBigCardParam implements BaseData {
    private String mRootFromPageHashCode;
    private long receiveId;
    private int sourceType;
    private int subSourceType;

    public String getMRootFromPageHashCode() {
        return mRootFromPageHashCode;
    }

    public void setMRootFromPageHashCode(String mRootFromPageHashCode) {
        this.mRootFromPageHashCode = mRootFromPageHashCode;
    }

    public long getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(long receiveId) {
        this.receiveId = receiveId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSubSourceType() {
        return subSourceType;
    }

    public void setSubSourceType(int subSourceType) {
        this.subSourceType = subSourceType;
    }
}
