package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataDiscoveryBean implements BaseData {
}
