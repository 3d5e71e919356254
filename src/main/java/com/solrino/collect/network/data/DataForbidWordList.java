package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The user's shield words and how many they may have.
 */
public class DataForbidWordList implements BaseData {
    private int limit;
    private List<DataForbidWord> data;

    public int getLimit() {
        return limit;
    }

    public List<DataForbidWord> getData() {
        return data;
    }
}
