package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

/**
 * A daily task of a room's fans group.
 */
public class DataFansGroupDailyTask implements BaseData {
}
