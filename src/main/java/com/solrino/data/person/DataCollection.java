package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * One page of a user's collection, with the tabs and the total on the first page.
 */
public class DataCollection implements BaseData {
    private int collectCount;
    private List<TimelineItemResp> pageData;
    private List<DataTabResp> tabList;

    public int getCollectCount() {
        return collectCount;
    }

    public List<TimelineItemResp> getPageData() {
        return pageData;
    }

    public List<DataTabResp> getTabList() {
        return tabList;
    }
}
