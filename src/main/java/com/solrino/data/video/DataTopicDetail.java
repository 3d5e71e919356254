package com.solrino.data.video;

import com.solrino.base.network.BaseData;

/**
 * A topic of videos.
 */
public class DataTopicDetail implements BaseData {
}
