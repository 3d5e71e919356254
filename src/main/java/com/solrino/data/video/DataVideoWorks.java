package com.solrino.data.video;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataVideoWorks implements BaseData {
}
