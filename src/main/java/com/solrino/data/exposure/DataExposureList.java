package com.solrino.data.exposure;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataExposureList implements BaseData {
}
