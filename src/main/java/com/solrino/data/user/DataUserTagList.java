package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

/**
 * The groups of tags a user can pick for the character page.
 */
public class DataUserTagList implements BaseData {
    private List<Group> data;

    public List<Group> getData() {
        return data;
    }

    /**
     * The tags of one kind (describeType) of the character page.
     */
    public static class Group implements BaseData {
        private int describeType;
        private List<DataTag> tagResps;

        public int getDescribeType() {
            return describeType;
        }

        public List<DataTag> getTagResps() {
            return tagResps;
        }
    }
}
