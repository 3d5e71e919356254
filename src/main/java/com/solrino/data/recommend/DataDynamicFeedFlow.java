package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRange;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * A page of a user's feed: the items, the text shown over them and who may see live playbacks.
 */
public class DataDynamicFeedFlow implements BaseData {
    private List<TimelineItemResp> dynamic;
    private String dynamicText;
    private DataLiveRange playbackVisibility;
    private Integer dataStyle;
    private boolean hasNextPage;
    private List<DataTabResp> tabList;
    private int workCount;

    /**
     * Layout of the feed: 1 single column, 2 double column.
     */
    public Integer getDataStyle() {
        return dataStyle;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    public List<TimelineItemResp> getDynamic() {
        return dynamic;
    }

    public String getDynamicText() {
        return dynamicText;
    }

    public DataLiveRange getPlaybackVisibility() {
        return playbackVisibility;
    }

    /**
     * A user's kinds of work, on the first page of their works.
     */
    public List<DataTabResp> getTabList() {
        return tabList;
    }

    /**
     * How many works the first page of a user's works lists in all.
     */
    public int getWorkCount() {
        return workCount;
    }

    /**
     * A live room entry of the feed.
     */
    public static class LivingEntity implements BaseData {
    }
}
