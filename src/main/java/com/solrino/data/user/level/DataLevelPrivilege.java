package com.solrino.data.user.level;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataLevelPrivilege implements BaseData {
}
