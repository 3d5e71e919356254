package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;

/**
 * The anchor's fans group with its rules.
 */
public class DataFansHostWithRule implements BaseData {
}
