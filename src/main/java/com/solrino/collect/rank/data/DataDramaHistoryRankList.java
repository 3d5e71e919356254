package com.solrino.collect.rank.data;

/**
 * A past drama ranking: the same unit name and ranked dramas as a current one.
 */
public class DataDramaHistoryRankList extends DataDramaRankList {
}
