package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * The dramas among a user's works.
 */
public class DataRadioDramaWorks implements BaseData {
}
