package com.solrino.data.group;

import com.solrino.base.network.BaseData;

/**
 * The groups a user has joined.
 */
public class DataJoinedGroupResp implements BaseData {
}
