package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of recommended topics, filled row by row.
 */
public class DataTopicCard implements BaseData {
    private List<DataPartyInfo> dataList = new ArrayList<>();

    public List<DataPartyInfo> getDataList() {
        return dataList;
    }
}
