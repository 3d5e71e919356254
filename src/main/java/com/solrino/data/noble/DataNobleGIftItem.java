package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataNobleGIftItem implements BaseData {
}
