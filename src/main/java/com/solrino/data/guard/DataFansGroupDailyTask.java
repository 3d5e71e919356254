package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataFansGroupDailyTask implements BaseData {
}
