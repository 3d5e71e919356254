package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;

/**
 * An entry of the discovery list.
 */
public class DataDiscoveryBean implements BaseData {
}
