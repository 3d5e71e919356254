package com.solrino.data.home;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataHomeTopicContent implements BaseData {
}
