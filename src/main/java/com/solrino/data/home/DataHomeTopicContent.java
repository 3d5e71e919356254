package com.solrino.data.home;

import com.solrino.base.network.BaseData;

/**
 * A topic shown on the home feed.
 */
public class DataHomeTopicContent implements BaseData {
}
