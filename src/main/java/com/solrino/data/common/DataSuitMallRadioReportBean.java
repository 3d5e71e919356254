package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/**
 * The drama a suit mall was opened from, reported with its events.
 */
public class DataSuitMallRadioReportBean implements BaseData {
    public long radioId;
    public long radioSetId;
    public int bizType;
    public String color;
}
