package com.solrino.data.live.guide;

import com.solrino.base.network.BaseData;

/**
 * The guide shown before entering live rooms.
 */
public class DataYueHuaLiveGuide implements BaseData {
}
