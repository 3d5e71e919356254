package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataSettingListInfo implements BaseData {
    private String id;
    private String itemResp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemResp() {
        return itemResp;
    }

    public void setItemResp(String itemResp) {
        this.itemResp = itemResp;
    }
}
