/*
 * Holds one page of timeline items plus a flag telling whether another page follows; the flag
 * defaults to false, so an unset flag reads as the last page.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 观看历史的一页
 */
public class DataPlayHistory implements BaseData {

    private boolean hasNextPage;
    private List<TimelineItemResp> pageData;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<TimelineItemResp> getPageData() {
        return pageData;
    }
}
