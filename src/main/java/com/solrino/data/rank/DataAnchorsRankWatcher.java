package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * A watcher shown beside an anchor on the ranking.
 */
public class DataAnchorsRankWatcher implements BaseData {
    private String rankWatcherPortraitUrl;

    public String getRankWatcherPortraitUrl() {
        return rankWatcherPortraitUrl;
    }
}
