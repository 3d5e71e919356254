package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataNotJoinGroupList implements BaseData {
    private List<DataTag> groupRespList;

    public List<DataTag> getGroupRespList() {
        return groupRespList;
    }

    public void setGroupRespList(List<DataTag> groupRespList) {
        this.groupRespList = groupRespList;
    }
}
