package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.person.DataPersonalTabList;

import java.util.List;

/**
 * The tabs of a user's profile page (dynamic/homepage/tab/list): the tabs and the type of the
 * dynamic tab.
 */
public class DataPersonalTabs implements BaseData {
    private String dynamicType;
    private List<DataPersonalTabList> tabList;

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public List<DataPersonalTabList> getTabList() {
        return tabList;
    }

    public void setTabList(List<DataPersonalTabList> tabList) {
        this.tabList = tabList;
    }
}
