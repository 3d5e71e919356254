package com.solrino.data.decor.seekbar;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class SeekBarConfigData implements BaseData {
}
