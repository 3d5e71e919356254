package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;

/**
 * Who put a user on a list, and when (milliseconds).
 */
public class DataForbidUserResp implements BaseData {
    private String operateUserName;
    private long operateTime;

    public String getOperateUserName() {
        return operateUserName;
    }

    public long getOperateTime() {
        return operateTime;
    }
}
