package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class FansGroupResp implements BaseData {
    private boolean inRankingList;
    private List<DataLogin> memberList;
    private String name;
    private int ranking;
    private long styleId;
    private String totalIntimacy;
    private DataLogin userResp;

    public boolean isInRankingList() {
        return inRankingList;
    }

    public void setInRankingList(boolean inRankingList) {
        this.inRankingList = inRankingList;
    }

    public List<DataLogin> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<DataLogin> memberList) {
        this.memberList = memberList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public long getStyleId() {
        return styleId;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public String getTotalIntimacy() {
        return totalIntimacy;
    }

    public void setTotalIntimacy(String totalIntimacy) {
        this.totalIntimacy = totalIntimacy;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }
}
