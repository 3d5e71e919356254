package com.solrino.data.home.tab;

import com.solrino.base.network.BaseData;

/**
 * A content tab (history, downloads, collection): its name, business type and biz types.
 */
public class DataTabResp implements BaseData {
    private String name;
    private int businessType;
    private String bizType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBizType() {
        return bizType;
    }
}
