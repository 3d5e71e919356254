package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

/**
 * The tagged groups the user has not joined.
 */
public class DataNotJoinGroupList implements BaseData {
    private List<DataTag> groupRespList;

    public List<DataTag> getGroupRespList() {
        return groupRespList;
    }
}
