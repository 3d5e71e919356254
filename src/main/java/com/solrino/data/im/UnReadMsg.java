package com.solrino.data.im;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class UnReadMsg implements BaseData {
}
