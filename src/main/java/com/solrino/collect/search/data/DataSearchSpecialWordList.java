package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The special keywords of the search page.
 */
public class DataSearchSpecialWordList implements BaseData {
    private List<DataSearchSpecialWord> searchConfigList;

    public List<DataSearchSpecialWord> getSearchConfigList() {
        return searchConfigList;
    }
}
