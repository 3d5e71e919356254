/*
 * Holds one page of the purchase timeline together with its tabs, the total bought count and the
 * paging state (hasNextPage, cursor).
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

/**
 * One page of what the user bought, with the tabs and the total count.
 */
public class DataPurchase implements BaseData {
    private List<TimelineItemResp> buyList;
    private List<DataTabResp> tabList;
    /**
     * The total count, which can differ from buyList's size because buyList holds only this page.
     */
    private int buyCount;
    /**
     * False, the default when unset, means no further page follows this one.
     */
    private boolean hasNextPage;
    private long cursor;

    public List<TimelineItemResp> getBuyList() {
        return buyList;
    }

    public List<DataTabResp> getTabList() {
        return tabList;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public long getCursor() {
        return cursor;
    }
}
