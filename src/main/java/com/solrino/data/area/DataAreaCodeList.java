package com.solrino.data.area;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The area codes grouped by initial letter.
 */
public class DataAreaCodeList implements BaseData {
    private List<DataAreaContainer> data;

    public List<DataAreaContainer> getData() {
        return data;
    }
}
