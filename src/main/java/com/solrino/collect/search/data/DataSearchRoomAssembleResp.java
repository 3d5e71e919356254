package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

/**
 * One room of a search's room block.
 */
public class DataSearchRoomAssembleResp implements BaseData {
}
