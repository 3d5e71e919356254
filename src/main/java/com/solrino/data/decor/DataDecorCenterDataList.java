package com.solrino.data.decor;

import com.solrino.base.network.BaseData;
import com.solrino.data.person.DataDecorCenterData;

import java.util.List;

/**
 * The decorations of one decor center tab.
 */
public class DataDecorCenterDataList implements BaseData {
    private List<DataDecorCenterData> data;

    public List<DataDecorCenterData> getData() {
        return data;
    }
}
