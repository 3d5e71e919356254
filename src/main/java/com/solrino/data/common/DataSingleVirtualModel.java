package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/**
 * One virtual model that can be opened or previewed.
 */
public class DataSingleVirtualModel implements BaseData {
}
