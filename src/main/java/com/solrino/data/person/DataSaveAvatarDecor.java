package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataSaveAvatarDecor implements BaseData {
    private String expiredResp;
    private String selectList;

    public String getExpiredResp() {
        return expiredResp;
    }

    public void setExpiredResp(String expiredResp) {
        this.expiredResp = expiredResp;
    }

    public String getSelectList() {
        return selectList;
    }

    public void setSelectList(String selectList) {
        this.selectList = selectList;
    }
}
