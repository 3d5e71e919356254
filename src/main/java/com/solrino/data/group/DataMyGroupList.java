package com.solrino.data.group;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataMyGroupList implements BaseData {
}
