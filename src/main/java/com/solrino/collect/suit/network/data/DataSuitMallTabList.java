package com.solrino.collect.suit.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The tabs of the suit mall and the explanation text shown behind its question mark.
 */
public class DataSuitMallTabList implements BaseData {
    private String tips;
    private List<DataSuitMallTab> tabList;

    public String getTips() {
        return tips;
    }

    public List<DataSuitMallTab> getTabList() {
        return tabList;
    }
}
