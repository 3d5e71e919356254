package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * A time entry in a drama's schedule.
 */
public class DataRadioDramaTimeItem implements BaseData {
}
