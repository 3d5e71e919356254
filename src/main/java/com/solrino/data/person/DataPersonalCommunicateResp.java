package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

/**
 * A response part as the app reads it from the server.
 */
public class DataPersonalCommunicateResp implements BaseData {
    private int communicateStatus;
    private String contentTitle;
    private DataLiveRoomInfo roomResp;

    public int getCommunicateStatus() {
        return communicateStatus;
    }

    public void setCommunicateStatus(int communicateStatus) {
        this.communicateStatus = communicateStatus;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }
}
