package com.solrino.collect.rank.data;

/**
 * The PK part of a past rank detail, shaped like the current one.
 */
public class DataHistoryPKRankList extends DataPKRank {
}
