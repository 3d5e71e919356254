package com.solrino.data.exposure;

import com.solrino.base.network.BaseData;

/**
 * The exposures reported in one batch.
 */
public class DataExposureList implements BaseData {
}
