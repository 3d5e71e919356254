package com.solrino.data.music;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataMusician implements BaseData {
}
