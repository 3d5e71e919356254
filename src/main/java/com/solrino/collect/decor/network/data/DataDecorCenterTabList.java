/*
 * getTabList returns the held list itself, not a copy, and the list stays null until the field is
 * filled.
 */
package com.solrino.collect.decor.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The tabs of the decor center.
 */
public class DataDecorCenterTabList implements BaseData {
    private List<DataDecorCenterTab> tabList;

    public List<DataDecorCenterTab> getTabList() {
        return tabList;
    }
}
