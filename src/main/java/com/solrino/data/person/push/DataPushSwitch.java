package com.solrino.data.person.push;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataPushSwitch implements BaseData {
}
