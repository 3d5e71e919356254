package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/**
 * An order the server has created: its number, the pay page or parameters, and the auto-subscribe state.
 */
public class DataOrder implements BaseData {
    private String orderNo;
    private String url;
    private String payParams;
    private boolean isAutoSubscribeNextOpen;

    public String getOrderNo() {
        return orderNo;
    }

    public String getUrl() {
        return url;
    }

    public String getPayParams() {
        return payParams;
    }

    public boolean isAutoSubscribeNextOpen() {
        return isAutoSubscribeNextOpen;
    }
}
