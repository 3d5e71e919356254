package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

/**
 * The best-matching user block of a search.
 */
public class DataSearchBestUserResp implements BaseData {
}
