package com.solrino.data.adv;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataBiserialAdv implements BaseData {
}
