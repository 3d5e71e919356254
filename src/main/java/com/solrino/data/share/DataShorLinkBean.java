package com.solrino.data.share;

import com.solrino.base.network.BaseData;

/**
 * A link to be shortened before it is shared.
 */
public class DataShorLinkBean implements BaseData {
    private String url;

    public String getUrl() {
        return url;
    }

    public DataShorLinkBean(String url) {
        this.url = url;
    }
}
