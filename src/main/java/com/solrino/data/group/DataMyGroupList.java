package com.solrino.data.group;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The groups the user can publish to.
 */
public class DataMyGroupList implements BaseData {
    private List<DataGroupInfo> groupList;

    public List<DataGroupInfo> getGroupList() {
        return groupList;
    }
}
