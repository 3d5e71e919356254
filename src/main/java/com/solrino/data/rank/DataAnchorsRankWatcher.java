package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataAnchorsRankWatcher implements BaseData {
}
