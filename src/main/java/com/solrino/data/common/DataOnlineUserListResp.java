package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/**
 * The users online in a room.
 */
public class DataOnlineUserListResp implements BaseData {
}
