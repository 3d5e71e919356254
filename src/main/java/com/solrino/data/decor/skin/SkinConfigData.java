package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class SkinConfigData implements BaseData {
}
