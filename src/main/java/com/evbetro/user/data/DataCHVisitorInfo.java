/*
 * Carries a visitor id as a long, with a getter and setter, as a BaseData network model.
 */
package com.evbetro.user.data;

import com.solrino.base.network.BaseData;

/**
 * des：游客访客 id
 **/
public class DataCHVisitorInfo implements BaseData {

    private long visitorId;

    public long getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(long visitorId) {
        this.visitorId = visitorId;
    }
}
