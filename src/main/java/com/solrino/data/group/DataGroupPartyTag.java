package com.solrino.data.group;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataGroupPartyTag implements BaseData {
    private String dataPartyInfo;

    public String getDataPartyInfo() {
        return dataPartyInfo;
    }

    public void setDataPartyInfo(String dataPartyInfo) {
        this.dataPartyInfo = dataPartyInfo;
    }
}
