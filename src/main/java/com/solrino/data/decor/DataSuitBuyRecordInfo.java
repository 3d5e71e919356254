package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataSuitBuyRecordInfo implements BaseData {
}
