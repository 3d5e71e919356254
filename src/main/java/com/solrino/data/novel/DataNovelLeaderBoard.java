package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

/**
 * A novel on a home ranking board.
 */
public class DataNovelLeaderBoard implements BaseData {
}
