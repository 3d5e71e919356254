package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

/**
 * A keyword that opens its own page instead of a search.
 */
public class DataSearchSpecialWord implements BaseData {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
