package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * A past anchor ranking.
 */
public class DataHistoryAnchorRankList implements BaseData {
}
