/*
 * Holds every part that one rank tab's common detail can carry, one field per ranking kind, plus
 * the rules link. A part that was not filled stays null, so callers check the part their tab uses.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.DataFansGroupRespList;
import com.solrino.data.rank.DataFairyMasterRank;

/**
 * rank/common/detail: the ranking of one tab.
 */
public class DataRankCommonDetailList implements BaseData {
    /**
     * The pk, musician and entertainment rankings share the DataPKRank shape.
     */
    private DataPKRank pkRankResp;
    private DataPKRank musicianRankResp;
    private DataPKRank entertainmentRankResp;
    private String ruleUrl;
    /**
     * The gold-master and live rankings share the DataFairyMasterRank shape.
     */
    private DataFairyMasterRank goldMasterRankResp;
    private DataFansGroupRespList fansGroupRankResp;
    private DataFairyMasterRank liveRankResp;

    public DataFairyMasterRank getLiveRankResp() {
        return liveRankResp;
    }

    public DataPKRank getPkRankResp() {
        return pkRankResp;
    }

    public DataPKRank getMusicianRankResp() {
        return musicianRankResp;
    }

    public DataPKRank getEntertainmentRankResp() {
        return entertainmentRankResp;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public DataFairyMasterRank getGoldMasterRankResp() {
        return goldMasterRankResp;
    }

    public DataFansGroupRespList getFansGroupRankResp() {
        return fansGroupRankResp;
    }
}
