package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;

import java.util.List;

/**
 * A recommended module of the feed, here its topics.
 */
public class DataRecommendItem implements BaseData {
    private List<DataPartyInfo> topicList;

    public List<DataPartyInfo> getTopicList() {
        return topicList;
    }
}
