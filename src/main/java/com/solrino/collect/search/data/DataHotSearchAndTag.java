package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.search.DataBean;

/**
 * The hot searches and tags shown before a search.
 */
public class DataHotSearchAndTag implements BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
