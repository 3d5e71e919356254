/*
 * Holds the two first-charge texts of a recharge goods and the tab id they belong to, all
 * read-only after filling. tabId reads 0 when the data leaves it out.
 */
package com.solrino.data.recharge;

import com.solrino.base.network.BaseData;

/**
 * The first-charge texts of a recharge goods.
 */
public class DataFirstChargeIndex implements BaseData {
    private String upperDesc;
    private String lowerDesc;
    private int tabId;

    public String getUpperDesc() {
        return upperDesc;
    }

    public String getLowerDesc() {
        return lowerDesc;
    }

    public int getTabId() {
        return tabId;
    }
}
