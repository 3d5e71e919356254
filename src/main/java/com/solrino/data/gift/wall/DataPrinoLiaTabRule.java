package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataPrinoLiaTabRule implements BaseData {
}
