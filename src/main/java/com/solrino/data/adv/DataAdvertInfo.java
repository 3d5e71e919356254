package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

/**
 * One creative of an advertising plan.
 */
public class DataAdvertInfo implements BaseData {
    private long id;
    private String url;
    private String copyText;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCopyText() {
        return copyText;
    }
}
