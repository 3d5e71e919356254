package com.solrino.data.live.endlive;

import com.solrino.base.network.BaseData;

/**
 * The summary of a live show that has ended.
 */
public class DataEndLive implements BaseData {
}
