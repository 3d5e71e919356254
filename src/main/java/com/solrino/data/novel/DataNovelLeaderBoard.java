package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataNovelLeaderBoard implements BaseData {
}
