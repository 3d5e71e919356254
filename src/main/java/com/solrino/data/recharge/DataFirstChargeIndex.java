package com.solrino.data.recharge;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataFirstChargeIndex implements BaseData {
    private String lowerDesc;
    private String upperDesc;

    public String getLowerDesc() {
        return lowerDesc;
    }

    public void setLowerDesc(String lowerDesc) {
        this.lowerDesc = lowerDesc;
    }

    public String getUpperDesc() {
        return upperDesc;
    }

    public void setUpperDesc(String upperDesc) {
        this.upperDesc = upperDesc;
    }
}
