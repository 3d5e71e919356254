package com.solrino.data.splash;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataSplash implements BaseData {
}
