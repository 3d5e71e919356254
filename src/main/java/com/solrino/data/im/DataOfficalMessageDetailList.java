package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataOfficalMessageDetailList implements BaseData {
    private List<DataOfficalMessageDetail> messages;
    private DataLogin sendUserResp;

    public List<DataOfficalMessageDetail> getMessages() {
        return messages;
    }

    public void setMessages(List<DataOfficalMessageDetail> messages) {
        this.messages = messages;
    }

    public DataLogin getSendUserResp() {
        return sendUserResp;
    }

    public void setSendUserResp(DataLogin sendUserResp) {
        this.sendUserResp = sendUserResp;
    }
}
