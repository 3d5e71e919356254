package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

/**
 * One page of the gifts the user gave, as timeline items, with the cursor of the next page.
 */
public class DataGiftTimeline implements BaseData {
    private long cursor;
    private boolean hasNextPage;
    private List<TimelineItemResp> presentList;

    public long getCursor() {
        return cursor;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<TimelineItemResp> getPresentList() {
        return presentList;
    }
}
