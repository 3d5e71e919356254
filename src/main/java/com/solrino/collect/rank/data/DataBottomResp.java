package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;

/**
 * The viewer's own row under a ranking.
 */
public class DataBottomResp implements BaseData {
}
