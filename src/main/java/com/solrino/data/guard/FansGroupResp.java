/*
 * Holds one fans group on a ranking: its anchor, name and style, its rank and whether it is on the
 * list at all, its total intimacy, one user and the member list.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A fans group: its name, style, members, intimacy and place on the ranking.
 */
public class FansGroupResp implements BaseData {
    private long anchorId;
    private String name;
    private int styleId;
    private int ranking;
    private boolean isInRankingList;
    private long totalIntimacy;
    private DataLogin userResp;
    private List<DataLogin> memberList;

    public long getAnchorId() {
        return anchorId;
    }

    public String getName() {
        return name;
    }

    public int getStyleId() {
        return styleId;
    }

    public int getRanking() {
        return ranking;
    }

    public boolean isInRankingList() {
        return isInRankingList;
    }

    public long getTotalIntimacy() {
        return totalIntimacy;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows in this
     * object.
     */
    public List<DataLogin> getMemberList() {
        return memberList;
    }
}
