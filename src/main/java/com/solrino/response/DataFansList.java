/*
 * Holds one list of DataFansBean entries, read through its only getter, which returns the stored
 * list itself and gives null until the field is set.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataFansBean;

import java.util.ArrayList;

/**
 * 关注或粉丝列表
 */
public class DataFansList implements BaseData {

    private ArrayList<DataFansBean> listData;

    public ArrayList<DataFansBean> getListData() {
        return listData;
    }
}
