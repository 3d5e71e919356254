/*
 * Gathers a whole gift wall into one object: the owner as DataLogin, the room as DataLiveRoomInfo,
 * int counters, lists of DataPrinoLiaCard, tabs and rules, and race tier and album task objects.
 * awakeCount is the only field with a setter, so callers can update it in place. setAwakeCount
 * changes no card in giftCardRespList, so the counter and the cards can drift apart.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A user's gift wall: the counts of lit, awoken and top-level cards, the race tabs, the cards and the album task.
 */
public class DataPrinoLia implements BaseData {
    private DataLogin userResp;
    private DataLiveRoomInfo roomResp;
    /**
     * The counters are plain ints, and no bound between lit and total or between awoken and all is
     * kept here.
     */
    private int lightCount;
    private int totalCount;
    private int awakeCount;
    private int awakeAllCount;
    private int levelReachCount;
    private List<DataRarityCountInfo> rarityCountResp;
    private List<DataPrinoLiaTab> classificationList;
    /**
     * The wall uses the lighter DataPrinoLiaCard; the large view uses DataPrinoLiaBigCard, which
     * has more fields.
     */
    private List<DataPrinoLiaCard> giftCardRespList;
    private List<DataPrinoLiaTabRule> ruleList;
    private DataGlobalRaceTierInfo globalRaceTierInfo;
    private DataAlbumTaskResp albumTaskResp;

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public int getLightCount() {
        return lightCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getAwakeAllCount() {
        return awakeAllCount;
    }

    public int getLevelReachCount() {
        return levelReachCount;
    }

    public List<DataRarityCountInfo> getRarityCountResp() {
        return rarityCountResp;
    }

    public List<DataPrinoLiaTab> getClassificationList() {
        return classificationList;
    }

    public List<DataPrinoLiaCard> getGiftCardRespList() {
        return giftCardRespList;
    }

    public List<DataPrinoLiaTabRule> getRuleList() {
        return ruleList;
    }

    public DataGlobalRaceTierInfo getGlobalRaceTierInfo() {
        return globalRaceTierInfo;
    }

    public DataAlbumTaskResp getAlbumTaskResp() {
        return albumTaskResp;
    }
}
