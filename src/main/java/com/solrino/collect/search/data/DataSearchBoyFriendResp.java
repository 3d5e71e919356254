package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

/**
 * The companion block of a search.
 */
public class DataSearchBoyFriendResp implements BaseData {
}
