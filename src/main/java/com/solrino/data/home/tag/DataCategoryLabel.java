package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;

/**
 * A category label of a drama.
 */
public class DataCategoryLabel implements BaseData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
