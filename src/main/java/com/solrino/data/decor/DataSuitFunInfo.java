package com.solrino.data.decor;

import com.solrino.base.network.BaseData;

/**
 * A fan of a suit, shown in the fans ticker.
 */
public class DataSuitFunInfo implements BaseData {
    private String userName;
    private int fansNum;

    public String getUserName() {
        return userName;
    }

    public int getFansNum() {
        return fansNum;
    }
}
