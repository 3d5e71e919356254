package com.solrino.data.live.bubble;

import com.solrino.base.network.BaseData;

/**
 * A bubble shown over the live entry.
 */
public class DataLiveBubble implements BaseData {
}
