package com.solrino.data.group;

import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;

/**
 * A tag of a feed item that points at a group activity.
 */
public class DataGroupPartyTag extends DataTag {
    private DataPartyInfo dataPartyInfo;

    public DataPartyInfo getDataPartyInfo() {
        return dataPartyInfo;
    }
}
