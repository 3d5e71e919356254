/*
 * Holds a page of official messages together with the one user who sent them, so each message does
 * not carry its own sender.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A page of official messages and their sender.
 */
public class DataOfficalMessageDetailList implements BaseData {
    private List<DataOfficalMessageDetail> messages;
    private DataLogin sendUserResp;

    public List<DataOfficalMessageDetail> getMessages() {
        return messages;
    }

    public DataLogin getSendUserResp() {
        return sendUserResp;
    }
}
