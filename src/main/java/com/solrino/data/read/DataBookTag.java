package com.solrino.data.read;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataBookTag implements BaseData {
}
