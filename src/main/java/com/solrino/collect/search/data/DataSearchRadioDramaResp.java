package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

/**
 * The radio drama block of a search.
 */
public class DataSearchRadioDramaResp implements BaseData {
}
