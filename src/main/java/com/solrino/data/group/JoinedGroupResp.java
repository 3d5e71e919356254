package com.solrino.data.group;

import com.solrino.base.network.BaseData;

/**
 * The groups a user has joined, as the home page shows them.
 */
public class JoinedGroupResp implements BaseData {
}
