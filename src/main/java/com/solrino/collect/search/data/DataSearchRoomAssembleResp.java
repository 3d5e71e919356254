/*
 * Describes one room of the room block as read-only data: it exposes only getters, so code holding
 * one can read it but not change it. It pairs the room's DataLiveRoomInfo with a DataRankCall, a
 * list of DataComment, a DataAdv picture and an int recommend type under one long id.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankCall;

import java.util.List;

/**
 * One room of a search's room block.
 */
public class DataSearchRoomAssembleResp implements BaseData {
    private long id;
    private DataLiveRoomInfo roomResp;
    private DataRankCall communicateResp;
    private List<DataComment> commentRespList;
    /** The tag picture shown on a connected room's card. */
    private DataAdv recommendPicUrl;
    private int recommendType;

    public long getId() {
        return id;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public DataRankCall getCommunicateResp() {
        return communicateResp;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public DataAdv getRecommendPicUrl() {
        return recommendPicUrl;
    }

    public int getRecommendType() {
        return recommendType;
    }
}
