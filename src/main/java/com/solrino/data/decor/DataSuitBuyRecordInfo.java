package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

/**
 * A purchase of a suit, shown in the buyers' ticker.
 */
public class DataSuitBuyRecordInfo implements BaseData {
    private String buyPackageText;

    public String getBuyPackageText() {
        return buyPackageText;
    }
}
