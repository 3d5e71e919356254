/*
 * Wraps a list of DataSelectPia entries in one data field, stored and returned as given, possibly
 * null.
 */
package com.solrino.data.pia;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * name：提供一个专区详情的封装
 */


public class DataSelectPiaWrapper implements BaseData{

    private List<DataSelectPia> data;

    public List<DataSelectPia> getData() {
        return data;
    }

    public void setData(List<DataSelectPia> data) {
        this.data = data;
    }
}
