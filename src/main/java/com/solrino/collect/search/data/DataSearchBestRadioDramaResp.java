package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

/**
 * The best-matching radio drama block of a search.
 */
public class DataSearchBestRadioDramaResp implements BaseData {
}
